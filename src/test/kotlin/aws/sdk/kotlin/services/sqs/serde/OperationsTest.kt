/*
 * Tests each operation's serializer and deserializer together, as a caller would use them. Request
 * bodies are compared as exact JSON strings, so member names, casing, order and numeric versus
 * string values are all pinned. Success payloads are checked field by field. Error payloads are
 * checked for the expected exception class and its message.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.CancelMessageMoveTaskRequest
import aws.sdk.kotlin.services.sqs.model.ChangeMessageVisibilityRequest
import aws.sdk.kotlin.services.sqs.model.CreateQueueRequest
import aws.sdk.kotlin.services.sqs.model.DeleteMessageRequest
import aws.sdk.kotlin.services.sqs.model.DeleteQueueRequest
import aws.sdk.kotlin.services.sqs.model.GetQueueUrlRequest
import aws.sdk.kotlin.services.sqs.model.InvalidAttributeName
import aws.sdk.kotlin.services.sqs.model.InvalidMessageContents
import aws.sdk.kotlin.services.sqs.model.InvalidSecurity
import aws.sdk.kotlin.services.sqs.model.ListDeadLetterSourceQueuesRequest
import aws.sdk.kotlin.services.sqs.model.PurgeQueueRequest
import aws.sdk.kotlin.services.sqs.model.QueueAttributeName
import aws.sdk.kotlin.services.sqs.model.QueueDoesNotExist
import aws.sdk.kotlin.services.sqs.model.QueueNameExists
import aws.sdk.kotlin.services.sqs.model.RequestThrottled
import aws.sdk.kotlin.services.sqs.model.ResourceNotFoundException
import aws.sdk.kotlin.services.sqs.model.StartMessageMoveTaskRequest
import aws.sdk.kotlin.services.sqs.model.TagQueueRequest
import aws.sdk.kotlin.services.sqs.model.UnsupportedOperation
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotNull

/** One test an operation, from its serializer and deserializer as a caller uses them. */
class OperationsTest {
    @Test
    fun createQueue() {
        // The request sets attributes, name and tags, so all three members must show up in the
        // body.
        val body = CreateQueueOperationSerializer().body(CreateQueueRequest {
            attributes = mapOf(QueueAttributeName.fromValue("DelaySeconds") to "5")
            queueName = "orders"
            tags = mapOf("team" to "blue")
        })
        // Attribute keys go out as their names; tags go under the lowercase "tags" key.
        assertEquals("""{"Attributes":{"DelaySeconds":"5"},"QueueName":"orders","tags":{"team":"blue"}}""", body)
        // A success payload's QueueUrl must reach the output's queueUrl unchanged.
        assertEquals("https://q/1/orders", CreateQueueOperationDeserializer().ok("""{"QueueUrl":"https://q/1/orders"}""").queueUrl)
        // The "__type" member names QueueNameExists, the class passed to fails, and "message" must
        // reach the exception.
        val e = CreateQueueOperationDeserializer().fails<QueueNameExists>("""{"__type":"QueueNameExists","message":"taken"}""")
        assertEquals("taken", e.message)
    }

    @Test
    fun getQueueUrl() {
        val body = GetQueueUrlOperationSerializer().body(GetQueueUrlRequest {
            queueName = "orders"
            queueOwnerAwsAccountId = "111122223333"
        })
        // The wire name is "QueueOwnerAWSAccountId" with uppercase AWS, while the Kotlin property
        // is queueOwnerAwsAccountId.
        assertEquals("""{"QueueName":"orders","QueueOwnerAWSAccountId":"111122223333"}""", body)
        assertEquals("https://q/1/orders", GetQueueUrlOperationDeserializer().ok("""{"QueueUrl":"https://q/1/orders"}""").queueUrl)
        val e = GetQueueUrlOperationDeserializer().fails<QueueDoesNotExist>("""{"__type":"QueueDoesNotExist","message":"none"}""")
        assertEquals("none", e.message)
    }

