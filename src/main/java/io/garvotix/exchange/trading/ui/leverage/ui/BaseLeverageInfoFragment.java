/*
 * Runs a margin trading order form. It has buy and sell tabs, an order type selector, inputs for
 * price, trigger price, amount and trading volume, a percentage seek bar, balance rows and an
 * estimated-value label. onCreateView builds the binding that every other method reads, so nothing
 * else can run before it returns. onViewCreated observes the activity-scoped
 * MarginTradingViewModel's symbol, trading side and margin balance, sets the side to BUY if it is
 * unset, and attaches listener objects that call back into this fragment. Input edits and state
 * changes lead to recalculateAmount, which derives the trading volume or the estimated value as
 * price times amount.
 */
package io.garvotix.exchange.trading.ui.leverage.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.databinding.FragmentLeverageInfoLayoutBinding;
import io.garvotix.exchange.kline.ui.klinebeta.CallbackDispatcher;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.base.BaseExchangeFm;
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel;
import io.garvotix.exchange.trading.entitytype.MarketTradeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.entity.DepthData;
import io.garvotix.exchange.trading.ui.TradeCalc;
import io.garvotix.exchange.trading.ui.help.TradeInputDecimalHelper;
import io.garvotix.exchange.trading.ui.leverage.entity.MBaseAsset;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginBalance;
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.exchange.widget.seekbar.BubbleSeekBar;
import io.garvotix.exchange.widget.tradeinput.TradeInputEditedText;

import java.math.BigDecimal;
import java.util.List;

import leverage.support.LeverageInfoClickListener;
import leverage.support.LeverageInfoObserver;
import leverage.support.LeverageInputWatcher;
import leverage.support.LeverageSeekBarListener;
import leverage.support.OrderTypeClickListener;

import app.auth.session.UserSession;

import app.trading.LayoutHeightListener;

public class BaseLeverageInfoFragment extends BaseExchangeFm {

    /**
     * Progress the seek bar is set back to whenever the side or order type changes or the inputs
     * are cleared.
     */
    public static final int defaultValue = 0;
    /**
     * Set in onCreateView and read without null checks, so the methods here must only run while
     * the view exists.
     */
    public FragmentLeverageInfoLayoutBinding binding;

    @Override
    public void onOrderTypeChanged(TradingOrderType orderType, String orderTypeText)
    {
        // Calls super first. updateInputsForOrderType and updateOrderTypeViews below read the order type,
        // and super may store it.
        super.onOrderTypeChanged(orderType, orderTypeText);

        binding.tvOrderType.setText(orderTypeText);
        // The percentage from the previous order type is dropped before the shared helper adjusts
        // the price, trigger-price and amount inputs for the new type.
        binding.seekBar.setProgress(defaultValue);

        FragmentLeverageInfoLayoutBinding b = binding;
        BaseExchangeFm.updateInputsForOrderType(
                orderType,
                b.eiePrice,
                b.eieTriggerPrice,
                b.eieAmountOrTradingVolume);

        // Passes the current side because market orders show a unit toggle only for buys.
        updateOrderTypeViews(orderType, tradingType);

        // The derived volume and estimate are cleared so no product of the old type's inputs stays
        // on screen.
        binding.eieTradingVolume.setText("");
        setEstimatedValue("0.00");
        // Visibility of the volume views may have just changed, so the layout is measured again on
        // the next pass.
        registerLayoutListener();
    }

    @Override
    public final void onAgreementSigned()
    {
        // Refreshes the submit button for the base currency with the same true flag used by
        // onStateChanged and onTradingTypeChanged, while resetForm passes false.
        updateSubmitButton(
                binding.buyBtn,
                ((MarginTradingViewModel) viewModel).getBaseCurrency(),
                true);
    }

    @Override
    public final BaseTradingViewModel createViewModel()
    {
        // Scoped to the host activity, so the fragments of one activity share one
        // MarginTradingViewModel and its LiveData; every cast of viewModel below relies on this
        // type.
        return new ViewModelProvider(getHostActivity()).get(MarginTradingViewModel.class);
    }

