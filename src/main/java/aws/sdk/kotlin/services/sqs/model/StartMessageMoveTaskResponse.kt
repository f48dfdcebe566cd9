/*
 * Response holding one optional task handle, copied from its Builder by build. correctErrors
 * returns that builder unchanged, so a missing handle stays null.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The result of StartMessageMoveTask.
 */
public class StartMessageMoveTaskResponse private constructor(builder: Builder) {
    public val taskHandle: kotlin.String? = builder.taskHandle

    @SdkDsl
    public class Builder {

        public var taskHandle: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): StartMessageMoveTaskResponse = StartMessageMoveTaskResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
