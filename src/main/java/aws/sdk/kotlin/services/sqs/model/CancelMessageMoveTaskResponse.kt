/*
 * Carries the result of cancelling a move task. Builder is filled in first, and build() then takes
 * a snapshot of its one field.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The result of CancelMessageMoveTask.
 */
public class CancelMessageMoveTaskResponse private constructor(builder: Builder) {
    /**
     * Long rather than Int, so a count above Int.MAX_VALUE (2147483647) still fits. It is null if
     * the builder never set it.
     */
    public val approximateNumberOfMessagesMoved: kotlin.Long? = builder.approximateNumberOfMessagesMoved

    @SdkDsl
    public class Builder {

        public var approximateNumberOfMessagesMoved: kotlin.Long? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CancelMessageMoveTaskResponse = CancelMessageMoveTaskResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
