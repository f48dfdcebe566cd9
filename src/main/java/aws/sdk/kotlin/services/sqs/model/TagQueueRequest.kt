/*
 * Request pairing a queue URL with a tag map, both nullable. It is built by running a DSL block on
 * a Builder through the companion invoke.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Adds tags to a queue.
 */
public class TagQueueRequest private constructor(builder: Builder) {
    public val queueUrl: kotlin.String? = builder.queueUrl
    /**
     * Holds the very map the builder held, so a mutable map that is changed later is seen here
     * too.
     */
    public val tags: Map<kotlin.String, kotlin.String>? = builder.tags

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.sqs.model.TagQueueRequest {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    @SdkDsl
    public class Builder {

        public var queueUrl: kotlin.String? = null
        public var tags: Map<kotlin.String, kotlin.String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): TagQueueRequest = TagQueueRequest(this)
    }
}
