/*
 * Converts a DeleteQueue HTTP response into a result or a thrown exception. A success status
 * yields an empty DeleteQueueResponse, while any other status goes to throwDeleteQueueError. That
 * function reads the error code, optionally parses an awsQuery-compatible header, maps the code to
 * a typed SqsException, attaches metadata and throws it.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.DeleteQueueResponse
import aws.sdk.kotlin.services.sqs.model.SqsException
import aws.smithy.kotlin.runtime.awsprotocol.AwsQueryCompatibleErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.setAwsQueryCompatibleErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteQueueOperationDeserializer : HttpDeserializer.NonStreaming<DeleteQueueResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DeleteQueueResponse {
        if (!call.response.status.isSuccess()) {
        // throwDeleteQueueError returns Nothing, so on a failure status control never reaches the
        // builder below.
        throwDeleteQueueError(context, call, payload)
        }
        val builder = DeleteQueueResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeleteQueueError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around the payload bytes already read, and the call is copied with
    // it, so the code-specific deserializers and the metadata setters receive a response that
    // carries that body.
    val response = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = response)
    // phase 1: deserialize error details via protocol specific mechanism
    val errorDetails: ErrorDetails = try {
        
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
        
        
    } catch (ex: Exception) {
        val ex2 = SqsException("Failed to parse response as 'awsJson1_0' error", ex)
        // Parsing failed before any details existed, so null is passed and the original error
        // becomes the cause of the thrown exception.
        setAseErrorMetadata(ex2, wrappedCall.response, null)
        throw ex2
    }

    // phase 2: check for awsQuery error compatibility mode and translate accordingly
    val queryErrorDetails: AwsQueryCompatibleErrorDetails? = call.response.headers["x-amzn-query-error"]
        ?.let {
            // An absent header leaves queryErrorDetails null; a header that cannot be parsed still
            // throws, with the already known errorDetails attached.
            try {
                AwsQueryCompatibleErrorDetails.parse(it)
            } catch (ex: Exception) {
                val ex2 = SqsException("Failed to parse awsQuery-compatible error", ex)
                setAseErrorMetadata(ex2, response, errorDetails)
                throw ex2
            }
        }

    // phase 3: use error details to parse as specific exception
    val ex: SqsException = when (errorDetails.code) {
        "InvalidSecurity" -> InvalidSecurityDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperation" -> UnsupportedOperationDeserializer().deserialize(context, wrappedCall, payload)
        "RequestThrottled" -> RequestThrottledDeserializer().deserialize(context, wrappedCall, payload)
        "QueueDoesNotExist" -> QueueDoesNotExistDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidAddress" -> InvalidAddressDeserializer().deserialize(context, wrappedCall, payload)
        
        else -> SqsException(errorDetails.message)
    }

    // A code other than the five matched above, or no code at all, produces a plain SqsException
    // carrying only the message; in every case the same metadata is attached here before throwing.
    setAseErrorMetadata(ex, response, errorDetails)

    queryErrorDetails?.let { setAwsQueryCompatibleErrorMetadata(ex, it) }

    throw ex
}
