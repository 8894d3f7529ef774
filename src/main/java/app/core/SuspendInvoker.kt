package app.core

/** A step that suspends while it runs on a context. */
interface SuspendInvoker {
    suspend operator fun invoke(context: Any?)
}
