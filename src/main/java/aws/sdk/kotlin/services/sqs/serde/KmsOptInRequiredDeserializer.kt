/*
 * Produces a KmsOptInRequired exception from an error response. deserialize owns the builder and
 * finishes it, while deserializeKmsOptInRequiredError only copies the "message" member out of the
 * JSON body.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.KmsOptInRequired
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class KmsOptInRequiredDeserializer : HttpDeserializer.NonStreaming<KmsOptInRequired> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): KmsOptInRequired {
        val builder = KmsOptInRequired.Builder()
        // Parsing happens only for a non-null body; an absent body still yields a built exception.
        if (payload != null) {
            deserializeKmsOptInRequiredError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

private val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
/**
 * Lists the single field that findNextFieldIndex may report for this shape.
 */
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(MESSAGE_DESCRIPTOR)
}

internal fun deserializeKmsOptInRequiredError(builder: KmsOptInRequired.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Members other than "message" are passed over with skipValue, so extra keys in the
            // body do not stop the read.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
