/*
 * Represents the SQS error for a named attribute that doesn't exist, as an exception holding only
 * an optional message. The companion invoke starts from an empty Builder, while copy starts from
 * one seeded with this instance's message. Both let the caller's block edit the builder before
 * build calls the private constructor, and the init block then records the client error type.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * <p>The specified attribute doesn't exist.</p>
 */
public class InvalidAttributeName private constructor(builder: Builder) : SqsException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] =
            ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.sqs.model.InvalidAttributeName {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    override fun toString(): String = buildString {
        append("InvalidAttributeName(")
        append("message=${this@InvalidAttributeName.message}")
        append(")")
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an object of any other class never equals this one, even
        // if it has the same message.
        if (other == null || this::class != other::class) return false

        other as InvalidAttributeName

        if (message != other.message) return false

        return true
    }

    /**
     * With the default empty block, copy() returns a new instance with the same message, and that
     * instance equals the original.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): InvalidAttributeName {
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
        internal constructor(x: InvalidAttributeName) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InvalidAttributeName = InvalidAttributeName(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
