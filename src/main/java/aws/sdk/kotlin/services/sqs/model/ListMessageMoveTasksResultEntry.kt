/*
 * Describes one message move task with nine nullable, read-only fields that Builder.build() copies
 * in one step. Nothing validates them, so any mix of set and unset fields is accepted.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * One message move task; [startedTimestamp] is in epoch milliseconds.
 */
public class ListMessageMoveTasksResultEntry private constructor(builder: Builder) {
    public val taskHandle: kotlin.String? = builder.taskHandle
    /**
     * A plain String rather than an enum, so any status text is kept exactly as given.
     */
    public val status: kotlin.String? = builder.status
    public val sourceArn: kotlin.String? = builder.sourceArn
    public val destinationArn: kotlin.String? = builder.destinationArn
    public val maxNumberOfMessagesPerSecond: kotlin.Int? = builder.maxNumberOfMessagesPerSecond
    /**
     * The counts are Long while the rate is Int. A count such as 3000000000 exceeds Int.MAX_VALUE
     * (2147483647) but fits here.
     */
    public val approximateNumberOfMessagesMoved: kotlin.Long? = builder.approximateNumberOfMessagesMoved
    public val approximateNumberOfMessagesToMove: kotlin.Long? = builder.approximateNumberOfMessagesToMove
    public val failureReason: kotlin.String? = builder.failureReason
    /**
     * To get a java.time.Instant, call Instant.ofEpochMilli on this value; for example, 1000 is
     * one second after the epoch.
     */
    public val startedTimestamp: kotlin.Long? = builder.startedTimestamp

    @SdkDsl
    public class Builder {

        public var taskHandle: kotlin.String? = null
        public var status: kotlin.String? = null
        public var sourceArn: kotlin.String? = null
        public var destinationArn: kotlin.String? = null
        public var maxNumberOfMessagesPerSecond: kotlin.Int? = null
        public var approximateNumberOfMessagesMoved: kotlin.Long? = null
        public var approximateNumberOfMessagesToMove: kotlin.Long? = null
        public var failureReason: kotlin.String? = null
        public var startedTimestamp: kotlin.Long? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListMessageMoveTasksResultEntry = ListMessageMoveTasksResultEntry(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
