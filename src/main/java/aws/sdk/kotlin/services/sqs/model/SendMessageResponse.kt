/*
 * Read-only result of a send: five nullable strings are filled on a Builder and copied into the
 * response by build. correctErrors returns the builder untouched, so a field that was never set
 * stays null.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The result of SendMessage.
 */
public class SendMessageResponse private constructor(builder: Builder) {
    /**
     * Each property is read from the builder once, while the constructor runs, so later builder
     * changes are not seen.
     */
    public val md5OfMessageAttributes: kotlin.String? = builder.md5OfMessageAttributes
    public val md5OfMessageBody: kotlin.String? = builder.md5OfMessageBody
    public val md5OfMessageSystemAttributes: kotlin.String? = builder.md5OfMessageSystemAttributes
    public val messageId: kotlin.String? = builder.messageId
    public val sequenceNumber: kotlin.String? = builder.sequenceNumber

    @SdkDsl
    public class Builder {

        public var md5OfMessageAttributes: kotlin.String? = null
        public var md5OfMessageBody: kotlin.String? = null
        public var md5OfMessageSystemAttributes: kotlin.String? = null
        public var messageId: kotlin.String? = null
        public var sequenceNumber: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): SendMessageResponse = SendMessageResponse(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
