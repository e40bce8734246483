/*
 * Attaches one throwable as suppressed by another, using the platform method when available and
 * falling back to the base strategy otherwise.
 */
package app.util.throwable

import app.util.platform.BaseThrowableStrategy

open class SuppressingThrowableStrategy : BaseThrowableStrategy() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkVersion.SDK_INT
        // A null SDK level is handled like a level of 19 or higher, so the platform
        // `addSuppressed` is called.
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