    @Override
    public final void setMarketTradeType(MarketTradeType marketTradeType)
    {
        this.marketTradeType = marketTradeType;

        // The number already typed was in the other unit, so it is cleared rather than
        // reinterpreted.
        binding.eieAmountOrTradingVolume.setText("");

        // Trading-volume mode takes a quote-currency total at quoteNativeScale decimals, while
        // amount mode takes a base-currency quantity at qtyScale decimals.
        if (marketTradeType == MarketTradeType.TRADE_VOLUME) {
            binding.eieAmountOrTradingVolume.setHintAndUnit(
                    marketTradeType.getDisplayName(requireContext()),
                    ((MarginTradingViewModel) viewModel).getQuoteCurrency());
            TradeInputDecimalHelper.applyDecimalPrecision(
                    binding.eieAmountOrTradingVolume,
                    quoteNativeScale);
        } else {
            binding.eieAmountOrTradingVolume.setHintAndUnit(
                    marketTradeType.getDisplayName(requireContext()),
                    ((MarginTradingViewModel) viewModel).getBaseCurrency());
            TradeInputDecimalHelper.applyDecimalPrecision(
                    binding.eieAmountOrTradingVolume,
                    qtyScale);
        }
    }

    @Override
    public final void applyProductScales(Product product)
    {
        super.applyProductScales(product);

        FragmentLeverageInfoLayoutBinding b = binding;

        // Both price inputs share priceScale, the amount input uses qtyScale, and the volume input
        // uses quoteNativeScale, the same scale recalculateAmount formats its product with.
        TradeInputDecimalHelper.applyDecimalPrecision(
                b.eiePrice,
                priceScale);
        TradeInputDecimalHelper.applyDecimalPrecision(
                b.eieTriggerPrice,
                priceScale);
        TradeInputDecimalHelper.applyDecimalPrecision(
                b.eieAmountOrTradingVolume,
                qtyScale);
        TradeInputDecimalHelper.applyDecimalPrecision(
                b.eieTradingVolume,
                quoteNativeScale);
    }

