/*
 * Models the error for a message that is not in flight. Unlike the other errors here, its Builder
 * has no message field, and build() calls the no-argument SqsException constructor.
 */
package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * The specified message isn't in flight.
 */
public class MessageNotInflight private constructor(builder: Builder) : SqsException() {
    /**
     * Still sets ErrorType to Client on each instance.
     */
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] =
            ServiceException.ErrorType.Client
    }

    @SdkDsl
    public class Builder {

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): MessageNotInflight = MessageNotInflight(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