    @Test
    fun deleteQueue() {
        assertEquals("""{"QueueUrl":"https://q/1/orders"}""", DeleteQueueOperationSerializer().body(DeleteQueueRequest { queueUrl = "https://q/1/orders" }))
        // An empty JSON object must still yield a non-null output.
        assertNotNull(DeleteQueueOperationDeserializer().ok("{}"))
        // This error case uses RequestThrottled, whose reader takes "message" like the other error
        // shapes.
        val e = DeleteQueueOperationDeserializer().fails<RequestThrottled>("""{"__type":"RequestThrottled","message":"slow down"}""")
        assertEquals("slow down", e.message)
    }

    @Test
    fun purgeQueue() {
        // The only member set is QueueUrl, and the body holds nothing else.
        assertEquals("""{"QueueUrl":"https://q/1/orders"}""", PurgeQueueOperationSerializer().body(PurgeQueueRequest { queueUrl = "https://q/1/orders" }))
    }

    @Test
    fun tagQueue() {
        val body = TagQueueOperationSerializer().body(TagQueueRequest {
            queueUrl = "https://q/1/orders"
            tags = mapOf("team" to "blue", "env" to "test")
        })
        // mapOf keeps insertion order, so "team" precedes "env" in the expected text; swapping the
        // map entries would break the exact match.
        assertEquals("""{"QueueUrl":"https://q/1/orders","Tags":{"team":"blue","env":"test"}}""", body)
    }

    @Test
    fun getQueueAttributes() {
        val result = GetQueueAttributesOperationDeserializer().ok("""{"Attributes":{"DelaySeconds":"5","VisibilityTimeout":"30"}}""")
        // String keys from the payload come back as QueueAttributeName values, compared through
        // fromValue.
        assertEquals(
            mapOf(QueueAttributeName.fromValue("DelaySeconds") to "5", QueueAttributeName.fromValue("VisibilityTimeout") to "30"),
            result.attributes,
        )
        // The error payload names InvalidAttributeName, and its message must come through.
        val e = GetQueueAttributesOperationDeserializer().fails<InvalidAttributeName>("""{"__type":"InvalidAttributeName","message":"no such attribute"}""")
        assertEquals("no such attribute", e.message)
    }

    @Test
    fun listDeadLetterSourceQueues() {
        val body = ListDeadLetterSourceQueuesOperationSerializer().body(ListDeadLetterSourceQueuesRequest {
            maxResults = 10
            nextToken = "n1"
            queueUrl = "https://q/1/dlq"
        })
        // MaxResults is written as the number 10, not a quoted string, next to the two string
        // members.
        assertEquals("""{"MaxResults":10,"NextToken":"n1","QueueUrl":"https://q/1/dlq"}""", body)
        // Here the list key is lowercase "queueUrls" while NextToken is capitalized; both must be
        // read.
        val result = ListDeadLetterSourceQueuesOperationDeserializer().ok("""{"queueUrls":["https://q/1/a","https://q/1/b"],"NextToken":"n2"}""")
        assertEquals(listOf("https://q/1/a", "https://q/1/b"), result.queueUrls)
        assertEquals("n2", result.nextToken)
        val e = ListDeadLetterSourceQueuesOperationDeserializer().fails<QueueDoesNotExist>("""{"__type":"QueueDoesNotExist","message":"none"}""")
        assertEquals("none", e.message)
    }

    @Test
    fun sendMessage() {
        val result = SendMessageOperationDeserializer().ok(
            """{"MD5OfMessageAttributes":"a1","MD5OfMessageBody":"b2","MD5OfMessageSystemAttributes":"c3","MessageId":"m-1","SequenceNumber":"77"}""",
        )
        // SequenceNumber arrives as the string "77" and stays a string.
        assertEquals(listOf("a1", "b2", "c3", "m-1", "77"), with(result) { listOf(md5OfMessageAttributes, md5OfMessageBody, md5OfMessageSystemAttributes, messageId, sequenceNumber) })
        val e = SendMessageOperationDeserializer().fails<InvalidMessageContents>("""{"__type":"InvalidMessageContents","message":"bad chars"}""")
        assertEquals("bad chars", e.message)
    }

    @Test
    fun deleteMessage() {
        val body = DeleteMessageOperationSerializer().body(DeleteMessageRequest {
            queueUrl = "https://q/1/orders"
            receiptHandle = "rh-1"
        })
        // QueueUrl is written before ReceiptHandle in the expected text.
        assertEquals("""{"QueueUrl":"https://q/1/orders","ReceiptHandle":"rh-1"}""", body)
    }

