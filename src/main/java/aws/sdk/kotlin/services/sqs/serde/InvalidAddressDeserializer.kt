/*
 * Turns an error response body into an InvalidAddress exception. The deserializer class creates a
 * builder and, when a payload exists, lets deserializeInvalidAddressError fill its message from
 * the JSON. In both cases correctErrors then runs on the builder before build.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.InvalidAddress
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class InvalidAddressDeserializer : HttpDeserializer.NonStreaming<InvalidAddress> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidAddress {
        val builder = InvalidAddress.Builder()
        // A null payload means nothing is read, and the builder goes straight to correctErrors and
        // build.
        if (payload != null) {
            deserializeInvalidAddressError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeInvalidAddressError(builder: InvalidAddress.Builder, payload: ByteArray) {
    val INVALIDADDRESS_MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val PAYLOAD_DESCRIPTOR = SdkObjectDescriptor.build {
        field(INVALIDADDRESS_MESSAGE_DESCRIPTOR)
    }

    val deserializer = JsonDeserializer(payload)
    deserializer.deserializeStruct(PAYLOAD_DESCRIPTOR) {
        loop@while (true) {
            // Keys are read until findNextFieldIndex returns null at the end of the object. Only
            // "message" is stored, and the value of any other key is skipped so that parsing can
            // move past it.
            when (findNextFieldIndex()) {
                INVALIDADDRESS_MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
