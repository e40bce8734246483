package app.util.platform

/**
 * Platform-dependent throwable handling. This base attaches a suppressed exception through
 * reflection, so it also works where Throwable.addSuppressed cannot be linked directly; when the
 * method is missing the exception is dropped.
 */
open class BaseThrowableStrategy {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method = try {
            Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
        } catch (e: NoSuchMethodException) {
            null
        }
        method?.invoke(cause, exception)
    }
}
