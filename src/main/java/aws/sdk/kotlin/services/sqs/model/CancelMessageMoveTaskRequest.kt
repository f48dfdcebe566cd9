/*
 * Builds the CancelMessageMoveTask input from a DSL block, and build() freezes taskHandle into a
 * read-only field.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Cancels a message move task.
 */
public class CancelMessageMoveTaskRequest private constructor(builder: Builder) {
    public val taskHandle: kotlin.String? = builder.taskHandle

    public companion object {
        /**
         * For example, CancelMessageMoveTaskRequest { taskHandle = "h" } yields a request whose
         * taskHandle is "h". An empty block leaves it null, since nothing here checks it.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.sqs.model.CancelMessageMoveTaskRequest {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    @SdkDsl
    public class Builder {

        public var taskHandle: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CancelMessageMoveTaskRequest = CancelMessageMoveTaskRequest(this)
    }
}
