/*
 * Small stateless helpers that join strings, numbers and other values into text, through a
 * StringBuilder or Kotlin's nullable plus, with a few arithmetic, hashing, list and null-check
 * shortcuts. The concat and join helpers return a finished String. The newBuilder helpers and
 * concatToBuilder5 return the builder so callers can keep appending. The append helpers write into
 * a builder the caller passes in and return its whole contents. A null string becomes the text
 * "null" in every path, so concatPair(null, "x") gives "nullx".
 */
package android.support.v4.media

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Intrinsics

object StringConcatUtils {
  /**
   * Returns the builder, not a String, so more parts can still be appended.
   */
  fun concatToBuilder5(a: String, b: String?, c: String?, d: String?, e: String?): java.lang.StringBuilder = StringBuilder(a).append(b).append(c).append(d).append(e)

  fun concatTriple(a: String?, b: String?, c: String?): String = a.plus(b).plus(c)

  /**
   * Returns normally only for null; any non-null item throws ClassCastException.
   */
  fun throwIfNotNull(item: Any?) {
    if (item != null) throw ClassCastException()
  }

  fun concatPair(a: String?, b: String?): String = a.plus(b)

  /**
   * Computes (t - from) * scale + offset; for t = 5, from = 2, scale = 3 and offset = 1 the result
   * is 10.
   */
  fun scaleOffset(t: Float, from: Float, scale: Float, offset: Float): Float = t.minus(from).times(scale).plus(offset)

  /**
   * Adds a's hash to hash before multiplying; Int arithmetic wraps on overflow instead of failing.
   */
  fun hashScaled(a: String, hash: Int, mul: Int): Int = hash.plus(a.hashCode()).times(mul)

  /**
   * Counts n back from the end, so n = 1 gives the last item; n = 0 or n greater than the size
   * throws IndexOutOfBoundsException.
   */
  fun getFromEnd(`object`: List<Any?>, n: Int): Any? = `object`.get(`object`.size.minus(n))

  /**
   * Both checks run before the call, so a null function or a null expected throws, naming the
   * given parameter, and arg is never passed on; arg itself may be null.
   */
  fun invokeChecked(function: Function1<Any?, Any?>?, name: String, expected: Any?, functionName: String, arg: Any?): Any? {
    Intrinsics.checkNotNullParameter(function, name)
    Intrinsics.checkNotNullParameter(expected, functionName)
    return function!!.invoke(arg)
  }

  fun concatInt(a: String, b: Int): String {
    return java.lang.StringBuilder(a).append(b).toString()
  }

  fun concatIntString(a: String, b: Int, c: String?): String {
    return java.lang.StringBuilder(a).append(b).append(c).toString()
  }

  fun concatIntStringInt(a: String, b: Int, c: String?, d: Int): String {
    return java.lang.StringBuilder(a).append(b).append(c).append(d).toString()
  }

  fun concatLong(a: String, b: Long): String {
    return java.lang.StringBuilder(a).append(b).toString()
  }

  fun concatFragment(a: String, b: Fragment?, s: String?): String {
    return java.lang.StringBuilder(a).append(b).append(s).toString()
  }

  fun concatTwo(a: String, b: String?): String {
    return java.lang.StringBuilder(a).append(b).toString()
  }

  fun concatThree(a: String, b: String?, c: String?): String {
    return java.lang.StringBuilder(a).append(b).append(c).toString()
  }

  fun concatFour(a: String, b: String?, c: String?, d: String?): String {
    return java.lang.StringBuilder(a).append(b).append(c).append(d).toString()
  }

  fun concatFive(a: String, b: String?, c: String?, d: String?, e: String?): String {
    return java.lang.StringBuilder(a).append(b).append(c).append(d).append(e).toString()
  }

  /**
   * Each append helper writes into the caller's builder, so the returned text includes anything
   * already in sb, and sb keeps the new parts afterwards.
   */
  fun appendIntChar(sb: java.lang.StringBuilder, a: Int, b: Char): String {
    sb.append(a)
    sb.append(b)
    return sb.toString()
  }

  fun appendIntString(sb: java.lang.StringBuilder, a: Int, b: String?): String {
    sb.append(a)
    sb.append(b)
    return sb.toString()
  }

  fun appendLongString(sb: java.lang.StringBuilder, a: Long, b: String?): String {
    sb.append(a)
    sb.append(b)
    return sb.toString()
  }

  fun appendThreeStrings(sb: java.lang.StringBuilder, a: String?, b: String?, c: String?): String {
    sb.append(a)
    sb.append(b)
    sb.append(c)
    return sb.toString()
  }

  fun appendFourStrings(sb: java.lang.StringBuilder, a: String?, b: String?, c: String?, d: String?): String {
    sb.append(a)
    sb.append(b)
    sb.append(c)
    sb.append(d)
    return sb.toString()
  }

  fun appendBooleanChar(sb: java.lang.StringBuilder, a: Boolean, b: Char): String {
    sb.append(a)
    sb.append(b)
    return sb.toString()
  }

  /**
   * Starts from an empty builder, so a null a gives a builder holding "null".
   */
  fun newBuilderWith(a: String?): java.lang.StringBuilder {
    return java.lang.StringBuilder().append(a)
  }

  fun newBuilderIntString(a: String, b: Int, c: String?): java.lang.StringBuilder {
    return java.lang.StringBuilder(a).append(b).append(c)
  }

  fun newBuilderIntStringIntString(a: String, b: Int, c: String?, d: Int, e: String?): java.lang.StringBuilder {
    return java.lang.StringBuilder(a).append(b).append(c).append(d).append(e)
  }

  fun newBuilderLongString(a: String, b: Long, c: String?): java.lang.StringBuilder {
    return java.lang.StringBuilder(a).append(b).append(c)
  }

  fun newBuilderTwo(a: String?, b: String?): java.lang.StringBuilder {
    return java.lang.StringBuilder().append(a).append(b)
  }

  fun newBuilderThree(a: String, b: String?, c: String?): java.lang.StringBuilder {
    return java.lang.StringBuilder(a).append(b).append(c)
  }

}
