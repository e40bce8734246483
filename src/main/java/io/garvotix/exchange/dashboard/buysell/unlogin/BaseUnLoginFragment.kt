/*
 * Shared base for the not-logged-in trade fragments: it holds the selected base and quote assets
 * and formats the price of one quote unit in terms of the base. Both asset pickers pass their
 * result through the overridable setters. Each setter asks subclasses to show the price row only
 * once both assets are present. A successful login result (request 53) opens
 * ActivityBuySellConvert with the returned trade type and finishes the current activity. The
 * activity-scoped BuySellConvertViewModel becomes available only after onViewCreated.
 */
package io.garvotix.exchange.dashboard.buysell.unlogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.room.AppHelpers
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.buysell.viewmodel.BuySellConvertViewModel
import io.garvotix.exchange.dashboard.entity.CryptoAsset
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.search.SelectCryptoContracts
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

open class BaseUnLoginFragment : BaseFragment() {

    /**
     * Set in onViewCreated; reading it earlier throws.
     */
    protected lateinit var buySellConvertViewModel: BuySellConvertViewModel
    // Plain field writes keep other JVM names, since setBaseAsset/setQuoteAsset are the
    // overridable setters that also update the price row.
    @set:JvmName("storeBaseAsset")
    var baseAsset: CryptoAsset? = null
    @set:JvmName("storeQuoteAsset")
    var quoteAsset: CryptoAsset? = null

    /**
     * Stores the asset, then passes true only if the quote asset was already chosen, so the price
     * row appears only when the second of the two assets is set.
     */
    @Synchronized
    open fun setBaseAsset(it: CryptoAsset) {
        baseAsset = it
        updateConvertPriceVisibility(null != quoteAsset)
        it.assetCode
    }

    @Synchronized
    open fun setQuoteAsset(it: CryptoAsset) {
        this.quoteAsset = it
        updateConvertPriceVisibility(null != baseAsset)
        it.assetCode
    }

    /**
     * No-op by default; subclasses show or hide their price row here.
     */
    open fun updateConvertPriceVisibility(visible: Boolean) {}

    /**
     * Both assets must be set, or the !! throws. A base price of zero makes divide throw
     * ArithmeticException. Example: quote price 1 and base price 4 give 0.25. At a scale of 2 this
     * formats as "0.25".
     */
    fun formatConvertPrice(showIcon: Boolean): String {
        val basePrice = baseAsset!!.price
        val quotePrice = quoteAsset!!.price
        val spotConfig = AppHelpers.getSpotConfig()
        val precision = spotConfig.getAssetScale(baseAsset!!.assetCode)
        // divide(divisor, MathContext.DECIMAL128) keeps 34 significant digits, so the quotient
        // does not depend on how many decimals quotePrice has.
        val decimal =
            BigDecimal(quotePrice).divide(BigDecimal(basePrice), MathContext.DECIMAL128)
        var convertPrice =
            AppHelpers.formatDecimal(decimal, precision, RoundingMode.DOWN)
        // With the icon, a USD base gives "1 USDT ≈ $0.25", because the first $ is a literal. Any
        // other base code is appended with no space, as in "1 USDT ≈ 0.25BTC".
        if (showIcon) {
            val quoteAssetCode = quoteAsset!!.assetCode
            convertPrice = if (baseAsset!!.assetCode == "USD") "1 $quoteAssetCode ≈ $$convertPrice"
            else "1 $quoteAssetCode ≈ $convertPrice${baseAsset!!.assetCode}"
        }
        return convertPrice!!
    }

    /**
     * The launchers are registered during field initialization, which the Activity Result API
     * requires before the fragment is created. A null result, such as a cancelled picker, leaves
     * the current selection unchanged.
     */
    val selectBaseLauncher =
        registerForActivityResult(SelectCryptoContracts()) { result ->
            if (result != null) {
                // setBaseAsset runs first with the picked asset, then the field is written again
                // with the same value.
                baseAsset = result.also {
                    setBaseAsset(it)
                }
            }
        }
    val selectQuoteLauncher =
        registerForActivityResult(SelectCryptoContracts()) {
            if (it != null) {
                quoteAsset = it.also {
                    setQuoteAsset(it)
                }
            }
        }

    /**
     * Final, so every subclass handles the return from login in the same way.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 53 && resultCode == Activity.RESULT_OK) {
            val loginExtra = data?.getBundleExtra("loginExtra")
            @Suppress("DEPRECATION")
            val quickTradeType =
                loginExtra?.getSerializable("QuickTradeType") as QuickTradeType
            ActivityBuySellConvert.launch(
                requireActivity() as AppCompatActivity,
                quickTradeType,
                ""
            )
            // The current activity is finished, so Back does not return to this screen.
            requireActivity().finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buySellConvertViewModel =
            ViewModelProvider(requireActivity()).get(BuySellConvertViewModel::class.java)
    }
}
