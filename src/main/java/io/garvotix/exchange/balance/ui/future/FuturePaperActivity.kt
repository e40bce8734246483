/*
 * Draws a share poster for a futures position or order from whatever payload the intent carries,
 * and lets the user share it as a JPEG. onCreate picks the payload, wires the toggles and calls
 * renderPoster. renderPoster reads the payload's fields by reflection and builds the texts, then
 * draws and saves the image on an IO thread. Each toggle change redraws, and renderGeneration
 * makes sure only the newest drawing is saved, shown and later shared. share hands the saved cache
 * file to other apps through a FileProvider.
 */
package io.garvotix.exchange.balance.ui.future

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityFuturePaperBinding
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderHistoryEntity
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.utils.DecimalUtil
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.dispatch.ActionConsumer
import rxview.ViewClicks
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.math.BigDecimal

/**
 * Share poster of a futures position or closed order: symbol, side, leverage, PnL rate and
 * prices, drawn into an image that can be shared. Extras: "isOrder", and the payload in
 * "dataInfo" (an open position or a fill), "orderEntity" (a copy-trading position) or
 * "traderOrderHistoryEntity" (a closed copy-trading order). The toggles show or hide the amount,
 * leverage and prices on the poster (FuturePaperClickConsumer 0, 1, 2); ActionConsumer 10 closes.
 */
class FuturePaperActivity : BaseActivity() {

    @JvmField
    var binding: ActivityFuturePaperBinding? = null
    @JvmField
    var payload: Any? = null
    @JvmField
    var isOrder = false
    /**
     * Starts true to match the toggles marked selected in onCreate; leverage has no field and is
     * read from its toggle instead.
     */
    private var showAmount = true
    private var showPrice = true
    private var posterFile: File? = null
    /**
     * Makes the check of renderGeneration and the file write one step, since every render writes
     * the same cache file.
     */
    private val renderLock = Any()
    @Volatile
    private var renderGeneration = 0

