/*
 * Has no fields, yet it is still made through Builder.build(), whose builder holds no state.
 * Because equals is not overridden, two instances are never equal.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The result of DeleteQueue, which carries nothing.
 */
public class DeleteQueueResponse private constructor(builder: Builder) {

    @SdkDsl
    public class Builder {

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteQueueResponse = DeleteQueueResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
