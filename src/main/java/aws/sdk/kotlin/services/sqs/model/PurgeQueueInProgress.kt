package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * A purge of this queue is already in progress; only one purge is allowed every 60 seconds.
 */
public class PurgeQueueInProgress private constructor(builder: Builder) : SqsException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] =
            ServiceException.ErrorType.Client
    }

    @SdkDsl
    public class Builder {

        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PurgeQueueInProgress = PurgeQueueInProgress(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
