/*
 * Wraps the move tasks from ListMessageMoveTasks as a list of result entries, taken from Builder
 * at build().
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The result of ListMessageMoveTasks.
 */
public class ListMessageMoveTasksResponse private constructor(builder: Builder) {
    /**
     * Holds the builder's List reference itself, not a copy of it.
     */
    public val results: List<ListMessageMoveTasksResultEntry>? = builder.results

    @SdkDsl
    public class Builder {

        public var results: List<ListMessageMoveTasksResultEntry>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListMessageMoveTasksResponse = ListMessageMoveTasksResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
