/*
 * Builds the DeleteMessage input from a DSL block, pairing a queue URL with the receipt handle of
 * the message to delete.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Deletes a received message.
 */
public class DeleteMessageRequest private constructor(builder: Builder) {
    public val queueUrl: kotlin.String? = builder.queueUrl
    public val receiptHandle: kotlin.String? = builder.receiptHandle

    public companion object {
        /**
         * Nothing here checks that either field is set, so DeleteMessageRequest { } builds without
         * error and both fields are null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.sqs.model.DeleteMessageRequest {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    @SdkDsl
    public class Builder {

        public var queueUrl: kotlin.String? = null
        public var receiptHandle: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteMessageRequest = DeleteMessageRequest(this)
    }
}
