/*
 * Carries the URL returned by CreateQueue. Only Builder.build() creates it, since there is no
 * companion invoke.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The result of CreateQueue.
 */
public class CreateQueueResponse private constructor(builder: Builder) {
    /**
     * Null whenever the builder's queueUrl was left unset.
     */
    public val queueUrl: kotlin.String? = builder.queueUrl

    @SdkDsl
    public class Builder {

        public var queueUrl: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CreateQueueResponse = CreateQueueResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
