/*
 * Defines the exception for a batch entry whose Id breaks the specification, with an optional
 * message as its only state. Callers build it by passing a block to the companion invoke or to
 * copy. Either way, the block edits a Builder and build passes that Builder to the private
 * constructor, which forwards the message to the base exception and tags the error as a client
 * error.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * <p>The <code>Id</code> of a batch entry in a batch request doesn't abide by the specification.</p>
 */
public class InvalidBatchEntryId private constructor(builder: Builder) : SqsException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] =
            ServiceException.ErrorType.Client
    }

    public companion object {
        /**
         * Callers write InvalidBatchEntryId { message = "..." }, and whatever the block leaves in
         * message is what build passes on.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.sqs.model.InvalidBatchEntryId {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    override fun toString(): String = buildString {
        append("InvalidBatchEntryId(")
        append("message=${this@InvalidBatchEntryId.message}")
        append(")")
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        // Instances of other classes return false before the cast below, so that cast cannot fail.
        if (other == null || this::class != other::class) return false

        other as InvalidBatchEntryId

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): InvalidBatchEntryId {
        val builder = Builder(this)
        block(builder)
        return builder.build()
    }

    @SdkDsl
    public class Builder {

        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: InvalidBatchEntryId) : this() {
            // Seeds the builder with the source's message, its only field, so a copy made with an
            // empty block equals the source.
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InvalidBatchEntryId = InvalidBatchEntryId(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
