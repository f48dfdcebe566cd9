/*
 * Checks the behaviour shared by the queue operations' generated serializers and deserializers,
 * using the `ok`, `fails` and `body` helpers. Those helpers wrap a JSON string in a 200 or 400
 * `HttpCall`, or serialize a request and return its body. Each test feeds crafted JSON and headers
 * through one deserializer or serializer and compares the outcome. The areas covered are the error
 * path, which exception class each error code maps to, and how null, empty, missing and unknown
 * values are read and written. Every test is self-contained and relies on no call order.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.CancelMessageMoveTaskRequest
import aws.sdk.kotlin.services.sqs.model.ChangeMessageVisibilityRequest
import aws.sdk.kotlin.services.sqs.model.CreateQueueRequest
import aws.sdk.kotlin.services.sqs.model.DeleteMessageRequest
import aws.sdk.kotlin.services.sqs.model.DeleteQueueRequest
import aws.sdk.kotlin.services.sqs.model.GetQueueUrlRequest
import aws.sdk.kotlin.services.sqs.model.InvalidAddress
import aws.sdk.kotlin.services.sqs.model.ListDeadLetterSourceQueuesRequest
import aws.sdk.kotlin.services.sqs.model.MessageAttributeValue
import aws.sdk.kotlin.services.sqs.model.MessageSystemAttributeValue
import aws.sdk.kotlin.services.sqs.model.PurgeQueueRequest
import aws.sdk.kotlin.services.sqs.model.SqsException
import aws.sdk.kotlin.services.sqs.model.StartMessageMoveTaskRequest
import aws.sdk.kotlin.services.sqs.model.TagQueueRequest
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotNull
import kotlin.test.assertNull

/** The rules that every operation rests on: the error path, reading and writing. */
class RulesTest {
    /**
     * Nine operation deserializers that must handle error responses the same way;
     * `errorPathOfEveryOperation` runs every case against each of them.
     */
    private val deserializers = listOf(
        CreateQueueOperationDeserializer(),
        GetQueueUrlOperationDeserializer(),
        DeleteQueueOperationDeserializer(),
        GetQueueAttributesOperationDeserializer(),
        ListDeadLetterSourceQueuesOperationDeserializer(),
        SendMessageOperationDeserializer(),
        StartMessageMoveTaskOperationDeserializer(),
        CancelMessageMoveTaskOperationDeserializer(),
        ListMessageMoveTasksOperationDeserializer(),
    )

