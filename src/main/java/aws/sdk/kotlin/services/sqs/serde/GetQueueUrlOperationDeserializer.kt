/*
 * Turns a GetQueueUrl reply into a GetQueueUrlResponse holding the queue URL, or throws the
 * service exception that the error body and headers describe. deserialize sends every non-2xx
 * status to throwGetQueueUrlError. That function parses the JSON error details first and the
 * optional x-amzn-query-error header second, maps the code to one of five exception types and
 * fills that exception's metadata before throwing. The body reader builds its field descriptors
 * anew on each call.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.GetQueueUrlResponse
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

class GetQueueUrlOperationDeserializer : HttpDeserializer.NonStreaming<GetQueueUrlResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetQueueUrlResponse {
        // Only 200..299 counts as success, so a 1xx or 3xx status also takes the error path.
        if (!call.response.status.isSuccess()) throwGetQueueUrlError(context, call, payload)

        val builder = GetQueueUrlResponse.Builder()
        // With no payload the response is built with queueUrl left unset.
        payload?.let { deserializeGetQueueUrlOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwGetQueueUrlError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?
): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // The code comes from the X-Amzn-ErrorType header first, then the body's code key, then
        // __type; the request id comes only from the X-Amzn-RequestId header.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = SqsException("Failed to parse response as 'awsJson1_0' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // awsQuery-compatible error details travel in a separate response header
    val queryErrorDetails = call.response.headers["x-amzn-query-error"]?.let {
        try {
            // The header must split on ';' into exactly two parts: QueueDoesNotExist;Sender gives
            // code QueueDoesNotExist and type Client, Receiver gives Server, and any other type
            // gives Unknown; a value with no ';' fails here.
            AwsQueryCompatibleErrorDetails.parse(it)
        } catch (ex: Exception) {
            val e = SqsException("Failed to parse awsQuery-compatible error", ex)
            // Unlike the body failure above, this exception keeps the parsed body details in its
            // metadata.
            setAseErrorMetadata(e, wrappedResponse, errorDetails)
            throw e
        }
    }

    // Each listed exception reads only the lowercase message key of the body, while the else
    // branch takes message or Message through the parsed details.
    val exception = when (errorDetails.code) {
        "InvalidSecurity" -> InvalidSecurityDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperation" -> UnsupportedOperationDeserializer().deserialize(context, wrappedCall, payload)
        "RequestThrottled" -> RequestThrottledDeserializer().deserialize(context, wrappedCall, payload)
        "QueueDoesNotExist" -> QueueDoesNotExistDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidAddress" -> InvalidAddressDeserializer().deserialize(context, wrappedCall, payload)
        else -> SqsException(errorDetails.message)
    }

    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    // The header's code and type replace the values set just above, including any ErrorType the
    // exception set in its own init.
    if (queryErrorDetails != null) {
        setAwsQueryCompatibleErrorMetadata(exception, queryErrorDetails)
    }
    throw exception
}

internal fun deserializeGetQueueUrlOperationBody(builder: GetQueueUrlResponse.Builder, payload: ByteArray) {
    val GetQueueUrlResponse_QUEUEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueueUrl"))
    val PAYLOAD_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GetQueueUrlResponse_QUEUEURL_DESCRIPTOR)
    }

    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(PAYLOAD_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                GetQueueUrlResponse_QUEUEURL_DESCRIPTOR.index -> builder.queueUrl = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
