/*
 * Reads one ListMessageMoveTasksResultEntry from a JSON object. Unlike the error readers, it takes
 * a Deserializer rather than raw bytes, so it reads from wherever the caller's reader stands. It
 * walks the object's members, stores each known one in a builder, then runs correctErrors and
 * returns the built entry.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.ListMessageMoveTasksResultEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Read as Long because counts such as 3000000000 are beyond Int's maximum of 2147483647.
 */
private val APPROXIMATENUMBEROFMESSAGESMOVED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("ApproximateNumberOfMessagesMoved"))
private val APPROXIMATENUMBEROFMESSAGESTOMOVE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("ApproximateNumberOfMessagesToMove"))
private val DESTINATIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DestinationArn"))
private val FAILUREREASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FailureReason"))
/**
 * The one Integer member; it is read with deserializeInt, so callers get an Int, unlike the three
 * Long members.
 */
private val MAXNUMBEROFMESSAGESPERSECOND_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxNumberOfMessagesPerSecond"))
private val SOURCEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceArn"))
/**
 * A plain Long number, for example 1700000000000, not a parsed timestamp type.
 */
private val STARTEDTIMESTAMP_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("StartedTimestamp"))
private val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Status"))
private val TASKHANDLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TaskHandle"))
/**
 * findNextFieldIndex matches JSON keys against the fields registered here and reports the matched
 * descriptor's index, which the when branches compare against.
 */
private val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    field(APPROXIMATENUMBEROFMESSAGESMOVED_DESCRIPTOR)
    field(APPROXIMATENUMBEROFMESSAGESTOMOVE_DESCRIPTOR)
    field(DESTINATIONARN_DESCRIPTOR)
    field(FAILUREREASON_DESCRIPTOR)
    field(MAXNUMBEROFMESSAGESPERSECOND_DESCRIPTOR)
    field(SOURCEARN_DESCRIPTOR)
    field(STARTEDTIMESTAMP_DESCRIPTOR)
    field(STATUS_DESCRIPTOR)
    field(TASKHANDLE_DESCRIPTOR)
}

internal fun deserializeListMessageMoveTasksResultEntryDocument(deserializer: Deserializer): ListMessageMoveTasksResultEntry {
    val builder = ListMessageMoveTasksResultEntry.Builder()
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                APPROXIMATENUMBEROFMESSAGESMOVED_DESCRIPTOR.index -> builder.approximateNumberOfMessagesMoved = deserializeLong()
                APPROXIMATENUMBEROFMESSAGESTOMOVE_DESCRIPTOR.index -> builder.approximateNumberOfMessagesToMove = deserializeLong()
                DESTINATIONARN_DESCRIPTOR.index -> builder.destinationArn = deserializeString()
                FAILUREREASON_DESCRIPTOR.index -> builder.failureReason = deserializeString()
                MAXNUMBEROFMESSAGESPERSECOND_DESCRIPTOR.index -> builder.maxNumberOfMessagesPerSecond = deserializeInt()
                SOURCEARN_DESCRIPTOR.index -> builder.sourceArn = deserializeString()
                STARTEDTIMESTAMP_DESCRIPTOR.index -> builder.startedTimestamp = deserializeLong()
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString()
                TASKHANDLE_DESCRIPTOR.index -> builder.taskHandle = deserializeString()
                // End of the object; unknown keys go to skipValue instead, and keys absent from
                // the JSON leave their builder property unassigned.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs once the whole object is consumed, so it sees every member that was read.
    builder.correctErrors()
    return builder.build()
}
