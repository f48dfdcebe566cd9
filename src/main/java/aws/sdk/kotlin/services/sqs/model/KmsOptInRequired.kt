/*
 * Models the error for a key service that needs an opt-in. build() forwards Builder.message to
 * SqsException, and init then tags the metadata.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The request was rejected because the key service needs an opt-in first.
 */
public class KmsOptInRequired private constructor(builder: Builder) : SqsException(builder.message) {
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] =
            ServiceException.ErrorType.Client
    }

    @SdkDsl
    public class Builder {

        /**
         * Starts as null and is passed through build() unchanged, whether or not it was set.
         */
        public var message: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): KmsOptInRequired = KmsOptInRequired(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