    public final void registerLayoutListener()
    {
        // Attaches a layout listener to the root's view tree; callers use it after changes that
        // alter which views are visible.
        binding.rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new LayoutHeightListener(this, 2));
    }

    public void onTradingTypeChanged(
            TradingType target)
    {
        // A repeated value for the same side returns here, so inputs are not cleared and tabs are
        // not restyled again.
        if (tradingType == target) {
            return;
        }

        tradingType = target;

        // The chosen side gets the filled background and white text, the other gets the normal
        // background and secondary text color, and only the chosen side's balance row is shown.
        if (target == TradingType.BUY) {
            binding.tvExchangeBuy
                    .setBackground(getResources().getDrawable(R.drawable.exchange_buy_bg));
            binding.tvExchangeBuy
                    .setTextColor(getResources().getColor(R.color.white));
            binding.llBuyBalance
                    .setVisibility(View.VISIBLE);
            binding.llSellBalance
                    .setVisibility(View.GONE);

            binding.tvExchangeSell
                    .setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
            binding.tvExchangeSell
                    .setBackgroundResource(R.drawable.exchange_sell_normal_bg);
        } else {
            binding.tvExchangeBuy
                    .setBackground(getResources()
                            .getDrawable(R.drawable.exchange_buy_normal_bg));
            binding.tvExchangeBuy
                    .setTextColor(getResources()
                            .getColor(R.color.theme_txt_color_sub));
            binding.llBuyBalance
                    .setVisibility(View.GONE);
            binding.llSellBalance
                    .setVisibility(View.VISIBLE);

            binding.tvExchangeSell
                    .setTextColor(getResources().getColor(R.color.white));
            binding.tvExchangeSell
                    .setBackgroundResource(R.drawable.exchange_sell_bg);
        }

        // Amounts entered for one side do not carry over, so both inputs, the estimate and the
        // seek bar are reset.
        binding.eieAmountOrTradingVolume
                .setText("");
        binding.eieTradingVolume
                .setText("");
        setEstimatedValue("0");

        binding.seekBar
                .setProgress(defaultValue);

        binding.buyBtn
                .setEnabled(true);

        updateSubmitButton(
                binding.buyBtn,
                ((MarginTradingViewModel) viewModel).getBaseCurrency(),
                true);

        // Reapplied with the new side because market buy and market sell set up the amount input
        // differently.
        updateOrderTypeViews(tradingOrderType, target);
    }

    /**
     * Clears amount, trigger price, estimate and seek bar, but leaves the limit price and the
     * trading-volume input untouched.
     */
    public final void clearInputs()
    {
        binding.eieAmountOrTradingVolume
                .setText("");
        binding.eieTriggerPrice
                .setText("");
        setEstimatedValue("0");
        binding.seekBar
                .setProgress(defaultValue);
    }

    public void bindListeners()
    {
        // Both tabs share one listener instance; the info icon below gets a separate instance with
        // a different second argument.
        OrderTypeClickListener listener = new OrderTypeClickListener(this, 1);

        binding.tvExchangeBuy
                .setOnClickListener(listener);
        binding.tvExchangeSell
                .setOnClickListener(listener);

        // Each of the four inputs gets its own watcher, told apart by the second argument.
        binding.eieAmountOrTradingVolume
                .getEdContent().addTextChangedListener(
                new LeverageInputWatcher(this, 0));
        binding.eieTradingVolume
                .getEdContent().addTextChangedListener(
                new LeverageInputWatcher(this, 1));
        binding.eiePrice
                .getEdContent().addTextChangedListener(
                new LeverageInputWatcher(this, 2));
        binding.eieTriggerPrice
                .getEdContent().addTextChangedListener(
                new LeverageInputWatcher(this, 3));

        binding.tvOrderType
                .setOnClickListener(
                        new LeverageInfoClickListener(this, 0));

        binding.seekBar
                .setOnClickListener(
                        new LeverageInfoClickListener(this, 1));

        // The progress listener is attached only if the user is logged in when listeners are
        // bound; onViewCreated binds them once.
        if (UserSession.instance.isLoggedIn()) {
            binding.seekBar.setOnProgressChangedListener(new LeverageSeekBarListener(this));
        }

        binding.ivOrderTypeDes
                .setOnClickListener(new OrderTypeClickListener(this, 0));
    }

    /**
     * Three cases: limit orders that can trade volume write price times amount into the volume
     * input; other volume-capable orders set the estimate only when selling; orders that cannot
     * trade volume always set the estimate.
     */
    public final void recalculateAmount()
    {
        if (tradingOrderType.isCanTradeVolume()) {
            if (tradingOrderType.isLimit()) {
                String price = binding.eiePrice
                        .getText().toString();
                String amount = binding.eieAmountOrTradingVolume
                        .getText().toString();

                // For price "2.5" and amount "4" the product is 10, formatted by TradeCalc to
                // quoteNativeScale decimals.
                String targetVolume = TradeCalc.INSTANCE
                        .formatProduct(quoteNativeScale, price, amount);
                // If either operand is empty, the volume input is emptied instead of showing the
                // formatted product.
                if (TextUtils.isEmpty(price) || TextUtils.isEmpty(amount)) {
                    binding.eieTradingVolume
                            .getEdContent().setText("");
                } else if (!TextUtils.equals(targetVolume, binding.eieTradingVolume
                        .getEdContent().getText().toString())) {
                    binding.eieTradingVolume
                            .getEdContent().setText(targetVolume);
                    // The cursor is moved to the end only when the user is in the volume input, so
                    // typing continues after the replaced text.
                    if (binding.eieTradingVolume
                            .getEdContent().hasFocus()) {
                        binding.eieTradingVolume
                                .getEdContent().setSelection(targetVolume.length());
                    }
                }
            } else if (!tradingType.isBuy()) {
                String lastPrice = ((MarginTradingViewModel) viewModel)
                        .getLastPrice();
                String amount = binding.eieAmountOrTradingVolume
                        .getText().toString();
                String volume = TradeCalc.INSTANCE
                        .formatProduct(quoteNativeScale, lastPrice, amount);
                setEstimatedValue(volume);
            }
        } else {
            // Limit orders take the price input; other orders of this kind take the trigger price
            // as their price.
            String price = tradingOrderType.isLimit() ? binding.eiePrice
                    .getText().toString() : binding.eieTriggerPrice
                    .getText().toString();
            String amount = binding.eieAmountOrTradingVolume
                    .getText().toString();
            String targetValue = TradeCalc.INSTANCE
                    .formatProduct(quoteNativeScale, price, amount);
            setEstimatedValue(targetValue);
        }
    }

    /**
     * Does nothing here; LeverageInfoFragment overrides it to redraw the balance rows.
     */
    public void updateBalance(MarginBalance marginBanlance)
    {

    }

    public final void resetForm()
    {
        // Passes false here, unlike the other callers, before the form is switched back to a limit
        // order and cleared.
        updateSubmitButton(
                binding.buyBtn,
                ((MarginTradingViewModel) viewModel).getBaseCurrency(),
                false);

        resetToLimitOrder();

        clearInputs();

        // The price unit label is set to the quote currency, since prices are quoted in it.
        binding.exchangePriceCoin
                .setText(((MarginTradingViewModel) viewModel)
                        .getQuoteCurrency());

        Utils.hideKeyBoard(getHostActivity());
    }

    // Buying fills in the borrowed amount plus interest, selling fills in the available base amount.
    public final void fillDefaultAmount()
    {
        // Nothing is filled while logged out or until a balance result with data has arrived.
        if (!UserSession.instance.isLoggedIn()) {
            return;
        }

        if (((MarginTradingViewModel) viewModel).marginBalance.getValue() == null) {
            return;
        }

        MarginBalance marginBanlance = ((MarginTradingViewModel) viewModel).marginBalance.getValue().data;
        if (marginBanlance == null) {
            return;
        }

        if (tradingType.isBuy()) {
            // A buy also needs depth data; with an empty list the method stops before touching any
            // input.
            List<DepthData> depthData = (List<DepthData>) ((MarginTradingViewModel) viewModel).openOrders2.getValue();
            if (depthData == null || depthData.isEmpty()) {
                return;
            }

            // A price the user typed is kept; only an empty price is set from the last depth
            // entry.
            if (TextUtils.isEmpty(binding.eiePrice.getText())) {
                String price = String.valueOf(depthData.get(depthData.size() - 1).price);
                binding.eiePrice.setText(price);
            }

            final MBaseAsset baseAsset = marginBanlance.baseAsset;
            // The amount to buy back is interest plus borrowed amount, e.g. 0.02 plus 1.5 gives
            // 1.52.
            BigDecimal amount = DecimalUtil.add(baseAsset.interest, baseAsset.borrowedAmount);

            binding.eieAmountOrTradingVolume.clearFocus();
            // Rounded away from zero at qtyScaleForDisplay, so 1.523 at two decimals shows 1.53
            // and never falls below what is owed.
            binding.eieAmountOrTradingVolume.setText(amount.setScale(qtyScaleForDisplay, BigDecimal.ROUND_UP).toPlainString());
            recalculateAmount();

            // The percentage is computed from the unrounded sum and applied only while the seek
            // bar is visible.
            if (binding.seekBar.getVisibleP()) {
                float percent = ((MarginTradingViewModel) viewModel).
                        calcPercentOfMax(tradingOrderType, amount.toPlainString());
                binding.seekBar.setProgress(percent);
            }
        } else {
            binding.eieAmountOrTradingVolume.clearFocus();
            // Selling fills the whole available base amount, formatted to qtyScaleForDisplay
            // decimals.
            binding.eieAmountOrTradingVolume.setText(DecimalUtil.beautifulDouble(marginBanlance.baseAsset.availableAmount, qtyScaleForDisplay));
            recalculateAmount();

            if (binding.seekBar.getVisibleP()) {
                float percent = ((MarginTradingViewModel) viewModel).
                        calcPercentOfMax(tradingOrderType, marginBanlance.baseAsset.availableAmount);
                binding.seekBar.setProgress(percent);
            }
        }
    }

    @Override
    public final void onStateChanged(boolean isInit)
    {
        String symbol = ((MarginTradingViewModel) viewModel).symbolData
                .getValue();

        // resetForm passes false, and the call right after passes true, so the button ends in the
        // true state.
        resetForm();

        updateSubmitButton(
                binding.buyBtn,
                ((MarginTradingViewModel) viewModel).getBaseCurrency(),
                true);

        // INVISIBLE rather than GONE keeps the liquidation view's space in the layout when logged
        // out.
        binding.tvLiquidation.setVisibility(
                UserSession.instance.isLoggedIn() ? View.VISIBLE : View.INVISIBLE);

        // Outside the first setup, the old balance figures are replaced with "--" until a new
        // balance arrives.
        if (!isInit) {
            binding.tvAvailableBuyAmount.setText("--");
            binding.tvMaxExchangeBuyAmount.setText("--");
            binding.tvAvailableSellAmount.setText("--");
            binding.tvMaxExchangeSellAmount.setText("--");
        }

        registerLayoutListener();
    }

    public final void updateOrderTypeViews(TradingOrderType orderType, TradingType tradingType)
    {
        // The unit toggle is hidden by default, and only the market-buy branch shows it again.
        binding.eieAmountOrTradingVolume
                .setUnitTypeVisible(false);

        // Limit orders show the volume input, which recalculateAmount fills, and hide the estimate
        // row.
        if (orderType == TradingOrderType.LIMIT) {
            binding.eieTradingVolume
                    .setVisibility(View.VISIBLE);
            binding.llTradingVolumeLayout
                    .setVisibility(View.GONE);
        } else if (orderType == TradingOrderType.MARKET) {

            if (tradingType.isBuy()) {
                // Applies the stored unit again, which also clears the amount input, then shows
                // the toggle and sets its click callback.
                setMarketTradeType(marketTradeType);

                binding.eieAmountOrTradingVolume
                        .setUnitTypeVisible(true);

                binding.eieAmountOrTradingVolume
                        .setOnUnitTypeClickListener(new CallbackDispatcher(this, 19));
            } else {
                // Market sells always take a base-currency amount, so no unit toggle is offered.
                binding.eieAmountOrTradingVolume
                        .setHintAndUnit(MarketTradeType.AMOUNT
                                .getDisplayName(requireContext()), ((MarginTradingViewModel) viewModel)
                                .getBaseCurrency());
            }

            binding.llTradingVolumeLayout
                    .setVisibility(View.GONE);

            binding.eieTradingVolume
                    .setVisibility(View.GONE);
        } else {
            // Other order types hide the volume input; the estimate row shows unless the type
            // still reports itself as market.
            binding.eieTradingVolume
                    .setVisibility(View.GONE);

            binding.llTradingVolumeLayout
                    .setVisibility(orderType.isMarket() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        // The layout is inflated by hand, and each required child is looked up in turn before the
        // binding is built.
        View view = inflater.inflate(R.layout.fragment_leverage_info_layout, container, false);
        // id always holds the last ID tried, so a failed lookup leaves it on the missing view for
        // the exception message.
        int id = R.id.buy_btn;
        MaterialButton button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.eie_amount_or_trading_volume;
            TradeInputEditedText efmAmountOrTradingVolume = ViewBindings.findChildViewById(view, id);
            if (efmAmountOrTradingVolume != null) {
                id = R.id.eie_price;
                TradeInputEditedText efmPrice = ViewBindings.findChildViewById(view, id);
                if (efmPrice != null) {
                    id = R.id.eie_trading_volume;
                    TradeInputEditedText efmTradingVolume = ViewBindings.findChildViewById(view, id);
                    if (efmTradingVolume != null) {
                        id = R.id.eie_trigger_price;
                        TradeInputEditedText efmTriggerPrice = ViewBindings.findChildViewById(view, id);
                        if (efmTriggerPrice != null) {
                            id = R.id.exchange_price_coin;
                            TextView exchangePriceCoin = ViewBindings.findChildViewById(view, id);
                            if (exchangePriceCoin != null) {
                                id = R.id.fl_order_type;
                                FrameLayout flOrderTypeType = ViewBindings.findChildViewById(view, id);
                                if (flOrderTypeType != null) {
                                    id = R.id.iv_order_type_des;
                                    ImageView ivOrderTypeDes = ViewBindings.findChildViewById(view, id);
                                    if (ivOrderTypeDes != null) {
                                        id = R.id.ll_buy_balance;
                                        LinearLayout llBuyBalance = ViewBindings.findChildViewById(view, id);
                                        if (llBuyBalance != null) {
                                            id = R.id.ll_sell_balance;
                                            LinearLayout llSellBalance = ViewBindings.findChildViewById(view, id);
                                            if (llSellBalance != null) {
                                                id = R.id.ll_trading_volume_layout;
                                                LinearLayout llTradingVolumeLayout = ViewBindings.findChildViewById(view, id);
                                                if (llTradingVolumeLayout != null) {
                                                    id = R.id.seek_bar;
                                                    BubbleSeekBar seekBar = ViewBindings.findChildViewById(view, id);
                                                    if (seekBar != null) {
                                                        id = R.id.tv_available_buy_amount;
                                                        TextView tvAvailableBuyAmount = ViewBindings.findChildViewById(view, id);
                                                        if (tvAvailableBuyAmount != null) {
                                                            id = R.id.tv_available_sell_amount;
                                                            TextView tvAvailableSellAmount = ViewBindings.findChildViewById(view, id);
                                                            if (tvAvailableSellAmount != null) {
                                                                id = R.id.tv_exchange_buy;
                                                                TextView tvExchangeBuy = ViewBindings.findChildViewById(view, id);
                                                                if (tvExchangeBuy != null) {
                                                                    id = R.id.tv_exchange_sell;
                                                                    TextView tvExchangeSell = ViewBindings.findChildViewById(view, id);
                                                                    if (tvExchangeSell != null) {
                                                                        id = R.id.tv_liquidation;
                                                                        TextView btnLiquidation = ViewBindings.findChildViewById(view, id);
                                                                        if (btnLiquidation != null) {
                                                                            id = R.id.tv_max_exchange_buy_amount;
                                                                            TextView tvMaxExchangeBuyAmount = ViewBindings.findChildViewById(view, id);
                                                                            if (tvMaxExchangeBuyAmount != null) {
                                                                                id = R.id.tv_max_exchange_sell_amount;
                                                                                TextView tvMaxExchangeSellAmount = ViewBindings.findChildViewById(view, id);
                                                                                if (tvMaxExchangeSellAmount != null) {
                                                                                    id = R.id.tv_order_type;
                                                                                    TextView tvOrderType = ViewBindings.findChildViewById(view, id);
                                                                                    if (tvOrderType != null) {
                                                                                        id = R.id.tvTrading_volume;
                                                                                        AppCompatTextView tvTradingVolume = ViewBindings.findChildViewById(view, id);
                                                                                        if (tvTradingVolume != null) {
                                                                                            // The root of this layout must be a LinearLayout, or
                                                                                            // this cast throws.
                                                                                            LinearLayout rootView = (LinearLayout) view;
                                                                                            binding = new FragmentLeverageInfoLayoutBinding(rootView, button, efmAmountOrTradingVolume, efmPrice, efmTradingVolume, efmTriggerPrice, exchangePriceCoin, flOrderTypeType, ivOrderTypeDes, llBuyBalance, llSellBalance, llTradingVolumeLayout, seekBar, tvAvailableBuyAmount, tvAvailableSellAmount, tvExchangeBuy, tvExchangeSell, btnLiquidation, tvMaxExchangeBuyAmount, tvMaxExchangeSellAmount, tvOrderType, tvTradingVolume);
                                                                                            return rootView;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names the resource that was not
        // found.
        String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A price already in the input is kept on resume.
        CharSequence text = binding.eiePrice
                .getText();

        boolean hasContent = text != null && text.length() >= 1;

        if (!hasContent) {
            // An empty price is filled from the market entity of the current symbol, or set to
            // empty if there is no entity.
            MarketDataUIEntity market = MarketAllViewModel
                    .getEntity(((MarginTradingViewModel) viewModel)
                            .symbolData.getValue());
            if (market == null) {
                binding.eiePrice
                        .setText("");
            } else {
                binding.eiePrice
                        .setText(market.getC());
            }
        }
    }

    @Override
    public final void onSoftKeyboardClosed()
    {
        // When the keyboard closes during a volume edit, focus leaves that input and the volume is
        // derived again from price and amount.
        if (binding.eieTradingVolume
                .getEdContent().hasFocus()) {
            binding.eieTradingVolume
                    .getEdContent().clearFocus();
            recalculateAmount();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        ((MarginTradingViewModel) viewModel).symbolData
                .observe(
                        getViewLifecycleOwner(),
                        new LeverageInfoObserver(this, 0));
        ((MarginTradingViewModel) viewModel).tradingType
                .observe(
                        getViewLifecycleOwner(),
                        new LeverageInfoObserver(this, 1));

        // Set after the side observer is attached, so that observer receives BUY once it becomes
        // active.
        if (((MarginTradingViewModel) viewModel).tradingType.getValue() == null) {
            ((MarginTradingViewModel) viewModel).tradingType.setValue(TradingType.BUY);
        }

        ((MarginTradingViewModel) viewModel).marginBalance
                .observe(
                        getViewLifecycleOwner(),
                        new LeverageInfoObserver(this, 2));

        binding.tvLiquidation.setVisibility(
                UserSession.instance.isLoggedIn() ? View.VISIBLE : View.INVISIBLE);

        // Listeners are bound after the observers so they refer to the live view model.
        bindListeners();

        // The amount input starts without hint or unit view; updateOrderTypeViews decides later
        // whether the unit toggle is shown.
        TradeInputEditedText amountInput = binding.eieAmountOrTradingVolume;
        amountInput.showHint = false;
        amountInput.unitTypeView.setVisibility(View.GONE);
    }

    /**
     * Logged-out users always see "--", whatever value is passed; otherwise "12.5" is shown as "≈
     * 12.5".
     */
    public final void setEstimatedValue(String value)
    {
        if (!UserSession.instance.isLoggedIn()) {
            binding.tvTradingVolume.setText("--");
        } else {
            binding.tvTradingVolume.setText("\u2248 " + value);
        }
    }
}
