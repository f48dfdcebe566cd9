/*
 * Holds the queue URL from a GetQueueUrl reply. Instances come only from Builder.build(), since
 * there is no companion invoke.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The result of GetQueueUrl.
 */
public class GetQueueUrlResponse private constructor(builder: Builder) {
    /**
     * Null when the builder's queueUrl was never assigned before build().
     */
    public val queueUrl: kotlin.String? = builder.queueUrl

    @SdkDsl
    public class Builder {

        public var queueUrl: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetQueueUrlResponse = GetQueueUrlResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
