/*
 * Turns the HTTP response of the CancelMessageMoveTask call into either a
 * CancelMessageMoveTaskResponse or a thrown exception. On a non-success status,
 * throwCancelMessageMoveTaskError reads the error code from the headers and body. It picks a typed
 * exception for five known codes, or a generic SqsException for any other code, then attaches
 * error metadata and throws. On success, the JSON body is read for its single
 * ApproximateNumberOfMessagesMoved field.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.CancelMessageMoveTaskResponse
import aws.sdk.kotlin.services.sqs.model.SqsException
import aws.smithy.kotlin.runtime.awsprotocol.AwsQueryCompatibleErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.setAwsQueryCompatibleErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class CancelMessageMoveTaskOperationDeserializer : HttpDeserializer.NonStreaming<CancelMessageMoveTaskResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CancelMessageMoveTaskResponse {
        // throwCancelMessageMoveTaskError returns Nothing, so a failed status never reaches the
        // builder below.
        if (!call.response.status.isSuccess()) throwCancelMessageMoveTaskError(context, call, payload)

        val builder = CancelMessageMoveTaskResponse.Builder()
        // A null payload yields a response whose message count stays unset.
        payload?.let { deserializeCancelMessageMoveTaskOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}

/**
 * This field is read with deserializeLong.
 */
private val APPROXIMATENUMBEROFMESSAGESMOVED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("ApproximateNumberOfMessagesMoved"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(APPROXIMATENUMBEROFMESSAGESMOVED_DESCRIPTOR)
}

internal fun throwCancelMessageMoveTaskError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload bytes are attached to the response so that the per-code deserializers and
    // metadata setters can read the body again through wrappedCall.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error headers or body cannot be parsed, a generic SqsException wrapping the cause is
    // thrown at once. It carries response metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw SqsException("Failed to parse response as 'awsJson1_0' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // awsQuery-compatible error details, if the service sent them
    var queryErrorDetails: AwsQueryCompatibleErrorDetails? = null
    // When the header is absent, queryErrorDetails stays null. When it is present but cannot be
    // parsed, the code throws with the already-parsed errorDetails attached.
    call.response.headers["x-amzn-query-error"]?.let {
        queryErrorDetails = try {
            AwsQueryCompatibleErrorDetails.parse(it)
        } catch (ex: Exception) {
            throw SqsException("Failed to parse awsQuery-compatible error", ex).also {
                setAseErrorMetadata(it, wrappedResponse, errorDetails)
            }
        }
    }

    // For example, the code "RequestThrottled" builds its exception through
    // RequestThrottledDeserializer. An unrecognised code such as "Foo" gives a plain SqsException
    // carrying errorDetails.message.
    val ex = when (errorDetails.code) {
        "InvalidSecurity" -> InvalidSecurityDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperation" -> UnsupportedOperationDeserializer().deserialize(context, wrappedCall, payload)
        "RequestThrottled" -> RequestThrottledDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidAddress" -> InvalidAddressDeserializer().deserialize(context, wrappedCall, payload)
        else -> SqsException(errorDetails.message)
    }

    // Metadata is added after the exception is built, so every branch, known code or not, carries
    // the same response and error details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    queryErrorDetails?.let { setAwsQueryCompatibleErrorMetadata(ex, it) }

    // Every path through this function ends in a throw.
    throw ex
}

internal fun deserializeCancelMessageMoveTaskOperationBody(builder: CancelMessageMoveTaskResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Unknown keys are skipped, and the loop ends when findNextFieldIndex returns
                // null.
                APPROXIMATENUMBEROFMESSAGESMOVED_DESCRIPTOR.index -> builder.approximateNumberOfMessagesMoved = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
