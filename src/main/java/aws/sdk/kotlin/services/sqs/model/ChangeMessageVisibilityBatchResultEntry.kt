/*
 * Records one successful entry of a visibility batch by its id, which is copied from Builder once,
 * when build() runs.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * One entry whose visibility was changed.
 */
public class ChangeMessageVisibilityBatchResultEntry private constructor(builder: Builder) {
    /**
     * Read-only after construction, so later writes to the builder's id never reach this object.
     */
    public val id: kotlin.String? = builder.id

    @SdkDsl
    public class Builder {

        public var id: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ChangeMessageVisibilityBatchResultEntry = ChangeMessageVisibilityBatchResultEntry(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
