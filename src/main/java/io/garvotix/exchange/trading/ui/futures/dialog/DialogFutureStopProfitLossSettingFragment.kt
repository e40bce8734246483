/*
 * Shows a bottom dialog for setting take-profit and stop-loss on a futures position, with one
 * child FutureTPSLSettingFragment for the long side and one for the short side, switched by two
 * tabs. The starting tab comes from the view model's tpslConfig. Both children are added once, and
 * the inactive one stays hidden. updateTabs keeps the tab highlight, the visible child and the
 * confirm button's enabled state in step. On confirm, the visible child's inputs are copied into
 * tpslConfig, and then the tp and sl price-type saves run on the stored config.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseMaxHeightBottomDialogFragment
import io.garvotix.exchange.databinding.FragmentFutureSettingStopProfitLossDialogBinding
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil

class DialogFutureStopProfitLossSettingFragment : BaseMaxHeightBottomDialogFragment() {
    companion object {}

    /**
     * The view model is scoped to the activity, so this dialog reads and writes the same
     * tpslConfig and product data as the trading screen.
     */
    private val futuresViewModel: FuturesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
    }

    private lateinit var binding: FragmentFutureSettingStopProfitLossDialogBinding

    /**
     * This is true when the long tab is active; getCurrentFragment, the click guards and the
     * show/hide choice all read it.
     */
    var isFirstTabSelected = true

    private val longFragment: FutureTPSLSettingFragment by lazy {
        // After a restore, the child manager already holds a fragment under the "long" tag, so it
        // is reused rather than creating a second copy over it.
        childFragmentManager.findFragmentByTag("long") as? FutureTPSLSettingFragment ?: FutureTPSLSettingFragment().apply {
            arguments = Bundle().apply { putBoolean("isLongKey", true) }
        }
    }

    private val shortFragment: FutureTPSLSettingFragment by lazy {
        childFragmentManager.findFragmentByTag("short") as? FutureTPSLSettingFragment ?: FutureTPSLSettingFragment().apply {
            arguments = Bundle().apply { putBoolean("isLongKey", false) }
        }
    }

    /**
     * The first lambda only closes the dialog; the second applies the visible tab's inputs and
     * then closes it.
     */
    override fun getBottomConfig() = DialogBottomConfig(
        false,
        true,
        getString(R.string.app_cancel),
        getString(R.string.app_confirm),
        {
            dismiss()
        },
        {
            val fragment = getCurrentFragment()
            val tpslConfig = futuresViewModel.tpslConfig

            // Advanced prices only count while their input section is open
            val advTpPrice = fragment.binding.xTakeProfitPriceMode.let { if (it.isStopLimitMode) it.edContent else "" }
            val advSlPrice = fragment.binding.xStopLossPriceMode.let { if (it.isStopLimitMode) it.edContent else "" }
            // If tpslConfig holds no value, copy is skipped and null is written back as the
            // config.
            val config = tpslConfig.value

            // The values are read with the active child fragment as the receiver, so only the
            // visible tab's side is saved.
            val data = with(fragment) {
                config?.copy(
                    enableTPSL = true,
                    isLong = isLongPosition(),
                    tpPrice = getTakeProfitValue(),
                    tpPriceMode = stopPriceType,
                    tpPriceType = tpPriceType,
                    slPrice = getStopLossValue(),
                    slPriceType = slPriceType,
                    tpLimitPrice = advTpPrice,
                    slLimitPrice = advSlPrice
                )
            }

            tpslConfig.value = data

            // The saves run on the config that was just stored, re-read from the view model.
            val config1 = futuresViewModel.tpslConfig.value
            config1?.apply { saveTpPriceType() }

            val config2 = futuresViewModel.tpslConfig.value
            config2?.apply { saveSlPriceType() }

            dismiss()
        }
    )

    override fun getTopConfig() = DialogTopConfig(
        middleAction = HeaderActionConfig(title = getString(R.string.app_balance_future_stop_profit_loss)),
        rightAction = HeaderActionConfig(title = getString(R.string.app_cancel), textAction = {
            dismiss()
        })
    )

    override fun createContentView(inflater: LayoutInflater): View {
        binding = FragmentFutureSettingStopProfitLossDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets back or an outside tap close the dialog without applying anything.
        isCancelable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no config exists, the long tab opens first.
        isFirstTabSelected = futuresViewModel.tpslConfig.value?.isLong ?: true

        futuresViewModel.productFutures.value?.run {
            binding.tvSymbol.text =
                "$displayName ${getString(R.string.app_futures_perp)} ${futuresViewModel.getLeverageText()}"
        }

        binding.tvLongTab.setOnClickListener {
            // Tapping the tab that is already active does nothing, which avoids a redundant
            // transaction and validity check.
            if (isFirstTabSelected) return@setOnClickListener
            isFirstTabSelected = true
            updateTabs()
        }

        binding.tvShortTab.setOnClickListener {
            if (!isFirstTabSelected) return@setOnClickListener
            isFirstTabSelected = false
            updateTabs()
        }
        binding.tvMarkPriceTitle.text =
            getString(R.string.app_trade_mark_price).plus("：")

        binding.tvLastPriceTitle.text =
            getString(R.string.app_trade_last_price).plus("：")

        // If no product is loaded, the price is formatted to 2 decimal places, for example.
        binding.tvMarkPrice.text = DecimalUtil.formatMarginValue(
            futuresViewModel.defaultPrice,
            futuresViewModel.productFutures.value?.priceScale ?: 2,
            "USDT"
        )

        binding.tvLastPrice.text = DecimalUtil.formatMarginValue(
            futuresViewModel.getLastPrice(),
            futuresViewModel.productFutures.value?.priceScale ?: 2,
            "USDT"
        )

        // This runs only on first creation, because after a restore the child manager brings back
        // both fragments and their hidden state itself.
        if (savedInstanceState == null) childFragmentManager.commit {
            add(
                R.id.fl_tp_sl_setting,
                getCurrentFragment(),
                if (isFirstTabSelected) "long" else "short"
            )
            show(getCurrentFragment())
            // The other side is added at the same time but hidden, so switching tabs only toggles
            // visibility and keeps that side's inputs.
            add(R.id.fl_tp_sl_setting, if (isFirstTabSelected) shortFragment else longFragment, if (isFirstTabSelected) "short" else "long")
            hide(if (isFirstTabSelected) shortFragment else longFragment)
        }
        updateTabs()
    }

    private fun getCurrentFragment() =
        if (isFirstTabSelected) longFragment else shortFragment

    fun updateTabs() {
        binding.apply {
            tvShortTab.isSelected = !isFirstTabSelected
            tvLongTab.isSelected = isFirstTabSelected
        }

        childFragmentManager.beginTransaction()
            .show(getCurrentFragment())
            .hide(if (isFirstTabSelected) shortFragment else longFragment)
            .commit()

        val currentFrag = getCurrentFragment()
        // The confirm button follows the validity of the visible child only, so this callback is
        // reattached to that child on every switch.
        currentFrag.onValidityChanged = {
            baseBinding.run {
                mBtnConfirm.isEnabled = it
            }
        }
        // This pushes the current validity right away, so the button state is correct as soon as a
        // tab is shown.
        currentFrag.checkInputsValid()
    }

    override fun dismiss() {
        // If an input field has focus, the soft keyboard is hidden first so it does not stay open
        // after the dialog closes.
        val currentFocus = dialog!!.currentFocus
        if (currentFocus is EditText) {
            (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
        super.dismiss()
    }
}
