/*
 * Builds the ListDeadLetterSourceQueues input from a DSL block, and build() copies maxResults,
 * nextToken and queueUrl into read-only fields.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Lists the queues whose dead-letter queue is the given one.
 */
public class ListDeadLetterSourceQueuesRequest private constructor(builder: Builder) {
    /**
     * Nullable Int with no range check here, so 0 or a negative value passes through build()
     * unchanged.
     */
    public val maxResults: kotlin.Int? = builder.maxResults
    public val nextToken: kotlin.String? = builder.nextToken
    public val queueUrl: kotlin.String? = builder.queueUrl

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.sqs.model.ListDeadLetterSourceQueuesRequest {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    @SdkDsl
    public class Builder {

        public var maxResults: kotlin.Int? = null
        /**
         * Its type matches the response's nextToken, so a value read from a
         * ListDeadLetterSourceQueuesResponse can be assigned here directly.
         */
        public var nextToken: kotlin.String? = null
        public var queueUrl: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListDeadLetterSourceQueuesRequest = ListDeadLetterSourceQueuesRequest(this)
    }
}
