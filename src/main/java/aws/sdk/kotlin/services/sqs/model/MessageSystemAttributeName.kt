package aws.sdk.kotlin.services.sqs.model

/**
 * The name of a message system attribute; [value] is its name on the wire.
 */
public class MessageSystemAttributeName private constructor(public val value: kotlin.String) {
    override fun equals(other: kotlin.Any?): Boolean = other is MessageSystemAttributeName && value == other.value

    override fun hashCode(): Int = value.hashCode()

    public companion object {
        public fun fromValue(value: kotlin.String): MessageSystemAttributeName = MessageSystemAttributeName(value)
    }
}
