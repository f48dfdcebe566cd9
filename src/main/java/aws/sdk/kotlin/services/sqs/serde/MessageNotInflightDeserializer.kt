/*
 * Maps an HTTP response to a MessageNotInflight; neither the call nor the payload is read, so the
 * result starts from an empty builder.
 */
package aws.sdk.kotlin.services.sqs.serde

import aws.sdk.kotlin.services.sqs.model.MessageNotInflight
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class MessageNotInflightDeserializer : HttpDeserializer.NonStreaming<MessageNotInflight> {
        override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): MessageNotInflight {
            val builder = MessageNotInflight.Builder()
            
            // Runs before build on the still-empty builder.
            builder.correctErrors()
            return builder.build()
        }
    }
