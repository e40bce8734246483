/*
 * A bottom sheet that lets the user pick a trading type (cash, futures, lead order or margin) and
 * passes the choice to the parent HomeExchangeFragment. onCreateView binds the layout by hand.
 * onViewCreated checks the current type from the "type" argument and attaches a
 * TradingMenuClickListener to each option. The futures-trader option is shown only when
 * isTraderApproved holds, which reads the activity-scoped TraderViewModel and falls back to a
 * cached MMKV status.
 */
package io.garvotix.exchange.trading.ui.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.ascendex.exchange.R
import com.ascendex.exchange.R.id as ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.imageview.ShapeableImageView
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.databinding.DialogChooseTradingMenuBinding
import io.garvotix.exchange.trading.ralvovo.viewmodel.TraderViewModel
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.ui.HomeExchangeFragment
import app.auth.session.UserSession

class BottomTradingTypeMenuDialog : BottomSheetDialogFragment() {
    /**
     * Assigned only in onCreateView and read by TradingMenuClickListener, so touching it before
     * the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogChooseTradingMenuBinding

    // 通过 activity 作用域共享 ViewModel
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[TraderViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the custom bottom sheet theme applies before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme2)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_choose_trading_menu, container, false)
        // 手动绑定布局中的控件，缺少必需的控件时抛出异常
        var missingId = ViewIds.iv_bg
        if (ViewBindings.findChildViewById<ShapeableImageView>(view, ViewIds.iv_bg) != null) {
            missingId = ViewIds.iv_close
            val ivClose = ViewBindings.findChildViewById<ShapeableImageView>(view, ViewIds.iv_close)
            if (ivClose != null) {
                missingId = ViewIds.tv_cash
                val tvCash = ViewBindings.findChildViewById<CheckedTextView>(view, ViewIds.tv_cash)
                if (tvCash != null) {
                    missingId = ViewIds.tv_futures
                    val tvFutures = ViewBindings.findChildViewById<CheckedTextView>(view, ViewIds.tv_futures)
                    if (tvFutures != null) {
                        missingId = ViewIds.tv_futures_trader
                        val tvFuturesTrader =
                            ViewBindings.findChildViewById<CheckedTextView>(view, ViewIds.tv_futures_trader)
                        if (tvFuturesTrader != null) {
                            missingId = ViewIds.tv_margin
                            val tvMargin = ViewBindings.findChildViewById<CheckedTextView>(view, ViewIds.tv_margin)
                            if (tvMargin != null) {
                                missingId = ViewIds.v_place
                                if (ViewBindings.findChildViewById<View>(view, ViewIds.v_place) != null) {
                                    binding = DialogChooseTradingMenuBinding(
                                        view as ConstraintLayout,
                                        ivClose,
                                        tvCash,
                                        tvFutures,
                                        tvFuturesTrader,
                                        tvMargin
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // For example, if iv_bg and iv_close exist but tv_cash does not, missingId stops at
        // tv_cash and the message names that resource.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // Writes the flag as true on every resume, not just the first one.
        MMKV.defaultMMKV().encode("is_see_trade_menu_over", true);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set once from the status known now, then refreshed below whenever applyStatus emits a
        // success, since isTraderApproved reads that same LiveData value.
        binding.tvFuturesTrader.visibility = if (isTraderApproved()) View.VISIBLE else View.GONE

        // 监听 ViewModel 数据变化
        viewModel.applyStatus.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                binding.tvFuturesTrader.visibility = if (isTraderApproved()) View.VISIBLE else View.GONE
            }
        }

        // Indices 0 to 3 pick a trading type and 4 closes the sheet; they must match the when
        // branches in TradingMenuClickListener.
        binding.tvCash.setOnClickListener(TradingMenuClickListener(this, 0))
        binding.tvFutures.setOnClickListener(TradingMenuClickListener(this, 1))
        binding.tvFuturesTrader.setOnClickListener(TradingMenuClickListener(this, 2))
        binding.tvMargin.setOnClickListener(TradingMenuClickListener(this, 3))
        binding.ivClose.setOnClickListener(TradingMenuClickListener(this, 4))

        val type = arguments?.getSerializable("type") as ExchangeType?
        type?.let { exchangeType ->
            binding.tvCash.isChecked = false
            binding.tvMargin.isChecked = false
            binding.tvFutures.isChecked = false
            binding.tvFuturesTrader.isChecked = false
            when (exchangeType) {
                ExchangeType.CASH -> binding.tvCash.isChecked = true
                ExchangeType.MARGIN -> binding.tvMargin.isChecked = true
                ExchangeType.LEAD_ORDER -> binding.tvFuturesTrader.isChecked = true
                else -> binding.tvFutures.isChecked = true
            }
        }
    }

    /**
     * 判断已登录用户是否为已审核通过的交易员
     * 状态优先取 ViewModel 中的申请状态数据，没有时使用 MMKV 中缓存的 trader_status
     * 状态为 approved 或 active 即视为已审核
     */
    fun isTraderApproved(): Boolean {
        val isLoggedIn = UserSession.instance.isLoggedIn
        if (!isLoggedIn) {
            return false
        }
        // A missing cache entry becomes "initiated", which is not an approved state. A present
        // applyStatus with data overrides the cache even when its status is null, and that case
        // yields false.
        var serverStatus: String? = MMKV.defaultMMKV().decodeString("trader_status") ?: "initiated"
        val applyStatus = viewModel.applyStatus.value
        if (applyStatus != null) {
            val data = applyStatus.data
            if (data != null) {
                serverStatus = data.status
            }
        }
        return (serverStatus == "approved" || serverStatus == "active")
    }

    /**
     * The dialog must be hosted as a child of HomeExchangeFragment, because the cast throws
     * otherwise; the sheet is dismissed after the switch.
     */
    fun selectType(type: ExchangeType) {
        (parentFragment as HomeExchangeFragment).switchExchangeType(type, true)
        dismiss()
    }

    companion object {
    }
}
