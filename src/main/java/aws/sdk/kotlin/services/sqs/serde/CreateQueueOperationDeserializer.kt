/*
 * Turns a CreateQueue reply into a CreateQueueResponse, or throws the service error the reply
 * carries. On a 2xx status the body is read as a JSON object, and only its QueueUrl key fills the
 * builder. On any other status throwCreateQueueError reads the error code, picks a matching
 * exception deserializer, writes the response and error details into that exception's metadata and
 * throws it. The caller reads the body itself and passes it in as payload, which may be null.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.CreateQueueResponse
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

class CreateQueueOperationDeserializer : HttpDeserializer.NonStreaming<CreateQueueResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateQueueResponse {
        // throwCreateQueueError returns Nothing, so a status outside 200..299 never reaches the
        // builder.
        if (!call.response.status.isSuccess()) throwCreateQueueError(context, call, payload)

        val builder = CreateQueueResponse.Builder()
        payload?.let { deserializeCreateQueueOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}

/**
 * These are private to this file, so the same names in the other serde files do not clash;
 * QueueUrl is matched with its capital letters.
 */
private val QUEUEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueueUrl"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(QUEUEURL_DESCRIPTOR)
}

internal fun throwCreateQueueError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt with the payload as its body, where an empty array gives
    // HttpBody.Empty, so the exception carries bytes the caller had already read.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val awsErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (err: Exception) {
        // A body that is not a JSON object ends here with a plain SqsException whose metadata
        // holds only the response, since no details were read.
        throw SqsException("Failed to parse response as 'awsJson1_0' error", err).also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }

    // Parse the `x-amzn-query-error` header if present.
    val awsQueryCompatibleDetails = call.response.headers["x-amzn-query-error"]?.let {
        try {
            AwsQueryCompatibleErrorDetails.parse(it)
        } catch (err: Exception) {
            throw SqsException("Failed to parse awsQuery-compatible error", err).also { setAseErrorMetadata(it, wrappedResponse, awsErrorDetails) }
        }
    }

    // Codes arrive with any namespace# prefix and :suffix cut off, so ns#QueueNameExists:x picks
    // QueueNameExistsDeserializer; a null or unlisted code gives a plain SqsException with the
    // parsed message.
    val ex = when (awsErrorDetails.code) {
        "InvalidAttributeName" -> InvalidAttributeNameDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidSecurity" -> InvalidSecurityDeserializer().deserialize(context, wrappedCall, payload)
        "QueueDeletedRecently" -> QueueDeletedRecentlyDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperation" -> UnsupportedOperationDeserializer().deserialize(context, wrappedCall, payload)
        "RequestThrottled" -> RequestThrottledDeserializer().deserialize(context, wrappedCall, payload)
        "QueueNameExists" -> QueueNameExistsDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidAttributeValue" -> InvalidAttributeValueDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidAddress" -> InvalidAddressDeserializer().deserialize(context, wrappedCall, payload)
        else -> SqsException(awsErrorDetails.message)
    }

    // This runs before the header step, so the header's code and type overwrite the JSON code and
    // any ErrorType the exception set for itself.
    setAseErrorMetadata(ex, wrappedResponse, awsErrorDetails)

    // augment metadata with the awsQuery-compatible error details, if present.
    awsQueryCompatibleDetails?.let { setAwsQueryCompatibleErrorMetadata(ex, it) }

    throw ex
}

internal fun deserializeCreateQueueOperationBody(builder: CreateQueueResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                QUEUEURL_DESCRIPTOR.index -> builder.queueUrl = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
