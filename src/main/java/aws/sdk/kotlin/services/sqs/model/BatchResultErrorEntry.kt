/*
 * Holds one failed batch entry as four nullable, read-only fields that Builder.build() copies
 * over. The class has no companion invoke, so instances come from the internal build().
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The outcome of one failed batch entry.
 */
public class BatchResultErrorEntry private constructor(builder: Builder) {
    public val code: kotlin.String? = builder.code
    public val id: kotlin.String? = builder.id
    public val message: kotlin.String? = builder.message
    /**
     * Nullable, so null means the flag was never set on the builder, which is not the same as
     * false.
     */
    public val senderFault: kotlin.Boolean? = builder.senderFault

    @SdkDsl
    public class Builder {

        public var code: kotlin.String? = null
        public var id: kotlin.String? = null
        public var message: kotlin.String? = null
        public var senderFault: kotlin.Boolean? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): BatchResultErrorEntry = BatchResultErrorEntry(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