    companion object {
        @JvmStatic
        fun openWithContracts(activity: FragmentActivity?, contracts: Contracts?) {
            if (activity == null || contracts == null) return
            FuturePaperLauncher.openWithContracts(activity, contracts)
        }

        @JvmStatic
        fun openWithOrderHistory(activity: FragmentActivity?, entity: TraderOrderHistoryEntity?) {
            if (activity == null || entity == null) return
            FuturePaperLauncher.openWithOrderHistory(activity, entity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = ActivityFuturePaperBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)
        isOrder = intent.getBooleanExtra("isOrder", false)
        // The first extra found wins, in this order. A dataInfo or orderEntity sent as a
        // Parcelable is found only when no Serializable extra matched.
        payload = intent.getSerializableExtra("traderOrderHistoryEntity")
            ?: intent.getSerializableExtra("orderEntity")
            ?: intent.getSerializableExtra("dataInfo")
            ?: intent.getParcelableExtra<android.os.Parcelable>("dataInfo")
            ?: intent.getParcelableExtra<android.os.Parcelable>("orderEntity")
        if (payload == null) {
            // Without a payload there is nothing to draw, so the screen closes at once.
            finish()
            return
        }
        b.amountToggle.isSelected = true
        b.priceToggle.isSelected = true
        b.leverageToggle.isSelected = true
        b.shareButton.isEnabled = false
        addDisposable(ViewClicks.clicks(b.amountToggle).subscribe(FuturePaperClickConsumer(b, this, 0)))
        addDisposable(ViewClicks.clicks(b.leverageToggle).subscribe(FuturePaperClickConsumer(b, this, 1)))
        addDisposable(ViewClicks.clicks(b.priceToggle).subscribe(FuturePaperClickConsumer(b, this, 2)))
        addDisposable(ViewClicks.clicks(b.ivClose).subscribe(ActionConsumer(this, 10)))
        b.shareButton.setOnClickListener { share() }
        renderPoster()
    }

    fun toggleAmountSelection(selected: Boolean) {
        binding?.amountToggle?.isSelected = selected
        showAmount = selected
        renderPoster()
    }

    fun togglePriceSelection(selected: Boolean) {
        binding?.priceToggle?.isSelected = selected
        showPrice = selected
        renderPoster()
    }

    /** Reads a property of the payload by its getter, whatever the payload's class. */
    private fun prop(vararg names: String): Any? {
        // Tries each name in turn, first the public getter getName, then the public field name; a
        // missing member is skipped. A getter that returns null moves straight on to the next name
        // without trying the field of that name. Example: prop("side", "direction") on a payload
        // whose getSide returns null and whose getDirection returns SELL gives SELL. The result is
        // null when no name yields a value.
        val p = payload ?: return null
        for (name in names) {
            val getter = "get" + name.replaceFirstChar { it.uppercase() }
            try {
                return p.javaClass.getMethod(getter).invoke(p) ?: continue
            } catch (_: Exception) {
            }
            try {
                val field = p.javaClass.getField(name)
                return field.get(p) ?: continue
            } catch (_: Exception) {
            }
        }
        return null
    }

    /**
     * Missing values print as --, and doubles drop trailing zeros without an exponent, so 2.50
     * prints as 2.5 and 1.0E7 as 10000000.
     */
    private fun text(value: Any?): String = when (value) {
        null -> "--"
        is Double -> BigDecimal.valueOf(value).stripTrailingZeros().toPlainString()
        is Float -> BigDecimal.valueOf(value.toDouble()).stripTrailingZeros().toPlainString()
        else -> value.toString()
    }

    /** Draws the poster in the background and shows it through FuturePaperImageLoadCallback. */
    fun renderPoster() {
        val b = binding ?: return
        b.shareButton.isEnabled = false
        val symbol = text(prop("symbol", "contract"))
        val side = text(prop("side", "direction", "positionSide"))
        val leverage = text(prop("leverage"))
        // An open position shows the figures of its row: the PnL at the last price and its rate.
        val position = if (isOrder) null else payload as? Contracts
        val pnlRate = position?.let { DecimalUtil.formatPercentValue(it.rate2) } ?: prop("pnlRate", "unrealizedPnlRate", "roe")
        val pnl = position?.let { DecimalUtil.beautifulDouble(it.pnlWithLastPrice, 2) } ?: prop("pnl", "realizedPnl", "unrealizedPnl")
        val entry = prop("avgOpenPx", "avgOpenPrice", "entryPrice", "price")
        val price = prop("closePrice", "markPrice", "lastPrice")
        val showLeverage = b.leverageToggle.isSelected
        // Only LONG or BUY, in any case, count as long; any other side, including a missing one,
        // is drawn as short.
        val long = side.equals("LONG", true) || side.equals("BUY", true)
        val title = getString(R.string.ba_paper_title)
        val sideText = getString(if (long) R.string.ba_paper_long else R.string.ba_paper_short)
        // Empty when the leverage toggle is off or the payload has no leverage; the trim calls
        // below drop the space left behind.
        val leverageText = if (showLeverage && leverage != "--") getString(R.string.ba_paper_leverage, leverage) else ""
        val pnlTitle = getString(R.string.ba_paper_pnl)
        val entryTitle = getString(R.string.ba_paper_entry)
        val priceTitle = getString(R.string.ba_paper_price)
        // A number is taken as a fraction, so 0.1234 becomes 12.34% and 0.05 becomes 5.00%.
        // Anything else is printed as it is.
        val rateText = when (pnlRate) {
            is Number -> BigDecimal.valueOf(pnlRate.toDouble() * 100).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString() + "%"
            null -> "--"
            else -> pnlRate.toString()
        }
        // Null when the amount is hidden or the payload has no PnL, which drops the line from both
        // the image and the description.
        val pnlLine = if (showAmount && pnl != null) "$pnlTitle: ${text(pnl)}" else null
        // A screen reader reads the poster's figures.
        b.paperImage.contentDescription = listOfNotNull(title, symbol, "$sideText $leverageText".trim(), rateText, pnlLine).joinToString("\n")
        val file = File(cacheDir, "future_paper.jpg")
        val generation = ++renderGeneration
        addDisposable(Single.fromCallable {
            val width = 720
            val height = 960
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.rgb(18, 22, 38))
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.WHITE
            paint.textSize = 40f
            paint.typeface = Typeface.DEFAULT_BOLD
            canvas.drawText(title, 48f, 100f, paint)
            paint.textSize = 44f
            canvas.drawText(symbol, 48f, 200f, paint)
            paint.typeface = Typeface.DEFAULT
            paint.textSize = 34f
            paint.color = if (long) Color.rgb(38, 166, 154) else Color.rgb(239, 83, 80)
            canvas.drawText("$sideText $leverageText".trim(), 48f, 260f, paint)
            paint.textSize = 96f
            paint.typeface = Typeface.DEFAULT_BOLD
            canvas.drawText(rateText, 48f, 420f, paint)
            paint.typeface = Typeface.DEFAULT
            paint.textSize = 32f
            paint.color = Color.LTGRAY
            var y = 520f
            if (pnlLine != null) {
                canvas.drawText(pnlLine, 48f, y, paint)
                y += 60f
            }
            if (showPrice) {
                canvas.drawText("$entryTitle: ${text(entry)}", 48f, y, paint)
                y += 60f
                canvas.drawText("$priceTitle: ${text(price)}", 48f, y, paint)
            }
            synchronized(renderLock) {
                // A render overtaken by a newer one skips the write, so it can't overwrite the
                // newer poster; its path is still returned but dropped below.
                if (generation == renderGeneration) {
                    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 92, it) }
                }
            }
            bitmap.recycle()
            file.absolutePath
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ path ->
                if (generation == renderGeneration) {
                    posterFile = File(path)
                    FuturePaperImageLoadCallback(this, b).onSuccess(path)
                }
            }, { if (generation == renderGeneration) FuturePaperImageLoadCallback(this, b).onError() }))
    }

    private fun share() {
        // Nothing happens until a render has succeeded and set posterFile.
        val file = posterFile ?: return
        // The authority must match a FileProvider declared for the app, and the read grant lets
        // the chosen app open the cached file.
        val uri = FileProvider.getUriForFile(this, "com.ascendex.exchange.fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.ba_paper_share)))
    }
}
