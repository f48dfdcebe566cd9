// Stand-in for the client runtime (aws.smithy.kotlin.runtime): written from this project's callers, not
// the maker's code. The protocol's error details and how they reach an exception's metadata.
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpResponse

/** The code, message and request id of an error response; each may be unknown. */
public data class ErrorDetails(val code: String?, val message: String?, val requestId: String?)

/** The `x-amzn-query-error` header, "Code;Type", where Type is Sender or Receiver. */
public class AwsQueryCompatibleErrorDetails(public val code: String, public val type: ServiceException.ErrorType) {
    public companion object {
        public fun parse(value: String): AwsQueryCompatibleErrorDetails {
            val parts = value.split(';')
            require(parts.size == 2) { "Expected 'Code;Type' but found '$value'" }
            val type = when (parts[1]) {
                "Sender" -> ServiceException.ErrorType.Client
                "Receiver" -> ServiceException.ErrorType.Server
                else -> ServiceException.ErrorType.Unknown
            }
            return AwsQueryCompatibleErrorDetails(parts[0], type)
        }
    }
}

/** Puts the response, and the code, message and request id where known, into a ServiceException's metadata. */
public fun setAseErrorMetadata(exception: Any, response: HttpResponse, errorDetails: ErrorDetails?) {
    if (exception !is ServiceException) return
    val attributes = exception.sdkErrorMetadata.attributes
    attributes[ServiceErrorMetadata.ProtocolResponse] = response
    errorDetails?.code?.let { attributes[ServiceErrorMetadata.ErrorCode] = it }
    errorDetails?.message?.let { attributes[ServiceErrorMetadata.ErrorMessage] = it }
    errorDetails?.requestId?.let { attributes[ServiceErrorMetadata.RequestId] = it }
}

/** Puts the header's code and error type into a ServiceException's metadata. */
public fun setAwsQueryCompatibleErrorMetadata(exception: Any, details: AwsQueryCompatibleErrorDetails) {
    if (exception !is ServiceException) return
    exception.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorCode] = details.code
    exception.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = details.type
}

/** The same response with [payload] as its body. */
public fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    HttpResponse(status, headers, payload?.let { HttpBody.fromBytes(it) } ?: HttpBody.Empty)
