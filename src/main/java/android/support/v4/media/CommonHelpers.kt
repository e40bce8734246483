package android.support.v4.media

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Intrinsics

/**
 * Short string, list and math helpers shared by many screens. StringConcatUtils holds the same
 * helpers under longer names; null parts are written as "null".
 */
object CommonHelpers {

    /** (end - start) * fraction + offset; with offset = start this interpolates from start to end. */
    @JvmStatic
    fun scaleOffset(end: Float, start: Float, fraction: Float, offset: Float): Float =
        StringConcatUtils.scaleOffset(end, start, fraction, offset)

    /** Returns only when the value is null; any other value throws ClassCastException. */
    @JvmStatic
    fun throwIfNotNull(value: Any?) {
        StringConcatUtils.throwIfNotNull(value)
    }

    /** The n-th element from the end: n = 1 gives the last one. */
    @JvmStatic
    fun getFromEnd(list: List<Any?>, n: Int): Any? = StringConcatUtils.getFromEnd(list, n)

    @JvmStatic
    fun joinTwo(a: Any?, b: Any?): String = StringBuilder().append(a).append(b).toString()

    @JvmStatic
    fun joinThree(a: Any?, b: Any?, c: Any?): String = StringBuilder().append(a).append(b).append(c).toString()

    /**
     * Calls the one-argument function with arg. The function and the expected value must not be
     * null; the names are used in the error message.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun invokeChecked(function: Any?, name: String, expected: Any?, functionName: String, arg: Any?): Any? {
        Intrinsics.checkNotNullParameter(function, name)
        Intrinsics.checkNotNullParameter(expected, functionName)
        return when (function) {
            is Function1<*, *> ->
                StringConcatUtils.invokeChecked(function as Function1<Any?, Any?>, name, expected, functionName, arg)
            is functional.Function1<*, *> -> (function as functional.Function1<Any?, Any?>).invoke(arg)
            else -> (function as Function1<Any?, Any?>).invoke(arg)
        }
    }

    @JvmStatic
    fun concat(a: String, b: Any?): String = StringBuilder(a).append(b).toString()

    @JvmStatic
    fun concatThree(a: Any?, b: Any?, c: Any?): String = StringBuilder().append(a).append(b).append(c).toString()

    /** Appends the flag and the closing character to the builder and returns the whole text. */
    @JvmStatic
    fun appendBooleanChar(builder: java.lang.StringBuilder, flag: Boolean, end: Char): String =
        StringConcatUtils.appendBooleanChar(builder, flag, end)

    /** A new builder holding a then b, for the caller to keep appending. */
    @JvmStatic
    fun builderOf(a: String?, b: String?): java.lang.StringBuilder = StringConcatUtils.newBuilderTwo(a, b)
}