    /**
     * Each case posts a 400 response with a chosen body and headers and expects the exception
     * class and metadata the error path derives from them.
     */
    @Test
    fun errorPathOfEveryOperation() {
        for (deserializer in deserializers) {
            // Used as the assertion message, so a failure names the deserializer that broke the
            // rule.
            val name = deserializer::class.simpleName
            // The header names the code, over the body's, with its prefix and suffix cut off.
            val fromHeader = deserializer.fails<InvalidAddress>(
                """{"__type":"QueueDoesNotExist","message":"bad address"}""",
                "X-Amzn-ErrorType" to "example.queue#InvalidAddress:http://internal/",
                "X-Amzn-RequestId" to "req-1",
            )
            val metadata = fromHeader.sdkErrorMetadata.attributes
            assertEquals("bad address", fromHeader.message, name)
            assertEquals("InvalidAddress", metadata[ServiceErrorMetadata.ErrorCode], name)
            assertEquals("bad address", metadata[ServiceErrorMetadata.ErrorMessage], name)
            assertEquals("req-1", metadata[ServiceErrorMetadata.RequestId], name)
            // The raw response is stored alongside the code, message and request id, so callers
            // can inspect status and headers.
            assertNotNull(metadata[ServiceErrorMetadata.ProtocolResponse], name)

            // A code with no modelled exception falls back to the service's base exception and
            // still keeps the body's message and code.
            val unknown = deserializer.fails<SqsException>("""{"__type":"NoSuchCode","message":"service says no"}""")
            // `assertFailsWith` also accepts subclasses, so an exact class check is needed to
            // prove no specific exception was picked.
            assertEquals(SqsException::class, unknown::class, name)
            assertEquals("service says no", unknown.message, name)
            assertEquals("NoSuchCode", unknown.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorCode], name)

            // A body that is not a JSON object cannot be read for error details; the parse failure
            // is wrapped as the cause of a generic exception.
            val unparseable = deserializer.fails<SqsException>("<html>busy</html>")
            assertEquals("Failed to parse response as 'awsJson1_0' error", unparseable.message, name)
            assertNotNull(unparseable.cause, name)

            // The query-compatible header overrides the code. "Queue.InvalidAddress;Receiver"
            // splits into two parts, and Receiver maps to a Server error type. The exception class
            // still follows the body's "InvalidAddress".
            val query = deserializer.fails<InvalidAddress>(
                """{"__type":"InvalidAddress"}""",
                "x-amzn-query-error" to "Queue.InvalidAddress;Receiver",
            )
            assertEquals("Queue.InvalidAddress", query.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorCode], name)
            assertEquals(ServiceException.ErrorType.Server, query.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType], name)

            // "InvalidAddress" has no ';', so splitting yields one part and the header parse
            // throws. The exception then reports the parse failure but keeps the code read from
            // the body.
            val malformed = deserializer.fails<SqsException>("""{"__type":"InvalidAddress"}""", "x-amzn-query-error" to "InvalidAddress")
            assertEquals("Failed to parse awsQuery-compatible error", malformed.message, name)
            assertEquals("InvalidAddress", malformed.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorCode], name)
        }
    }

    @Test
    fun everyKnownCodeGivesItsOwnClientErrorType() {
        // For each listed code, the operation must throw the exception class of the same simple
        // name, typed as a client error.
        val known = mapOf(
            SendMessageOperationDeserializer() to listOf(
                "InvalidAddress", "InvalidMessageContents", "KmsAccessDenied", "KmsDisabled", "KmsInvalidKeyUsage",
                "KmsInvalidState", "KmsNotFound", "KmsOptInRequired", "KmsThrottled", "InvalidSecurity",
                "QueueDoesNotExist", "RequestThrottled", "UnsupportedOperation",
            ),
            CreateQueueOperationDeserializer() to listOf("QueueDeletedRecently", "QueueNameExists", "InvalidAttributeValue", "InvalidAttributeName"),
            ListMessageMoveTasksOperationDeserializer() to listOf("ResourceNotFoundException", "RequestThrottled"),
            GetQueueAttributesOperationDeserializer() to listOf("InvalidAttributeName", "UnsupportedOperation"),
        )
        for ((deserializer, codes) in known) {
            for (code in codes) {
                val e = deserializer.fails<SqsException>("""{"__type":"$code","message":"m-$code"}""")
                assertEquals(code, e::class.simpleName)
                assertEquals("m-$code", e.message)
                // The code is passed as the assertion message so the failing code shows in the
                // report.
                assertEquals(ServiceException.ErrorType.Client, e.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType], code)
            }
        }
    }

    @Test
    fun readingSkipsUnknownKeysAndRejectsNullsInCollections() {
        // Unknown keys are skipped however deeply nested their values are, and a null for an
        // optional top-level member leaves it null instead of failing.
        val result = ListDeadLetterSourceQueuesOperationDeserializer().ok(
            """{"Extra":{"a":[1,{"b":null}],"c":"d"},"queueUrls":["u1"],"More":[true,[]],"NextToken":null}""",
        )
        assertEquals(listOf("u1"), result.queueUrls)
        assertNull(result.nextToken)

        // A null inside a list or map, at any depth, is rejected rather than dropped or kept as
        // null.
        assertFailsWith<DeserializationException> { ListDeadLetterSourceQueuesOperationDeserializer().ok("""{"queueUrls":["u1",null]}""") }
        assertFailsWith<DeserializationException> { GetQueueAttributesOperationDeserializer().ok("""{"Attributes":{"DelaySeconds":null}}""") }
        assertFailsWith<DeserializationException> { ListMessageMoveTasksOperationDeserializer().ok("""{"Results":[null]}""") }
        val messages = listOf(
            """{"Attributes":{"SenderId":null}}""",
            """{"MessageAttributes":{"k":null}}""",
            """{"MessageAttributes":{"k":{"StringListValues":[null]}}}""",
            """{"MessageAttributes":{"k":{"BinaryListValues":[null]}}}""",
        )
        for (message in messages) {
            // The message shape is read directly through its document reader, since these nulls
            // sit in nested maps and lists of one message.
            assertFailsWith<DeserializationException>(message) { deserializeMessageDocument(JsonDeserializer(message.toByteArray())) }
        }
        // A read attribute value with no DataType still builds.
        val attribute = deserializeMessageDocument(JsonDeserializer("""{"MessageAttributes":{"k":{"StringValue":"v"}}}""".toByteArray()))
        // Reading does not insist on DataType; the built value carries the default checked here.
        assertEquals("", attribute.messageAttributes!!.getValue("k").dataType)
    }

    @Test
    fun missingPayloadGivesResultWithNothingSet() {
        // A null payload reaches each deserializer as "no body", and the result comes back with
        // every member unset.
        assertNull(CreateQueueOperationDeserializer().ok(null).queueUrl)
        assertNull(GetQueueUrlOperationDeserializer().ok(null).queueUrl)
        assertNull(GetQueueAttributesOperationDeserializer().ok(null).attributes)
        assertNull(ListDeadLetterSourceQueuesOperationDeserializer().ok(null).queueUrls)
        assertNull(SendMessageOperationDeserializer().ok(null).messageId)
        assertNull(StartMessageMoveTaskOperationDeserializer().ok(null).taskHandle)
        assertNull(CancelMessageMoveTaskOperationDeserializer().ok(null).approximateNumberOfMessagesMoved)
        assertNull(ListMessageMoveTasksOperationDeserializer().ok(null).results)
        // The error-shape deserializer also accepts a missing body, giving an exception with no
        // message.
        assertNull(InvalidAddressDeserializer().deserialize(context, call(400), null).message)
    }

    @Test
    fun writingLeavesOutNullMembersAndKeepsEmptyListsAndDataType() {
        // `body` also checks that each request is a POST to "/" with the JSON 1.0 content type.
        // Every request built with no members must serialize to an empty object.
        val bodies = listOf(
            CreateQueueOperationSerializer().body(CreateQueueRequest {}),
            GetQueueUrlOperationSerializer().body(GetQueueUrlRequest {}),
            DeleteQueueOperationSerializer().body(DeleteQueueRequest {}),
            PurgeQueueOperationSerializer().body(PurgeQueueRequest {}),
            TagQueueOperationSerializer().body(TagQueueRequest {}),
            ListDeadLetterSourceQueuesOperationSerializer().body(ListDeadLetterSourceQueuesRequest {}),
            DeleteMessageOperationSerializer().body(DeleteMessageRequest {}),
            ChangeMessageVisibilityOperationSerializer().body(ChangeMessageVisibilityRequest {}),
            StartMessageMoveTaskOperationSerializer().body(StartMessageMoveTaskRequest {}),
            CancelMessageMoveTaskOperationSerializer().body(CancelMessageMoveTaskRequest {}),
        )
        bodies.forEach { assertEquals("{}", it) }
        // An empty map is still written, so an empty value stays distinct from an unset one.
        assertEquals("""{"Tags":{}}""", TagQueueOperationSerializer().body(TagQueueRequest { tags = emptyMap() }))

        val attribute = JsonSerializer()
        // Attribute values are written through their document serializer. The expected string
        // fixes both the key order and that empty lists appear.
        serializeMessageAttributeValueDocument(attribute, MessageAttributeValue {
            dataType = "String"
            stringListValues = emptyList()
            binaryListValues = emptyList()
        })
        assertEquals("""{"StringListValues":[],"BinaryListValues":[],"DataType":"String"}""", String(attribute.toByteArray()))
        val system = JsonSerializer()
        // Only the members that were set are written; unset binary lists are left out of the
        // output.
        serializeMessageSystemAttributeValueDocument(system, MessageSystemAttributeValue {
            dataType = "Number"
            stringListValues = emptyList()
        })
        assertEquals("""{"StringListValues":[],"DataType":"Number"}""", String(system.toByteArray()))
    }
}
