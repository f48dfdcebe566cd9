/*
 * Builds the HTTP request for CancelMessageMoveTask: a POST to path "/" whose body is a JSON
 * object made by serializeCancelMessageMoveTaskOperationBody. The body holds at most one key,
 * TaskHandle. That key is described by TASKHANDLE_DESCRIPTOR and grouped under OBJ_DESCRIPTOR for
 * serializeStruct.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.CancelMessageMoveTaskRequest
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

class CancelMessageMoveTaskOperationSerializer : HttpSerializer.NonStreaming<CancelMessageMoveTaskRequest> {
    override fun serialize(context: ExecutionContext, input: CancelMessageMoveTaskRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // The method and path are fixed for this operation; only the body changes with the input.
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeCancelMessageMoveTaskOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is set only when the body is not HttpBody.Empty. setMissing keeps any
        // Content-Type value already on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}

private val TASKHANDLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TaskHandle"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(TASKHANDLE_DESCRIPTOR)
}

internal fun serializeCancelMessageMoveTaskOperationBody(context: ExecutionContext, input: CancelMessageMoveTaskRequest): ByteArray {
    val serializer = JsonSerializer()
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null taskHandle writes no TaskHandle key, so the object is sent without it.
        input.taskHandle?.let { field(TASKHANDLE_DESCRIPTOR, it) }
    }
    // These bytes become the request body through HttpBody.fromBytes in serialize.
    return serializer.toByteArray()
}
