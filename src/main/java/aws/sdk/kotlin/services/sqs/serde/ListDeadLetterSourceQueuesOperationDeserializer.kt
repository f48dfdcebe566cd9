/*
 * Turns the HTTP response of the ListDeadLetterSourceQueues call into either a
 * ListDeadLetterSourceQueuesResponse or a thrown SqsException. On a non-success status,
 * deserialize hands control to the error function. That function reads the error code from the
 * JSON error body, parses the awsQuery-compatible header if it is present, picks the typed error
 * deserializer that matches the code, attaches the metadata and throws. On success, the body
 * function walks the JSON object field by field into the builder, and the builder is then
 * corrected and built.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.ListDeadLetterSourceQueuesResponse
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

class ListDeadLetterSourceQueuesOperationDeserializer : HttpDeserializer.NonStreaming<ListDeadLetterSourceQueuesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListDeadLetterSourceQueuesResponse {
        // The error function returns Nothing, so none of the lines below run for a non-success
        // status.
        if (!call.response.status.isSuccess()) throwListDeadLetterSourceQueuesError(context, call, payload)
        
        val builder = ListDeadLetterSourceQueuesResponse.Builder()
        // A null payload leaves the builder untouched, but it is still corrected and built.
        payload?.let { deserializeListDeadLetterSourceQueuesOperationBody(builder, it) }

        
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwListDeadLetterSourceQueuesError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The already-read payload is wrapped back into the response, and the copied call carries that
    // response to the typed deserializers below.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // If this parse fails, a generic SqsException is thrown with null error details, before
        // the query header is ever looked at.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = SqsException("Failed to parse response as 'awsJson1_0' error", ex)
        setAseErrorMetadata(err, wrappedCall.response, null)
        throw err
    }
    // awsQuery-compatible error details are carried in a response header
    val queryErrorDetails = call.response.headers["x-amzn-query-error"] ?.let { headerValue ->
        try {
            // A malformed header throws its own SqsException, which still carries the JSON error
            // details that were already parsed.
            AwsQueryCompatibleErrorDetails.parse(headerValue)
        } catch (ex: Exception) {
            val err = SqsException("Failed to parse awsQuery-compatible error", ex)
            setAseErrorMetadata(err, wrappedResponse, errorDetails)
            throw err
        }
    }
    // For example, a code of "QueueDoesNotExist" is routed to QueueDoesNotExistDeserializer, while
    // any code not listed here becomes a plain SqsException holding the parsed message.
    val err = when (errorDetails.code) {
        "InvalidSecurity" -> InvalidSecurityDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperation" -> UnsupportedOperationDeserializer().deserialize(context, wrappedCall, payload)
        "RequestThrottled" -> RequestThrottledDeserializer().deserialize(context, wrappedCall, payload)
        "QueueDoesNotExist" -> QueueDoesNotExistDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidAddress" -> InvalidAddressDeserializer().deserialize(context, wrappedCall, payload)
        else -> SqsException(errorDetails.message)
    }
    // Metadata is attached only after the exception is built, so both typed and generic errors
    // carry the response and error details; query details are added only when the header was
    // present.
    setAseErrorMetadata(err, wrappedResponse, errorDetails)
    queryErrorDetails?.let { setAwsQueryCompatibleErrorMetadata(err, it) }
    throw err
}

internal fun deserializeListDeadLetterSourceQueuesOperationBody(builder: ListDeadLetterSourceQueuesResponse.Builder, payload: ByteArray) {
      val deserializer = JsonDeserializer(payload)
      // These descriptors are rebuilt on every call, and findNextFieldIndex returns their index
      // values, so each branch below must compare against the same descriptor instance that is
      // registered in OBJ_DESCRIPTOR.
      val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
val QUEUEURLS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("queueUrls"))
val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(NEXTTOKEN_DESCRIPTOR)
field(QUEUEURLS_DESCRIPTOR)

}

deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
    loop@while(true) {
        when(findNextFieldIndex()) {
            NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
            QUEUEURLS_DESCRIPTOR.index -> builder.queueUrls =
        deserializer.deserializeList(QUEUEURLS_DESCRIPTOR) {
            val col0 = mutableListOf<String>()
            while(hasNextElement()) {
                // A null element inside queueUrls aborts the whole parse instead of being dropped.
                val el0 = if (nextHasValue()) {
                        deserializeString()
} else throw DeserializationException("Invalid server response, missing required field from 'queueUrls'.")

col0.add(el0)

            }
            col0
        }
            // A null index means the object has no more fields, and unrecognised keys are skipped
            // so that they don't stop the parse.
            null -> break@loop
            else -> skipValue()
        }
    }
}

 }
