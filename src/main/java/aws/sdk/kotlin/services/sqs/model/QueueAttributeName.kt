package aws.sdk.kotlin.services.sqs.model

/**
 * The name of a queue attribute; [value] is its name on the wire.
 */
public class QueueAttributeName private constructor(public val value: kotlin.String) {
    override fun equals(other: kotlin.Any?): Boolean = other is QueueAttributeName && value == other.value

    override fun hashCode(): Int = value.hashCode()

    public companion object {
        public fun fromValue(value: kotlin.String): QueueAttributeName = QueueAttributeName(value)
    }
}
