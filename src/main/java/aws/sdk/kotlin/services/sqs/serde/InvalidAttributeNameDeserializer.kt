/*
 * Converts an error response into an InvalidAttributeName exception. The deserializer class starts
 * an empty builder and passes any payload to deserializeInvalidAttributeNameError. That function
 * reads the JSON "message" field into the builder, and the class then calls correctErrors and
 * build.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.InvalidAttributeName
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class InvalidAttributeNameDeserializer : HttpDeserializer.NonStreaming<InvalidAttributeName> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidAttributeName {
        val builder = InvalidAttributeName.Builder()
        // With no payload no parsing happens, but correctErrors and build still run, so a result
        // is always returned.
        if (payload != null) {
            deserializeInvalidAttributeNameError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeInvalidAttributeNameError(builder: InvalidAttributeName.Builder, payload: ByteArray) {
    val INVALIDATTRIBUTENAME_MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val PAYLOAD_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INVALIDATTRIBUTENAME_MESSAGE_DESCRIPTOR)
    }

    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(PAYLOAD_DESCRIPTOR) {
        loop@while (true) {
            // findNextFieldIndex matches each JSON key against the descriptor's "message" name and
            // returns null once the object is exhausted, which ends the loop. Unknown keys, for
            // example an extra "code" entry, fall to skipValue, which discards their value so the
            // next key can be read.
            when (findNextFieldIndex()) {
                INVALIDATTRIBUTENAME_MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
