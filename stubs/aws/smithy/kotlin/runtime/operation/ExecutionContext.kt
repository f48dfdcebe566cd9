// Stand-in for the client runtime (aws.smithy.kotlin.runtime): written from this project's callers, not
// the maker's code. The serializers take a context and read nothing from it.
package aws.smithy.kotlin.runtime.operation

/** The context of one operation call, built by the caller. */
public class ExecutionContext
