/*
 * Builds the JSON request body for StartMessageMoveTask from the request's three optional
 * properties. Each property is mapped to a field descriptor that fixes its JSON name and kind, and
 * the serializer writes only the properties that are set.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.StartMessageMoveTaskRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class StartMessageMoveTaskOperationSerializer : HttpSerializer.NonStreaming<StartMessageMoveTaskRequest> {
    override fun serialize(context: ExecutionContext, input: StartMessageMoveTaskRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeStartMessageMoveTaskOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}

private val DESTINATIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DestinationArn"))

/**
 * Declared as Integer, so the rate is written as a JSON number rather than a string.
 */
private val MAXNUMBEROFMESSAGESPERSECOND_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxNumberOfMessagesPerSecond"))

private val SOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceArn"))

private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(DESTINATIONARN_DESCRIPTOR)
    field(MAXNUMBEROFMESSAGESPERSECOND_DESCRIPTOR)
    field(SOURCEARN_DESCRIPTOR)
}

internal fun serializeStartMessageMoveTaskOperationBody(context: ExecutionContext, input: StartMessageMoveTaskRequest): ByteArray {
    val serializer = JsonSerializer()
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is left out entirely instead of being written as JSON null. A request
        // with all three null produces an empty object.
        if (input.destinationArn != null) { field(DESTINATIONARN_DESCRIPTOR, input.destinationArn) }
        if (input.maxNumberOfMessagesPerSecond != null) { field(MAXNUMBEROFMESSAGESPERSECOND_DESCRIPTOR, input.maxNumberOfMessagesPerSecond) }
        if (input.sourceArn != null) { field(SOURCEARN_DESCRIPTOR, input.sourceArn) }
    }
    // The returned bytes are the finished body, because the struct is closed when serializeStruct
    // returns.
    return serializer.toByteArray()
}
