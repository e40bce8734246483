package androidx.room

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.cache.ConfigCacheRegistry
import app.chart.model.CandleEntry
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import io.garvotix.exchange.core.configcache.AssetConfigCache
import io.garvotix.exchange.core.configcache.ConfigCache
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Short shared helpers called from many screens: the config caches, service creation with a
 * loading state, number and date formatting and string joins. AppUtils holds the same helpers
 * under longer names.
 */
object AppHelpers {

    /** Always throws ClassCastException, whatever the entry is. */
    @JvmStatic
    fun throwUnchecked(entry: CandleEntry?) {
        AppUtils.throwUnchecked(entry)
    }

    /** The futures product cache shared through ConfigCacheRegistry. */
    @JvmStatic
    fun getFuturesConfig(): ConfigCache = ConfigCacheRegistry.getFuturesProductCache()

    /** The spot product and asset cache shared through ConfigCacheRegistry. */
    @JvmStatic
    fun getSpotConfig(): AssetConfigCache = ConfigCacheRegistry.getProductCache()

    /** The futures product for a symbol such as "BTC-PERP", or null when the cache has none. */
    @JvmStatic
    fun getProductFutures(symbol: String): ProductFutures? = ConfigCacheRegistry.getFuturesProductCache().getProductFutures(symbol)

    /**
     * Puts the loading state into the caller's LiveData, then returns the Retrofit service for
     * the interface. The request's result later replaces the loading state through the caller's
     * observer. setValue needs the main thread. A holder that is not a MutableLiveData gets no
     * loading state.
     */
    @JvmStatic
    fun <T> serviceWithLoading(liveData: Any?, service: Class<T>): T {
        if (liveData is MutableLiveData<*>) {
            @Suppress("UNCHECKED_CAST")
            (liveData as MutableLiveData<Any?>).value = LoadResult<Any>()
        }
        return RetrofitFactory.createService(service)
    }

    /** Formats an epoch time in milliseconds with the given format. */
    @JvmStatic
    fun formatDate(timeMillis: Long, format: SimpleDateFormat): String = format.format(Date(timeMillis))

    /** Joins five parts; a null part is written as "null". */
    @JvmStatic
    fun joinFive(a: Any?, b: Any?, c: Any?, d: Any?, e: Any?): String =
        StringBuilder().append(a).append(b).append(c).append(d).append(e).toString()

    /** Appends two more parts to the builder and returns the whole text. */
    @JvmStatic
    fun appendTwo(builder: java.lang.StringBuilder, a: Any?, b: Any?): String {
        builder.append(a)
        builder.append(b)
        return builder.toString()
    }

    /**
     * Rounds to the scale with the mode, drops trailing zeros and returns plain digits:
     * 1.2500 at scale 3 gives "1.25", 100.00 at scale 2 gives "100".
     */
    @JvmStatic
    fun formatDecimal(value: BigDecimal, scale: Int, mode: RoundingMode): String = AppUtils.formatDecimal(value, scale, mode)

    /** Puts an error result with the code and message into the LiveData; main thread only. */
    @JvmStatic
    fun postError(code: Int, message: String?, liveData: MutableLiveData<*>) {
        @Suppress("UNCHECKED_CAST")
        (liveData as MutableLiveData<Any?>).value = LoadResult<Any>(code, message)
    }

    /** Shows the string resource, looked up through the view's resources, in the text view. */
    @JvmStatic
    fun setTextFromResource(view: View, stringId: Int, textView: TextView) {
        textView.text = view.resources.getString(stringId)
    }
}

/** The service for the interface, after putting the loading state into this LiveData; see [AppHelpers.serviceWithLoading]. */
fun <T> MutableLiveData<*>.serviceWithLoading(service: Class<T>): T = AppHelpers.serviceWithLoading(this, service)
