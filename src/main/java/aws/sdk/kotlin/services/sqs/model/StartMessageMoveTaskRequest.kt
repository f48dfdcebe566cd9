/*
 * Request with a destination ARN, a source ARN and a per-second message limit, all optional. The
 * companion invoke runs a DSL block on a fresh Builder and returns the built request.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Starts moving messages out of a dead-letter queue.
 */
public class StartMessageMoveTaskRequest private constructor(builder: Builder) {
    public val destinationArn: kotlin.String? = builder.destinationArn
    /**
     * Nullable Int, so an unset limit stays null instead of 0. No range is checked here.
     */
    public val maxNumberOfMessagesPerSecond: kotlin.Int? = builder.maxNumberOfMessagesPerSecond
    public val sourceArn: kotlin.String? = builder.sourceArn

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.sqs.model.StartMessageMoveTaskRequest {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    @SdkDsl
    public class Builder {

        public var destinationArn: kotlin.String? = null
        public var maxNumberOfMessagesPerSecond: kotlin.Int? = null
        public var sourceArn: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): StartMessageMoveTaskRequest = StartMessageMoveTaskRequest(this)
    }
}
