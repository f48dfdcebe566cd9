/*
 * Builds the CreateQueue input from a DSL block. The two maps are keyed differently: attributes by
 * QueueAttributeName and tags by plain strings.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Creates a queue.
 */
public class CreateQueueRequest private constructor(builder: Builder) {
    /**
     * Keeps the same Map reference the builder held. If the caller passed a mutable map and
     * changes it later, the request sees the change.
     */
    public val attributes: Map<QueueAttributeName, kotlin.String>? = builder.attributes
    public val queueName: kotlin.String? = builder.queueName
    public val tags: Map<kotlin.String, kotlin.String>? = builder.tags

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.sqs.model.CreateQueueRequest {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    @SdkDsl
    public class Builder {

        public var attributes: Map<QueueAttributeName, kotlin.String>? = null
        public var queueName: kotlin.String? = null
        public var tags: Map<kotlin.String, kotlin.String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CreateQueueRequest = CreateQueueRequest(this)
    }
}
