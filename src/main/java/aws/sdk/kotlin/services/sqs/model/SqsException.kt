package aws.sdk.kotlin.services.sqs.model

import aws.smithy.kotlin.runtime.ServiceException

/**
 * Base of every error this service returns; a code with no type of its own gives this class.
 */
public open class SqsException : ServiceException {
    public constructor() : super()

    public constructor(message: kotlin.String?) : super(message)

    public constructor(message: kotlin.String?, cause: kotlin.Throwable?) : super(message, cause)
}
