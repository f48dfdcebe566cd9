/*
 * Models the SQS error for an invalid account id as an exception whose only state is an optional
 * message, which it hands to the base exception. Each instance is made by filling a Builder,
 * through the companion invoke or through copy, and then calling build, which runs the private
 * constructor. The init block then tags the error as a client error. Equality and hashing depend
 * on the message alone.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 *
 * The [accountId] is invalid.
 */
public class InvalidAddress private constructor(builder: Builder) : SqsException(builder.message) {
    init {
        // Writes the client error type into the metadata attributes inherited from the base
        // exception, so every instance carries it.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] =
            ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.sqs.model.InvalidAddress {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    override fun toString(): String = buildString {
        append("InvalidAddress(")
        append("message=${this@InvalidAddress.message}")
        append(")")
    }

    override fun hashCode(): Int {
        // A null message hashes to 0, which agrees with equals treating two null messages as
        // equal.
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as InvalidAddress

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): InvalidAddress {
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
        internal constructor(x: InvalidAddress) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InvalidAddress = InvalidAddress(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
