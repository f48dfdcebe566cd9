/*
 * Immutable request carrying an optional queue URL. The companion's invoke makes a Builder, runs
 * the caller's block on it, then build copies the builder's queueUrl into a new request.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Deletes every message in a queue.
 */
public class PurgeQueueRequest private constructor(builder: Builder) {
    public val queueUrl: kotlin.String? = builder.queueUrl

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.sqs.model.PurgeQueueRequest {
            val builder = Builder()
            // A block that never sets queueUrl leaves it null, and build checks nothing.
            block(builder)
            return builder.build()
        }
    }

    @SdkDsl
    public class Builder {

        public var queueUrl: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PurgeQueueRequest = PurgeQueueRequest(this)
    }
}
