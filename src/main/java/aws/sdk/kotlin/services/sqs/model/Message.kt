/*
 * Represents one received message. Builder gathers seven nullable fields and build() copies them.
 * The two maps are keyed differently: system attributes by MessageSystemAttributeName and user
 * attributes by plain string names.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A message received from a queue.
 */
public class Message private constructor(builder: Builder) {
    /**
     * MessageSystemAttributeName compares and hashes by its value, so a key made with fromValue
     * and the same name finds the entry.
     */
    public val attributes: Map<MessageSystemAttributeName, kotlin.String>? = builder.attributes
    public val body: kotlin.String? = builder.body
    /**
     * Stored as given. Nothing here computes or checks this digest against body.
     */
    public val md5OfBody: kotlin.String? = builder.md5OfBody
    public val md5OfMessageAttributes: kotlin.String? = builder.md5OfMessageAttributes
    public val messageAttributes: Map<kotlin.String, MessageAttributeValue>? = builder.messageAttributes
    public val messageId: kotlin.String? = builder.messageId
    public val receiptHandle: kotlin.String? = builder.receiptHandle

    @SdkDsl
    public class Builder {

        public var attributes: Map<MessageSystemAttributeName, kotlin.String>? = null
        public var body: kotlin.String? = null
        public var md5OfBody: kotlin.String? = null
        public var md5OfMessageAttributes: kotlin.String? = null
        public var messageAttributes: Map<kotlin.String, MessageAttributeValue>? = null
        public var messageId: kotlin.String? = null
        public var receiptHandle: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Message = Message(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
