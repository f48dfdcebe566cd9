/*
 * Builds the JSON request body for TagQueue, writing the queue URL as a string and the tags as a
 * nested JSON object. Properties that are null are not written.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.TagQueueRequest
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

class TagQueueOperationSerializer : HttpSerializer.NonStreaming<TagQueueRequest> {
    override fun serialize(context: ExecutionContext, input: TagQueueRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeTagQueueOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}

private val QUEUEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueueUrl"))

/**
 * Declared as Map, so Tags is written as a JSON object keyed by tag name rather than as an array.
 */
private val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Tags"))

private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(QUEUEURL_DESCRIPTOR)
    field(TAGS_DESCRIPTOR)
}

internal fun serializeTagQueueOperationBody(context: ExecutionContext, input: TagQueueRequest): ByteArray {
    val serializer = JsonSerializer()
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        if (input.queueUrl != null) { field(QUEUEURL_DESCRIPTOR, input.queueUrl) }
        // Each map entry becomes one key/value pair inside Tags. An empty map still writes an
        // empty Tags object, while a null map omits Tags altogether.
        if (input.tags != null) { mapField(TAGS_DESCRIPTOR) {
            input.tags.forEach { (key, value) -> entry(key, value) }
        } }
    }
    return serializer.toByteArray()
}
