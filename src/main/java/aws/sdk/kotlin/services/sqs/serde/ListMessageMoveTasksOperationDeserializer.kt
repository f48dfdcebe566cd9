/*
 * Turns the HTTP response of the ListMessageMoveTasks call into either a
 * ListMessageMoveTasksResponse or a thrown SqsException. The control flow matches the dead-letter
 * deserializer: a failure status leads to the error function, and success leads to the body
 * function and then to the builder. Here the descriptors live at file level and are built once,
 * and each Results element is handed to the entry-document function, which reads it from the same
 * streaming deserializer. The error mapping also recognises ResourceNotFoundException.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.ListMessageMoveTasksResponse
import aws.sdk.kotlin.services.sqs.model.ListMessageMoveTasksResultEntry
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
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class ListMessageMoveTasksOperationDeserializer : HttpDeserializer.NonStreaming<ListMessageMoveTasksResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListMessageMoveTasksResponse {
        if (!call.response.status.isSuccess()) throwListMessageMoveTasksError(context, call, payload)
        
        val builder = ListMessageMoveTasksResponse.Builder()
        payload?.let { deserializeListMessageMoveTasksOperationBody(builder, it) }

        
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * These private file-level descriptors are shared by every call in this file; the body function
 * matches field indexes against them.
 */
private val RESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Results"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(RESULTS_DESCRIPTOR)
}

internal fun throwListMessageMoveTasksError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // also attaches the response metadata to the new exception before it leaves, but no error
        // details, since none could be parsed.
        throw SqsException("Failed to parse response as 'awsJson1_0' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // The header is optional, and queryErrorDetails stays null when it is absent.
    val queryErrorDetails = call.response.headers["x-amzn-query-error"]?.let {
        try {
            AwsQueryCompatibleErrorDetails.parse(it)
        } catch (ex: Exception) {
            throw SqsException("Failed to parse awsQuery-compatible error", ex).also {
                setAseErrorMetadata(it, wrappedResponse, errorDetails)
            }
        }
    }

    // For example, a code of "ResourceNotFoundException" is routed to its typed deserializer,
    // while an unlisted code yields a plain SqsException holding the error message.
    val ex = when (errorDetails.code) {
        "InvalidAddress" -> InvalidAddressDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidSecurity" -> InvalidSecurityDeserializer().deserialize(context, wrappedCall, payload)
        "RequestThrottled" -> RequestThrottledDeserializer().deserialize(context, wrappedCall, payload)
        "ResourceNotFoundException" -> ResourceNotFoundExceptionDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperation" -> UnsupportedOperationDeserializer().deserialize(context, wrappedCall, payload)
        else -> SqsException(errorDetails.message)
    }

    // Runs for every branch above, so both typed and generic exceptions carry the response and the
    // parsed details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    queryErrorDetails?.let { setAwsQueryCompatibleErrorMetadata(ex, it) }

    throw ex
}

internal fun deserializeListMessageMoveTasksOperationBody(builder: ListMessageMoveTasksResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The whole list replaces builder.results; if the Results field is absent, the
                // builder's value is left untouched.
                RESULTS_DESCRIPTOR.index -> builder.results = deserializer.deserializeList(RESULTS_DESCRIPTOR) {
                    val col0 = mutableListOf<ListMessageMoveTasksResultEntry>()
                    while (hasNextElement()) {
                        // A null entry fails the whole response instead of leaving a gap in the
                        // list.
                        if (!nextHasValue()) {
                            throw DeserializationException("Invalid server response, missing required field from 'Results'.")
                        }
                        // Each entry is read from the shared deserializer, which then stands at
                        // the next element.
                        col0.add(deserializeListMessageMoveTasksResultEntryDocument(deserializer))
                    }
                    col0
                }
                // A null index means the object has ended, and unknown fields are skipped so that
                // extra keys don't break parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
