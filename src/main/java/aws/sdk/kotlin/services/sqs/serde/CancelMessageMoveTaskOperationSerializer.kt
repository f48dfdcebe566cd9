package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.CancelMessageMoveTaskRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

private val TASKHANDLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TaskHandle"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(TASKHANDLE_DESCRIPTOR)
}

internal fun serializeCancelMessageMoveTaskOperationBody(context: ExecutionContext, input: CancelMessageMoveTaskRequest): ByteArray {
    val serializer = JsonSerializer()
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null taskHandle omits the key entirely instead of writing a JSON null; the object is
        // still written, just without it.
        input.taskHandle?.let { field(TASKHANDLE_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
