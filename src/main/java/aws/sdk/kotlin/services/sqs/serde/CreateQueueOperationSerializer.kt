/*
 * Builds the HTTP request for creating a queue: a POST to the root path whose body is a JSON
 * object written by serializeCreateQueueOperationBody. That function writes the request's two maps
 * and its queue name against the file-level descriptors, each one only when it is non-null. The
 * Content-Type header is set for a non-empty body unless one is already present.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.CreateQueueRequest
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

class CreateQueueOperationSerializer : HttpSerializer.NonStreaming<CreateQueueRequest> {
    override fun serialize(context: ExecutionContext, input: CreateQueueRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeCreateQueueOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }
        return builder
    }
}

/**
 * Map kind makes the serializer emit a nested JSON object, not a list.
 */
private val ATTRIBUTES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Attributes"))
private val QUEUENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueueName"))
/**
 * Wire name is lowercase "tags", unlike the other members. It must stay as written.
 */
private val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(ATTRIBUTES_DESCRIPTOR)
    field(QUEUENAME_DESCRIPTOR)
    field(TAGS_DESCRIPTOR)
}

/**
 * Example: attributes null, queueName "orders" and tags {"env": "dev"} give
 * {"QueueName":"orders","tags":{"env":"dev"}}.
 */
internal fun serializeCreateQueueOperationBody(context: ExecutionContext, input: CreateQueueRequest): ByteArray {
    val serializer = JsonSerializer()
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null map omits the field. An empty map writes an empty JSON object.
        input.attributes?.let { map ->
            mapField(ATTRIBUTES_DESCRIPTOR) {
                // Attribute keys are wrapped values, so their `.value` string is written as the
                // key. Tag keys below are plain strings.
                map.forEach { (key, value) ->
                    entry(key.value, value)
                }
            }
        }
        // An empty name string is still written, because only null is dropped.
        input.queueName?.let { field(QUEUENAME_DESCRIPTOR, it) }
        input.tags?.let { map ->
            mapField(TAGS_DESCRIPTOR) {
                // Entries are written in the map's iteration order, and keys are unique because
                // they are map keys.
                map.forEach { (key, value) ->
                    entry(key, value)
                }
            }
        }
    }
    // Each call makes its own JsonSerializer, so concurrent calls share only the file-level
    // descriptors.
    return serializer.toByteArray()
}
