/*
 * Tests document readers and writers, batch result entries, error-shape deserializers and modeled
 * exceptions one piece at a time, each against literal JSON. Documents are read through json,
 * which wraps a string in a JsonDeserializer. They are written through JsonSerializer, and its
 * bytes are compared as exact strings, so member order is part of what is checked. Error shapes
 * are checked for their class, their message and the error type that errorType reads.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.BatchRequestTooLong
import aws.sdk.kotlin.services.sqs.model.EmptyBatchRequest
import aws.sdk.kotlin.services.sqs.model.InvalidAddress
import aws.sdk.kotlin.services.sqs.model.InvalidAttributeName
import aws.sdk.kotlin.services.sqs.model.InvalidAttributeValue
import aws.sdk.kotlin.services.sqs.model.InvalidBatchEntryId
import aws.sdk.kotlin.services.sqs.model.InvalidIdFormat
import aws.sdk.kotlin.services.sqs.model.MessageAttributeValue
import aws.sdk.kotlin.services.sqs.model.MessageSystemAttributeName
import aws.sdk.kotlin.services.sqs.model.MessageSystemAttributeValue
import aws.sdk.kotlin.services.sqs.model.OverLimit
import aws.sdk.kotlin.services.sqs.model.PurgeQueueInProgress
import aws.sdk.kotlin.services.sqs.model.SqsException
import aws.sdk.kotlin.services.sqs.model.TooManyEntriesInBatchRequest
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import kotlin.test.Test
import kotlin.test.assertContentEquals
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlin.test.assertNotSame
import kotlin.test.assertNull

/** The documents, batch entries, error shapes and modeled exceptions, each used on its own. */
class DocumentsTest {
    /**
     * Gives a reader over the UTF-8 bytes of the text, since the document readers expect a
     * Deserializer rather than a string.
     */
    private fun json(text: String) = JsonDeserializer(text.toByteArray())

