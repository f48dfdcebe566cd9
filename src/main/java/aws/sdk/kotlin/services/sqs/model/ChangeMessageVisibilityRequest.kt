/*
 * Builds the ChangeMessageVisibility input: the companion invoke runs the caller's block on a
 * fresh Builder, and build() copies queueUrl, receiptHandle and visibilityTimeout into read-only
 * fields.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Changes how long a received message stays hidden.
 */
public class ChangeMessageVisibilityRequest private constructor(builder: Builder) {
    public val queueUrl: kotlin.String? = builder.queueUrl
    public val receiptHandle: kotlin.String? = builder.receiptHandle
    /**
     * Nullable Int, so leaving it unset gives null, which is distinct from an explicit 0. No range
     * is checked here.
     */
    public val visibilityTimeout: kotlin.Int? = builder.visibilityTimeout

    public companion object {
        /**
         * Each call makes its own Builder, so two requests never share builder state.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.sqs.model.ChangeMessageVisibilityRequest {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    @SdkDsl
    public class Builder {

        public var queueUrl: kotlin.String? = null
        public var receiptHandle: kotlin.String? = null
        public var visibilityTimeout: kotlin.Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ChangeMessageVisibilityRequest = ChangeMessageVisibilityRequest(this)
    }
}
