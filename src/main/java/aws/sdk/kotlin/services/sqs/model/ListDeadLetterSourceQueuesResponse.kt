/*
 * Carries the queue URLs and a nextToken from ListDeadLetterSourceQueues, both taken from Builder
 * at build().
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The result of ListDeadLetterSourceQueues.
 */
public class ListDeadLetterSourceQueuesResponse private constructor(builder: Builder) {
    public val nextToken: kotlin.String? = builder.nextToken
    /**
     * Null and an empty list are distinct: null means the builder's list was never set.
     */
    public val queueUrls: List<kotlin.String>? = builder.queueUrls

    @SdkDsl
    public class Builder {

        public var nextToken: kotlin.String? = null
        public var queueUrls: List<kotlin.String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListDeadLetterSourceQueuesResponse = ListDeadLetterSourceQueuesResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
