/*
 * Converts an error response into an InvalidAttributeValue exception. The deserializer class
 * creates a builder and passes any payload to deserializeInvalidAttributeValueError. That function
 * copies the JSON "message" field into the builder, and the class then calls correctErrors before
 * building.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.InvalidAttributeValue
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class InvalidAttributeValueDeserializer : HttpDeserializer.NonStreaming<InvalidAttributeValue> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidAttributeValue {
        val builder = InvalidAttributeValue.Builder()
        // A null payload skips parsing entirely, and the builder still goes through correctErrors
        // and build.
        if (payload != null) {
            deserializeInvalidAttributeValueError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeInvalidAttributeValueError(builder: InvalidAttributeValue.Builder, payload: ByteArray) {
    val INVALIDATTRIBUTEVALUE_MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val PAYLOAD_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INVALIDATTRIBUTEVALUE_MESSAGE_DESCRIPTOR)
    }

    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(PAYLOAD_DESCRIPTOR) {
        loop@while (true) {
            // The loop stops when findNextFieldIndex returns null at the end of the object. A
            // matching "message" key is read as a string. Every other key's value is skipped, so
            // extra fields in the payload do not stop parsing.
            when (findNextFieldIndex()) {
                INVALIDATTRIBUTEVALUE_MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
