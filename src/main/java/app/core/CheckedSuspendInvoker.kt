/*
 * Runs a suspend predicate with the stored receiver and context, throwing CheckFailedException
 * when it returns false.
 */
package app.core

class CheckedSuspendInvoker(@JvmField val function: suspend (SuspendInvoker?, Any?) -> Boolean, @JvmField val receiver: SuspendInvoker?) :
    SuspendInvoker {
    override suspend operator fun invoke(context: Any?) {
        if (!function(receiver, context)) {
            throw CheckFailedException(this)
        }
    }
}
