/*
 * Reads the JSON body of an EmptyBatchRequest error into its model. The class creates the builder
 * and, when a payload exists, hands it to deserializeEmptyBatchRequestError, which copies the
 * lowercase "message" member and ignores everything else.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.EmptyBatchRequest
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class EmptyBatchRequestDeserializer : HttpDeserializer.NonStreaming<EmptyBatchRequest> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): EmptyBatchRequest {
        val builder = EmptyBatchRequest.Builder()
        
        // A null payload leaves every builder field unset before correctErrors and build run.
        if (payload != null) deserializeEmptyBatchRequestError(builder, payload)
        
        builder.correctErrors()
        return builder.build()
    }

    
}

internal fun deserializeEmptyBatchRequestError(builder: EmptyBatchRequest.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
        
    }
    
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex returns null once the object ends, which exits the loop. Keys other
        // than "message" are passed over with skipValue, so extra members in the body do not fail
        // parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
