/*
 * Handles the StartMessageMoveTask response in both directions: a failed call is turned into a
 * thrown exception, and a successful JSON body is read into the response builder. On the error
 * path, the error code and message are parsed from the headers and payload. The optional
 * x-amzn-query-error header is parsed next. The code then selects a per-code deserializer,
 * attaches the metadata and throws. On the success path, the body is streamed field by field, and
 * only TaskHandle is kept.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.SqsException
import aws.sdk.kotlin.services.sqs.model.StartMessageMoveTaskResponse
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

internal class StartMessageMoveTaskOperationDeserializer : HttpDeserializer.NonStreaming<StartMessageMoveTaskResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): StartMessageMoveTaskResponse {
        // Non-success statuses go to the error path before the body is read as a result.
        if (!call.response.status.isSuccess()) {
            throwStartMessageMoveTaskError(context, call, payload)
        }

        val builder = StartMessageMoveTaskResponse.Builder()
        // With no payload, the response is built from builder defaults only.
        if (payload != null) {
            deserializeStartMessageMoveTaskOperationBody(builder, payload)
        }
        return builder.build()
    }
}

internal fun throwStartMessageMoveTaskError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The payload bytes were already read, so a copy of the call carries them in its response; the
    // per-code deserializers and the metadata setters read from this copy instead of the original
    // call.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the body cannot be parsed as a JSON error, the caller gets an SqsException with the parse
    // failure as its cause and response metadata but no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw SqsException("Failed to parse response as 'awsJson1_0' error", ex)
            .apply {
                setAseErrorMetadata(this, wrappedCall.response, null)
            }
    }
    // A missing header yields null, and the query-compatible metadata is then skipped below. A
    // malformed header throws, but still attaches the error details parsed above.
    val queryErrorDetails = call.response.headers["x-amzn-query-error"]?.let { headerVal ->
        try {
            AwsQueryCompatibleErrorDetails.parse(headerVal)
        } catch (ex: Exception) {
           throw SqsException("Failed to parse awsQuery-compatible error", ex)
               .apply {
                   setAseErrorMetadata(this, wrappedResponse, errorDetails)
               }
        }
    }

    // The parsed code selects the exception type. For example, "RequestThrottled" is built by
    // RequestThrottledDeserializer from the same body. Any code not listed becomes a plain
    // SqsException carrying the parsed message.
    val autoError = when (errorDetails.code) {
        "InvalidSecurity" -> InvalidSecurityDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperation" -> UnsupportedOperationDeserializer().deserialize(context, wrappedCall, payload)
        "RequestThrottled" -> RequestThrottledDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidAddress" -> InvalidAddressDeserializer().deserialize(context, wrappedCall, payload)
        else -> SqsException(errorDetails.message)
    }

    // Metadata is attached on every branch before the throw, and the query-compatible details are
    // applied afterwards, only when the header was present.
    setAseErrorMetadata(autoError, wrappedResponse, errorDetails)
    queryErrorDetails?.let { setAwsQueryCompatibleErrorMetadata(autoError, it) }
    throw autoError
}

private val TASKHANDLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TaskHandle"))

private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(TASKHANDLE_DESCRIPTOR)
}

internal fun deserializeStartMessageMoveTaskOperationBody(builder: StartMessageMoveTaskResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
        // findNextFieldIndex gives the index of the next field in OBJ_DESCRIPTOR, or null at the
        // end of the object. Any field not described is skipped, so extra response fields do not
        // fail the parse.
        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                TASKHANDLE_DESCRIPTOR.index -> builder.taskHandle = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
