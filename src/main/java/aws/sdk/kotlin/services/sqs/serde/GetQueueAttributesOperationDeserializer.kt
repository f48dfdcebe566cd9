/*
 * Turns a GetQueueAttributes HTTP response into a result or a thrown SqsException. On success, any
 * JSON body goes to deserializeGetQueueAttributesOperationBody, which fills the builder's
 * attributes map from the "Attributes" object. Otherwise throwGetQueueAttributesError reads the
 * error code, optionally parses the awsQuery-compatible header, maps six known codes to typed
 * exceptions and throws. The top-level descriptors are created once and shared by every body
 * parse.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.GetQueueAttributesResponse
import aws.sdk.kotlin.services.sqs.model.QueueAttributeName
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
import aws.smithy.kotlin.runtime.serde.deserializeMap
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class GetQueueAttributesOperationDeserializer : HttpDeserializer.NonStreaming<GetQueueAttributesResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetQueueAttributesResponse {
        if (!call.response.status.isSuccess()) {
        // Because this call returns Nothing, the error path never falls through to the builder.
        throwGetQueueAttributesError(context, call, payload)
        }
        val builder = GetQueueAttributesResponse.Builder()
        
        // A null payload yields a response whose attributes were never set.
        if (payload != null) deserializeGetQueueAttributesOperationBody(builder, payload)
        
        builder.correctErrors()
        return builder.build()
    }

    
}

private val ATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Attributes"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(ATTRIBUTES_DESCRIPTOR)
}

internal fun throwGetQueueAttributesError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val wrappedResponse = call.response.withPayload(payload)
    // The response is rebuilt around the already-read payload and the call copied with it, so the
    // typed deserializers and metadata setters receive that body.
    val wrappedCall = call.copy(response = wrappedResponse)

    // When the body cannot be parsed as an error at all, the thrown exception carries null details
    // and the parse failure as its cause.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw SqsException("Failed to parse response as 'awsJson1_0' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    val queryErrorDetails = call.response.headers["x-amzn-query-error"]?.let {
        try {
            AwsQueryCompatibleErrorDetails.parse(it)
        } catch (ex: Exception) {
            throw SqsException("Failed to parse awsQuery-compatible error", ex).also {
                setAseErrorMetadata(it, wrappedResponse, errorDetails)
            }
        }
    }

    // Matching is exact on the code string. An unknown or missing code falls to a plain
    // SqsException holding only the server message, which still receives the metadata below.
    val ex = when (errorDetails.code) {
        "InvalidAddress" -> InvalidAddressDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidAttributeName" -> InvalidAttributeNameDeserializer().deserialize(context, wrappedCall, payload)
        "InvalidSecurity" -> InvalidSecurityDeserializer().deserialize(context, wrappedCall, payload)
        "QueueDoesNotExist" -> QueueDoesNotExistDeserializer().deserialize(context, wrappedCall, payload)
        "RequestThrottled" -> RequestThrottledDeserializer().deserialize(context, wrappedCall, payload)
        "UnsupportedOperation" -> UnsupportedOperationDeserializer().deserialize(context, wrappedCall, payload)
        else -> SqsException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    // Query-compatible metadata is applied only when the x-amzn-query-error header was present and
    // parsed.
    queryErrorDetails?.let { setAwsQueryCompatibleErrorMetadata(ex, it) }

    throw ex
}

internal fun deserializeGetQueueAttributesOperationBody(builder: GetQueueAttributesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The map is filled entry by entry. For a body such as
                // {"Attributes":{"VisibilityTimeout":"30"}}, the key goes through
                // QueueAttributeName.fromValue and the result holds one entry mapping that name to
                // "30".
                ATTRIBUTES_DESCRIPTOR.index -> builder.attributes = deserializer.deserializeMap(ATTRIBUTES_DESCRIPTOR) {
                    val col0 = mutableMapOf<QueueAttributeName, String>()
                    while (hasNextEntry()) {
                        val k0 = QueueAttributeName.fromValue(key())
                        // A key followed by a JSON null aborts the whole parse with
                        // DeserializationException, rather than storing or skipping that entry.
                        if (!nextHasValue()) {
                            throw DeserializationException("Invalid server response, missing required field from 'Attributes'.")
                        }
                        col0[k0] = deserializeString()
                    }
                    col0
                }
                // The end of the outer object ends the loop, and members other than Attributes are
                // skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
