/*
 * Builds the GetQueueUrl input from a DSL block. The companion invoke fills a Builder, and build()
 * copies both fields into read-only properties.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Looks up the URL of a queue by its name.
 */
public class GetQueueUrlRequest private constructor(builder: Builder) {
    public val queueName: kotlin.String? = builder.queueName
    public val queueOwnerAwsAccountId: kotlin.String? = builder.queueOwnerAwsAccountId

    public companion object {
        /**
         * For GetQueueUrlRequest { queueName = "orders" }, queueName becomes "orders" and
         * queueOwnerAwsAccountId stays null, because the block never set it.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.sqs.model.GetQueueUrlRequest {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    @SdkDsl
    public class Builder {

        public var queueName: kotlin.String? = null
        public var queueOwnerAwsAccountId: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetQueueUrlRequest = GetQueueUrlRequest(this)
    }
}
