@file:JvmName("DeleteQueueOperationSerializerKt")

package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.DeleteQueueRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes the DeleteQueue body as a JSON object with one optional "QueueUrl" key. For example,
 * queueUrl = null gives an empty object.
 */
internal fun serializeDeleteQueueOperationBody(context: ExecutionContext, input: DeleteQueueRequest): ByteArray {
    val serializer = JsonSerializer()
    val QUEUEURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QueueUrl"))
    
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUEUEURL_DESCRIPTOR)
        
    }
    
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        
        // A null value is skipped rather than written, so the key is absent instead of holding
        // JSON null.
        input.queueUrl?.let { field(QUEUEURL_DESCRIPTOR, it) }
    }
    
    return serializer.toByteArray()
}
