/*
 * Builds a system attribute value from a DSL block. dataType must be set inside the block, because
 * this Builder has no correctErrors and build() rejects a null dataType.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A system message attribute value; [dataType] is required.
 */
public class MessageSystemAttributeValue private constructor(builder: Builder) {
    /**
     * A List of ByteArray. Arrays compare by reference, and the list is the builder's own object.
     */
    public val binaryListValues: List<kotlin.ByteArray>? = builder.binaryListValues
    public val binaryValue: kotlin.ByteArray? = builder.binaryValue
    /**
     * For example, MessageSystemAttributeValue { stringValue = "x" } throws
     * IllegalArgumentException here, because dataType stays null.
     */
    public val dataType: kotlin.String = requireNotNull(builder.dataType) { "A non-null value must be provided for dataType" }
    public val stringListValues: List<kotlin.String>? = builder.stringListValues
    public val stringValue: kotlin.String? = builder.stringValue

    public companion object {
        /**
         * Each call starts from a fresh Builder in which every field is null.
         */
        public operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.sqs.model.MessageSystemAttributeValue {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }

    @SdkDsl
    public class Builder {

        public var binaryListValues: List<kotlin.ByteArray>? = null
        public var binaryValue: kotlin.ByteArray? = null
        public var dataType: kotlin.String? = null
        public var stringListValues: List<kotlin.String>? = null
        public var stringValue: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): MessageSystemAttributeValue = MessageSystemAttributeValue(this)
    }
}
