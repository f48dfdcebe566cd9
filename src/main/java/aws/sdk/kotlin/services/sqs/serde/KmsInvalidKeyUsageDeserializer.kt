/*
 * Reads a KmsInvalidKeyUsage error response into its exception type.
 * deserializeKmsInvalidKeyUsageError fills the builder from the JSON body, and the builder then
 * goes through correctErrors and is built.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.KmsInvalidKeyUsage
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class KmsInvalidKeyUsageDeserializer : HttpDeserializer.NonStreaming<KmsInvalidKeyUsage> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): KmsInvalidKeyUsage {
        val builder = KmsInvalidKeyUsage.Builder()
        // Only a non-null body is parsed; without one the builder's message is never assigned.
        if (payload != null) {
            deserializeKmsInvalidKeyUsageError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Private top-level values are visible only in this file, so these descriptor names do not clash
 * with the same names in the other error deserializers.
 */
private val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(MESSAGE_DESCRIPTOR)
}

internal fun deserializeKmsInvalidKeyUsageError(builder: KmsInvalidKeyUsage.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Returns null once the object closes, which ends the loop; unknown members fall to
            // skipValue.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
