/*
 * Exception for one service error. A Builder gathers an optional message, and build hands it to
 * the SqsException constructor. The init block then marks the error metadata as a client-side
 * error.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * A queue of this name was deleted less than 60 seconds ago.
 */
public class QueueDeletedRecently private constructor(builder: Builder) : SqsException(builder.message) {
    /**
     * Runs after the SqsException constructor, so sdkErrorMetadata already exists here.
     */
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
        internal fun build(): QueueDeletedRecently = QueueDeletedRecently(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
