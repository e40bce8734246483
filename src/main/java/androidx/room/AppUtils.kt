/*
 * One-step helpers for other code: view lookup, integer arithmetic, Parcel reading and writing,
 * cached product config access, LiveData load-state updates, number and date formatting, and
 * builder appends. None of them keeps state of its own. The config helpers read
 * ConfigCacheRegistry, and the LiveData helpers overwrite the value of the LiveData they are
 * given.
 */
package androidx.room

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.cache.ConfigCacheRegistry
import app.chart.model.CandleEntry
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.widget.sort.SortMenuAdapterView
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.internal.Intrinsics

object AppUtils {
  /**
   * Always throws, whatever entry is.
   */
  fun throwUnchecked(entry: CandleEntry?) {
    throw ClassCastException()
  }

  /**
   * Multiplies before dividing, and the division truncates: position 3, bias 10, n 4 and width 100
   * give 100 - 30 / 4 = 93; n = 0 throws ArithmeticException.
   */
  fun computeOffset(position: Int, horizontalBias: Int, n: Int, width: Int): Int = width.minus(position.times(horizontalBias).div(n))

  fun findMessageTextView(view: View): TextView = if (view is TextView) {
    // A TextView with no id is given the message id; any other id is rejected.
    if (view.id == View.NO_ID) {
      view.id = android.R.id.message
    } else if (view.id != android.R.id.message) {
      throw IllegalArgumentException("You must set the ID value of TextView to android.R.id.message")
    }
    view
  } else {
    // A view that is not a TextView is searched for a descendant with the message id; no match, or
    // a match of another type, throws.
    if (view.findViewById<View>(android.R.id.message) !is TextView) {
      throw IllegalArgumentException("You must include a TextView with an ID value of android.R.id.message")
    }
    view.findViewById<TextView>(android.R.id.message)!!
  }

  /**
   * Multiplies before dividing: a 7, b 3, c 2 and d 1 give 21 / 2 = 10, plus 1 = 11.
   */
  fun scaleAdd(a: Int, b: Int, c: Int, d: Int): Int = a.times(b).div(c).plus(d)

  /**
   * Reads one object from the parcel's current position and appends it; the returned sum a + b
   * does not depend on the read.
   */
  fun readParcelableInto(creator: Parcelable.Creator<*>, parcel: Parcel, into: ArrayList<Any?>, a: Int, b: Int): Int {
    into.add(creator.createFromParcel(parcel))
    return a.plus(b)
  }

  /**
   * A null a counts as "null", so lengthPlus(null, 1) is 5.
   */
  fun lengthPlus(a: String?, b: Int): Int = a.toString().length.plus(b)

  fun hashListScaled(a: List<Any>, hash: Int, mul: Int) = hash.plus(a.hashCode()).times(mul)

  /**
   * The binder is read before the parcel is recycled; the caller must not use the parcel
   * afterwards.
   */
  fun readBinderWrapper(data: Parcel): IObjectWrapper {
    val resultIObjectWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder())
    data.recycle()
    return resultIObjectWrapper
  }

  fun getFuturesConfig() = ConfigCacheRegistry.getFuturesProductCache()

  fun getSpotConfig() = ConfigCacheRegistry.getProductCache()

  fun getProductFutures(symbol: String): ProductFutures? = ConfigCacheRegistry.getFuturesProductCache().getProductFutures(symbol)

  /**
   * Publishes a fresh LoadResult before the service is created; LiveData's value setter must run
   * on the main thread.
   */
  fun setLoadingAndProvide(liveData: MutableLiveData<Any>, service: Class<*>): Any {
    liveData.value = LoadResult<Any>()
    return RetrofitFactory.createService(service)
  }

  fun logAndGetItem(action: zzbl, length: Int, items: List<Any?>, index: Int): Any? {
    zzh.zzh(action.name, length, items)
    return items.get(index)
  }

  fun formatDate(timeMillis: Long, dateFormat: SimpleDateFormat): String = dateFormat.format(Date(timeMillis)).toString()

  fun concatWithChar(a: String, b: String?, c: Char): String = java.lang.StringBuilder(a).append(b).append(c).toString()

  fun joinFour(a: String?, b: String?, c: String?, d: String?): String = a.plus(b).plus(c).plus(d)

  fun joinFive(a: String?, b: String?, c: String?, d: String?, e: String?): String = a.plus(b).plus(c).plus(d).plus(e)

  fun appendObjectString(sb: java.lang.StringBuilder, a: Any?, b: String?): String {
    sb.append(a)
    sb.append(b)
    return sb.toString()
  }

  fun appendTwoStrings(sb: java.lang.StringBuilder, a: String?, b: String?): String {
    sb.append(a)
    sb.append(b)
    return sb.toString()
  }

  /**
   * Rounds first, then drops trailing zeros, then prints without an exponent: 100 at scale 2
   * becomes 100.00, strips to 1E+2 and prints as "100".
   */
  fun formatDecimal(value: BigDecimal, scale: Int, mode: RoundingMode): String {
    return value.setScale(scale, mode).stripTrailingZeros().toPlainString()
  }

  /**
   * copyOf(count) cuts the arguments to count or pads them with nulls, so count 4 over three args
   * passes a trailing null; too few arguments for the format throws.
   */
  fun formatArgs(args: Array<Any?>, count: Int, format: String, message: String): String {
    return String.format(format, *args.copyOf(count))
  }

  /**
   * Writes the element count first so a reader knows how many entries follow; the caller must then
   * write each element from the returned iterator.
   */
  fun writeSizeAndIterate(items: List<Any>, dest: Parcel): Iterator<Any> {
    dest.writeInt(items.size)
    return items.iterator()
  }

  fun postState(statusCode: Int, info: String, liveData: MutableLiveData<Any>) {
    liveData.value = LoadResult<Any>(statusCode, info)
  }

  fun setTextFromResource(receiver: SortMenuAdapterView, stringId: Int, textView: TextView) {
    textView.text = receiver.resources.getString(stringId)
  }

  /**
   * Each pair is a value, then its name; the first null value throws, and later pairs are not
   * checked.
   */
  fun checkNotNullPairs(a: String?, b: String, c: String?, d: String, e: String?, f: String, g: String?, h: String) {
    Intrinsics.checkNotNullParameter(a, b)
    Intrinsics.checkNotNullParameter(c, d)
    Intrinsics.checkNotNullParameter(e, f)
    Intrinsics.checkNotNullParameter(g, h)
  }

  /**
   * The double is appended in Double.toString form, so 1.5 gives "1.5" and 1e7 gives "1.0E7".
   */
  fun appendDouble(sb: java.lang.StringBuilder, key: String?, value: Double, unit: String?) {
    sb.append(key)
    sb.append(value)
    sb.append(unit)
  }

  fun appendFourParts(sb: java.lang.StringBuilder, header: String?, body: String?, footer: String?, footer2: String?) {
    sb.append(header)
    sb.append(body)
    sb.append(footer)
    sb.append(footer2)
  }

}
