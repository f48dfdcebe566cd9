/*
 * Defines the exception for an invalid queue attribute value, holding an optional message that is
 * passed to the base exception at construction. Construction always goes through a Builder: invoke
 * uses a fresh one and copy uses one prefilled from an existing instance. Build then hands the
 * builder to the private constructor, whose init block marks the error as a client error.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * <p>A queue attribute value is invalid.</p>
 */
public class InvalidAttributeValue private constructor(builder: Builder) : SqsException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] =
            ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.sqs.model.InvalidAttributeValue {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    /**
     * A message of "bad" gives InvalidAttributeValue(message=bad), and a null message shows as
     * message=null.
     */
    override fun toString(): String = buildString {
        append("InvalidAttributeValue(")
        append("message=${this@InvalidAttributeValue.message}")
        append(")")
    }

    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        return result
    }

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as InvalidAttributeValue

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): InvalidAttributeValue {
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
        internal constructor(x: InvalidAttributeValue) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InvalidAttributeValue = InvalidAttributeValue(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
