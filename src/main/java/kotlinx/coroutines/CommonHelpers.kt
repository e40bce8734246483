package kotlinx.coroutines

import android.view.View
import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.utils.DecimalUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import java.math.BigDecimal

/**
 * Small shared helpers: a parent job, flow filters, decimal conversion, the ETF check and a
 * padding update. The top-level functions below give the same helpers to Kotlin callers that
 * import them by name.
 */
object CommonHelpers {

    /** A new parent job; cancelling it cancels every coroutine started under it. */
    @JvmStatic
    fun newJob(): CompletableJob = Job()

    /** Drops null values, so collectors only see values that are set. */
    @JvmStatic
    fun <T : Any> nonNull(flow: Flow<T?>): Flow<T> = flow.filterNotNull()

    /** Passes a value on only when it differs from the one before it. */
    @JvmStatic
    fun <T> distinct(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** The double as a decimal through its shortest text form, so 0.0001 gives 0.0001. */
    @JvmStatic
    fun doubleToDecimal(value: Double): BigDecimal = DecimalUtil.getSafeBigDecimal(value)

    /** The text as a decimal; null, empty or unparsable text gives zero. */
    @JvmStatic
    fun textToDecimal(value: String?): BigDecimal = DecimalUtil.getSafeBigDecimal(value)

    /** True when the spot product cache lists the symbol as an ETF. */
    @JvmStatic
    fun isEtf(symbol: String?): Boolean = symbol != null && ConfigCacheRegistry.getProductCache().isEtf(symbol)

    /** Sets the left, top and right padding in pixels and keeps the bottom padding. */
    @JvmStatic
    fun setPaddingKeepBottom(view: View, left: Int, top: Int, right: Int) {
        view.setPadding(left, top, right, view.paddingBottom)
    }
}

/** The receiver as a decimal; see [CommonHelpers.doubleToDecimal]. */
fun Double.toDecimal(): BigDecimal = CommonHelpers.doubleToDecimal(this)

/** The receiver as a decimal; null, empty or unparsable text gives zero. */
fun String?.toDecimalOrZero(): BigDecimal = CommonHelpers.textToDecimal(this)

/** True when the spot product cache lists the symbol as an ETF. */
fun isEtfSymbol(symbol: String?): Boolean = CommonHelpers.isEtf(symbol)