    @Test
    fun changeMessageVisibility() {
        val body = ChangeMessageVisibilityOperationSerializer().body(ChangeMessageVisibilityRequest {
            queueUrl = "https://q/1/orders"
            receiptHandle = "rh-1"
            visibilityTimeout = 45
        })
        // VisibilityTimeout 45 is written as a bare number after the two strings.
        assertEquals("""{"QueueUrl":"https://q/1/orders","ReceiptHandle":"rh-1","VisibilityTimeout":45}""", body)
    }

    @Test
    fun startMessageMoveTask() {
        val body = StartMessageMoveTaskOperationSerializer().body(StartMessageMoveTaskRequest {
            destinationArn = "arn:dest"
            maxNumberOfMessagesPerSecond = 50
            sourceArn = "arn:src"
        })
        // Members appear in the order DestinationArn, MaxNumberOfMessagesPerSecond, SourceArn,
        // with the rate written as the bare number 50.
        assertEquals("""{"DestinationArn":"arn:dest","MaxNumberOfMessagesPerSecond":50,"SourceArn":"arn:src"}""", body)
        assertEquals("th-1", StartMessageMoveTaskOperationDeserializer().ok("""{"TaskHandle":"th-1"}""").taskHandle)
        // UnsupportedOperation is the error this operation's reader must recognize here.
        val e = StartMessageMoveTaskOperationDeserializer().fails<UnsupportedOperation>("""{"__type":"UnsupportedOperation","message":"not here"}""")
        assertEquals("not here", e.message)
    }

    @Test
    fun cancelMessageMoveTask() {
        assertEquals("""{"TaskHandle":"th-1"}""", CancelMessageMoveTaskOperationSerializer().body(CancelMessageMoveTaskRequest { taskHandle = "th-1" }))
        // The moved count must compare equal to 1234L, so it is read as a Long, not an Int.
        assertEquals(1234L, CancelMessageMoveTaskOperationDeserializer().ok("""{"ApproximateNumberOfMessagesMoved":1234}""").approximateNumberOfMessagesMoved)
        // The error payload names ResourceNotFoundException; its message "no task" must come
        // through.
        val e = CancelMessageMoveTaskOperationDeserializer().fails<ResourceNotFoundException>("""{"__type":"ResourceNotFoundException","message":"no task"}""")
        assertEquals("no task", e.message)
    }

    @Test
    fun listMessageMoveTasks() {
        // The Results array holds two objects, a full one and one carrying only Status, so both a
        // complete and a sparse object are read as entries.
        val result = ListMessageMoveTasksOperationDeserializer().ok(
            """{"Results":[{"TaskHandle":"th-1","Status":"RUNNING","SourceArn":"arn:src","DestinationArn":"arn:dest",
            "MaxNumberOfMessagesPerSecond":50,"ApproximateNumberOfMessagesMoved":3000000000,"ApproximateNumberOfMessagesToMove":10,
            "FailureReason":"none","StartedTimestamp":1700000000000},{"Status":"FAILED"}]}""",
        )
        val first = result.results!![0]
        // listOf<Any?> compares boxed values, so types matter: 50 must be an Int while 3000000000L
        // and 10L must be Long, and 3000000000 would not fit an Int, whose maximum is 2147483647.
        assertEquals(
            listOf<Any?>("th-1", "RUNNING", "arn:src", "arn:dest", 50, 3000000000L, 10L, "none", 1700000000000L),
            with(first) { listOf(taskHandle, status, sourceArn, destinationArn, maxNumberOfMessagesPerSecond, approximateNumberOfMessagesMoved, approximateNumberOfMessagesToMove, failureReason, startedTimestamp) },
        )
        // The sparse second entry still reads, with its Status "FAILED".
        assertEquals("FAILED", result.results!![1].status)
        // The error payload names InvalidSecurity, and "use https" must come through as the
        // message.
        val e = ListMessageMoveTasksOperationDeserializer().fails<InvalidSecurity>("""{"__type":"InvalidSecurity","message":"use https"}""")
        assertEquals("use https", e.message)
    }
}