    /**
     * Reads the error type recorded in the exception's error metadata attributes, for comparison
     * with ServiceException.ErrorType.Client.
     */
    private fun SqsException.errorType() = sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType]

    @Test
    fun messageDocuments() {
        val message = deserializeMessageDocument(json(
            """{"Attributes":{"SenderId":"AID1","SentTimestamp":"1700000000000"},"Body":"hello","MD5OfBody":"m1",
            "MD5OfMessageAttributes":"m2","MessageAttributes":{"colour":{"DataType":"String","StringValue":"red",
            "StringListValues":["a","b"],"BinaryValue":"AQID","BinaryListValues":["/w=="]}},"MessageId":"id-1","ReceiptHandle":"rh-1"}""",
        ))
        // Attribute map keys are MessageSystemAttributeName values, so lookups go through
        // fromValue rather than raw strings.
        assertEquals("AID1", message.attributes!![MessageSystemAttributeName.fromValue("SenderId")])
        assertEquals("1700000000000", message.attributes!![MessageSystemAttributeName.fromValue("SentTimestamp")])
        // Five string members are checked in one assertion by listing them in a fixed order.
        assertEquals(listOf("hello", "m1", "m2", "id-1", "rh-1"), with(message) { listOf(body, md5OfBody, md5OfMessageAttributes, messageId, receiptHandle) })
        val colour = message.messageAttributes!!.getValue("colour")
        assertEquals("String", colour.dataType)
        assertEquals("red", colour.stringValue)
        assertEquals(listOf("a", "b"), colour.stringListValues)
        // Binary values come in as Base64.
        assertContentEquals(byteArrayOf(1, 2, 3), colour.binaryValue)
        // The single list element must come back as one byte, -1, the signed form of 255.
        assertContentEquals(byteArrayOf(-1), colour.binaryListValues!!.single())

        val attribute = JsonSerializer()
        serializeMessageAttributeValueDocument(attribute, MessageAttributeValue {
            dataType = "Binary"
            binaryValue = byteArrayOf(1, 2, 3)
            binaryListValues = listOf(byteArrayOf(-1))
            stringValue = "s"
            stringListValues = listOf("x")
        })
        // The writer's order, StringValue, BinaryValue, StringListValues, BinaryListValues,
        // DataType, differs from the reader's alphabetical descriptors; the assertion compares
        // exact text, so it pins that order.
        assertEquals(
            """{"StringValue":"s","BinaryValue":"AQID","StringListValues":["x"],"BinaryListValues":["/w=="],"DataType":"Binary"}""",
            String(attribute.toByteArray()),
        )
        val system = JsonSerializer()
        serializeMessageSystemAttributeValueDocument(system, MessageSystemAttributeValue {
            dataType = "String"
            stringValue = "Root=1-abc"
            binaryListValues = listOf(byteArrayOf(1, 2, 3))
        })
        // stringListValues and binaryValue were never set and do not appear, so unset members are
        // left out of the output.
        assertEquals("""{"StringValue":"Root=1-abc","BinaryListValues":["AQID"],"DataType":"String"}""", String(system.toByteArray()))
    }

    @Test
    fun batchResultEntries() {
        val error = deserializeBatchResultErrorEntryDocument(json("""{"Code":"InternalError","Id":"e-1","Message":"try again","SenderFault":false}"""))
        // SenderFault comes back as the Boolean false, not a string.
        assertEquals(listOf<Any?>("InternalError", "e-1", "try again", false), with(error) { listOf(code, id, message, senderFault) })
        // An entry holding only Id is enough for the read to succeed and return that Id.
        assertEquals("e-2", deserializeChangeMessageVisibilityBatchResultEntryDocument(json("""{"Id":"e-2"}""")).id)
    }

    @Test
    fun errorShapesReadOnTheirOwn() {
        // Each reader is paired with the exact class it must produce; the second element is typed
        // Any because it holds a KClass.
        val shapes: List<Pair<HttpDeserializer.NonStreaming<out SqsException>, Any>> = listOf(
            EmptyBatchRequestDeserializer() to EmptyBatchRequest::class,
            InvalidAddressDeserializer() to InvalidAddress::class,
            InvalidAttributeNameDeserializer() to InvalidAttributeName::class,
            InvalidAttributeValueDeserializer() to InvalidAttributeValue::class,
            BatchRequestTooLongDeserializer() to BatchRequestTooLong::class,
            OverLimitDeserializer() to OverLimit::class,
            PurgeQueueInProgressDeserializer() to PurgeQueueInProgress::class,
            TooManyEntriesInBatchRequestDeserializer() to TooManyEntriesInBatchRequest::class,
        )
        for ((deserializer, type) in shapes) {
            // The body carries an extra numeric "Code" member beside "message"; each reader must
            // still land the message.
            val e = deserializer.deserialize(context, call(400), """{"Code":1,"message":"why"}""".toByteArray())
            // Compares runtime classes, so a subclass or a different error class fails.
            assertEquals(type, e::class)
            // The "$type" argument names the failing shape in the assertion message.
            assertEquals("why", e.message, "$type")
            assertEquals(ServiceException.ErrorType.Client, e.errorType(), "$type")
        }
        // MessageNotInflight carries no message; its deserializer reads nothing.
        val notInflight = MessageNotInflightDeserializer().deserialize(context, call(400), """{"message":"why"}""".toByteArray())
        assertNull(notInflight.message)
        // Even with no message read, the error type is still Client.
        assertEquals(ServiceException.ErrorType.Client, notInflight.errorType())
    }

    @Test
    @Suppress("DEPRECATION")
    fun modeledExceptionsBuildCopyCompareAndPrint() {
        // Each Triple holds the built exception, an unchanged copy, and a copy whose message
        // changes from "m" to "n".
        val cases = listOf(
            InvalidAddress { message = "m" }.let { Triple(it, it.copy(), it.copy { message = "n" }) },
            InvalidAttributeName { message = "m" }.let { Triple(it, it.copy(), it.copy { message = "n" }) },
            InvalidAttributeValue { message = "m" }.let { Triple(it, it.copy(), it.copy { message = "n" }) },
            InvalidBatchEntryId { message = "m" }.let { Triple(it, it.copy(), it.copy { message = "n" }) },
        )
        for ((built, copy, changed) in cases) {
            val name = built::class.simpleName
            assertEquals("m", built.message)
            assertEquals(built, copy)
            // Equal yet a distinct object: copy returns a new instance.
            assertNotSame(built, copy)
            assertEquals(built.hashCode(), copy.hashCode())
            assertNotEquals(built, changed)
            // toString prints the class name and its one member, here "InvalidAddress(message=n)"
            // for the first case.
            assertEquals("$name(message=n)", changed.toString())
            for (e in listOf(built, copy, changed)) assertEquals(ServiceException.ErrorType.Client, e.errorType(), "$name")
        }
        // Equal messages in different classes are not equal.
        assertNotEquals<SqsException>(InvalidAddress { message = "m" }, InvalidAttributeName { message = "m" })
        val idFormat = InvalidIdFormat {}
        assertEquals(idFormat, InvalidIdFormat {})
        // With no members, the hash equals the class's own hashCode, and two empty instances
        // compare equal.
        assertEquals(InvalidIdFormat::class.hashCode(), idFormat.hashCode())
        assertEquals("InvalidIdFormat()", idFormat.toString())
        assertEquals(ServiceException.ErrorType.Client, idFormat.errorType())
    }
}
