package com.ixrerex.core.util

object ReflectionUtil {
    /** The class of that name, or null when the app does not contain it. */
    @JvmStatic
    fun getClass(className: String): Class<*>? = try {
        Class.forName(className)
    } catch (e: ClassNotFoundException) {
        null
    } catch (e: LinkageError) {
        null
    }

    @JvmStatic
    fun hasClass(className: String): Boolean = getClass(className) != null
}
