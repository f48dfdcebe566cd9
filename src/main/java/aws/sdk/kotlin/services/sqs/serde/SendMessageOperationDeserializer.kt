/*
 * Turns the HTTP response of an SQS SendMessage call into either a filled response builder or a
 * thrown exception, and both paths work on a payload already read into a byte array. A successful
 * body is read as a JSON object whose keys are matched against the field descriptors below. An
 * error body is first parsed for its code and message, may gain awsQuery-compatible details from a
 * header, and is then sent to a deserializer chosen by that code.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.SendMessageResponse
import aws.sdk.kotlin.services.sqs.model.SqsException
import aws.smithy.kotlin.runtime.awsprotocol.AwsQueryCompatibleErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.setAwsQueryCompatibleErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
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

class SendMessageOperationDeserializer : HttpDeserializer.NonStreaming<SendMessageResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): SendMessageResponse {
        if (!call.response.status.isSuccess()) throwSendMessageError(context, call, payload)

        val builder = SendMessageResponse.Builder()
        payload?.let { deserializeSendMessageOperationBody(builder, it) }

        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Each descriptor pairs a JSON key with the string kind, and OBJ_DESCRIPTOR registers all five so
 * that findNextFieldIndex can return a descriptor's index when its key appears.
 */
private val MD5OFMESSAGEATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MD5OfMessageAttributes"))
private val MD5OFMESSAGEBODY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MD5OfMessageBody"))
private val MD5OFMESSAGESYSTEMATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MD5OfMessageSystemAttributes"))
private val MESSAGEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MessageId"))
private val SEQUENCENUMBER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SequenceNumber"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(MD5OFMESSAGEATTRIBUTES_DESCRIPTOR)
    field(MD5OFMESSAGEBODY_DESCRIPTOR)
    field(MD5OFMESSAGESYSTEMATTRIBUTES_DESCRIPTOR)
    field(MESSAGEID_DESCRIPTOR)
    field(SEQUENCENUMBER_DESCRIPTOR)
}

internal fun throwSendMessageError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?
): Nothing {
    // withPayload rebuilds the response around the bytes already read, and the copied call carries
    // that response to every per-error deserializer along with the same payload.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If even the generic code and message cannot be parsed, an SqsException is thrown with
    // metadata from the response alone, because no error details exist yet.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw SqsException("Failed to parse response as 'awsJson1_0' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }
    // awsQuery-compatible error details, if the service sent them in a header
    val queryErrorDetails = call.response.headers["x-amzn-query-error"]?.let {
        // A malformed header fails the whole error path rather than being ignored, and the
        // metadata attached then still uses the errorDetails already parsed.
        try {
            AwsQueryCompatibleErrorDetails.parse(it)
        } catch (ex: Exception) {
            throw SqsException("Failed to parse awsQuery-compatible error", ex).also {
                setAseErrorMetadata(it, wrappedResponse, errorDetails)
            }
        }
    }
    // The error code picks the exception type, so "KmsThrottled" goes to KmsThrottledDeserializer.
    // Any code not listed, including a missing one, falls back to a plain SqsException that
    // carries the parsed message.
    val ex = when (errorDetails.code) {
        "InvalidAddress" -> InvalidAddressDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidMessageContents" -> InvalidMessageContentsDeserializer().deserialize(context, wrappedCall, payload)
        "KmsAccessDenied" -> KmsAccessDeniedDeserializer().deserialize(context, wrappedCall, payload)
        "KmsDisabled" -> KmsDisabledDeserializer().deserialize(context, wrappedCall, payload)
        "KmsInvalidKeyUsage" -> KmsInvalidKeyUsageDeserializer().deserialize(context, wrappedCall, payload)
        "KmsInvalidState" -> KmsInvalidStateDeserializer().deserialize(context, wrappedCall, payload)
        "KmsNotFound" -> KmsNotFoundDeserializer().deserialize(context, wrappedCall, payload)
        "KmsOptInRequired" -> KmsOptInRequiredDeserializer().deserialize(context, wrappedCall, payload)
        "KmsThrottled" -> KmsThrottledDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidSecurity" -> InvalidSecurityDeserializer().deserialize(context, wrappedCall, payload)
        "QueueDoesNotExist" -> QueueDoesNotExistDeserializer().deserialize(context, wrappedCall, payload)
        "RequestThrottled" -> RequestThrottledDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperation" -> UnsupportedOperationDeserializer().deserialize(context, wrappedCall, payload)
        else -> SqsException(message = errorDetails.message)
    }
    // Metadata is attached after the exception is built, so every branch, the fallback included,
    // carries the same response details. Query-compatible metadata is added only when the header
    // was present and parsed.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    queryErrorDetails?.let {
        setAwsQueryCompatibleErrorMetadata(ex, it)
    }
    throw ex
}

/**
 * Fills only the builder fields whose keys appear in the JSON, and fields that are absent keep
 * whatever value the builder already held.
 */
internal fun deserializeSendMessageOperationBody(builder: SendMessageResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // A key not registered in OBJ_DESCRIPTOR reaches the else branch and its value is skipped,
        // so an unexpected field does not stop parsing. The loop ends only when findNextFieldIndex
        // returns null.
        loop@ while (true) {
            when (findNextFieldIndex()) {
                MD5OFMESSAGEATTRIBUTES_DESCRIPTOR.index -> builder.md5OfMessageAttributes = deserializeString()
                MD5OFMESSAGEBODY_DESCRIPTOR.index -> builder.md5OfMessageBody = deserializeString()
                MD5OFMESSAGESYSTEMATTRIBUTES_DESCRIPTOR.index -> builder.md5OfMessageSystemAttributes = deserializeString()
                MESSAGEID_DESCRIPTOR.index -> builder.messageId = deserializeString()
                SEQUENCENUMBER_DESCRIPTOR.index -> builder.sequenceNumber = deserializeString()
                null -> break@loop // EOF
                else -> skipValue()
            }
        }
    }
}
