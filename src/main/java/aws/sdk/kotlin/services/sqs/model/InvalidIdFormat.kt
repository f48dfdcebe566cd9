/*
 * Defines a deprecated SQS client error for a receipt handle that isn't valid for the current
 * version. It has no fields, so the base exception is created without a message. The companion
 * invoke just runs the caller's block on an empty Builder and builds, and the init block then tags
 * the error as a client error.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 *
 * The specified receipt handle isn't valid for the current version.
 */
@Deprecated("exception has been included in ReceiptHandleIsInvalid")
public class InvalidIdFormat private constructor(builder: Builder) : SqsException() {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] =
            ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.sqs.model.InvalidIdFormat {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    override fun toString(): String = buildString {
        // With no fields, the result is always InvalidIdFormat().
        append("InvalidIdFormat(")
        append(")")
    }

    override fun hashCode(): Int {
        // The hash is the class's own hash, so every instance hashes alike, which matches equals
        // below treating any two instances as equal.
        var result = this::class.hashCode()
        return result
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as InvalidIdFormat

        return true
    }

    @SdkDsl
    public class Builder {

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: InvalidIdFormat) : this() {
        }

        @PublishedApi
        internal fun build(): InvalidIdFormat = InvalidIdFormat(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
