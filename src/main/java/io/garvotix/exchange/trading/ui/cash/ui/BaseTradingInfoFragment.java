/*
 * Builds and drives an order form. onCreateView binds its child views by hand, and onViewCreated
 * subscribes to the CashTradingViewModel shared with the host activity, then installs listeners.
 * Every method reaches the views through binding, so none may run before onCreateView has set it.
 * recalculateAmount fills either the total input or the estimate label from the price and amount
 * fields, and updateMaxAmount shows the largest amount in base currency. Order-type changes go
 * through onOrderTypeChanged, which lays out the inputs again, clears the totals and re-measures
 * the layout. Order results and state changes reset the inputs through onOrderResult.
 */
package io.garvotix.exchange.trading.ui.cash.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus;
import io.garvotix.exchange.databinding.FragmentTradingInfoLayoutBinding;
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardViewModel;
import io.garvotix.exchange.kline.dialog.SeekBarChangeListener;
import io.garvotix.exchange.kline.entity.BalanceEntity;
import io.garvotix.exchange.kline.ui.klinebeta.CallbackDispatcher;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.base.BaseExchangeFm;
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel;
import io.garvotix.exchange.trading.entitytype.MarketTradeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderType;
import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.trading.ui.TradeCalc;
import io.garvotix.exchange.trading.ui.help.TradeInputDecimalHelper;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.exchange.widget.seekbar.BubbleSeekBar;
import io.garvotix.exchange.widget.tradeinput.TradeInputEditedText;

import java.math.RoundingMode;

import app.loadstate.LoadResult;
import app.auth.session.UserSession;
import app.trading.CashClickListener;
import app.trading.CashInfoObserver;
import app.trading.CashInputWatcher;
import app.trading.LayoutHeightListener;
import app.trading.TradingInfoClickListener;

public class BaseTradingInfoFragment extends BaseExchangeFm {

    /**
     * Set only in onCreateView, and only when every required child view is found; the other
     * methods dereference it with no null check.
     */
    public FragmentTradingInfoLayoutBinding binding;
    /**
     * Scoped to the activity, not the fragment, and set in onViewCreated, which also starts
     * loadCurrencyList on every view creation.
     */
    public BuyCoinWithBankCardViewModel bankCardViewModel;
    public BalanceEntity balance;

    @Override
    public final BaseTradingViewModel createViewModel() {
        // The instance belongs to the host activity, so fragments of the same activity share it
        // and its live data; the rest of this class casts viewModel to this same class.
        return new ViewModelProvider(getHostActivity()).get(CashTradingViewModel.class);
    }

    @Override
    public final void onAgreementSigned() {
        updateSubmitButton(binding.buyBtn, ((CashTradingViewModel) viewModel).getBaseCurrency(), false);
    }

    @Override
    public final void setMarketTradeType(MarketTradeType type) {
        // The amount field's hint, unit and precision follow the type: TRADE_VOLUME uses the quote
        // currency and quoteNativeScale, and any other type uses the base currency and qtyScale.
        this.marketTradeType = type;
        // Cleared first, since any text was typed under the previous unit and precision.
        binding.eieAmountOrTradingVolume.setText("");
        if (type == MarketTradeType.TRADE_VOLUME) {
            binding.eieAmountOrTradingVolume.setHintAndUnit(type.getDisplayName(requireContext()), getVolumeUnit());
            TradeInputDecimalHelper.applyDecimalPrecision(binding.eieAmountOrTradingVolume, quoteNativeScale);
        } else {
            binding.eieAmountOrTradingVolume.setHintAndUnit(type.getDisplayName(requireContext()), getPriceUnit());
            TradeInputDecimalHelper.applyDecimalPrecision(binding.eieAmountOrTradingVolume, qtyScale);
        }
    }

    @Override
    public final void applyProductScales(Product product) {
        // super runs first, so the scale fields read below are the values in place after it
        // returns.
        super.applyProductScales(product);
        TradeInputDecimalHelper.applyDecimalPrecision(binding.eiePrice, priceScale);
        TradeInputDecimalHelper.applyDecimalPrecision(binding.eieTriggerPrice, priceScale);
        // The amount field gets qtyScale here whatever marketTradeType is; only setMarketTradeType
        // switches it to quoteNativeScale.
        TradeInputDecimalHelper.applyDecimalPrecision(binding.eieAmountOrTradingVolume, qtyScale);
        TradeInputDecimalHelper.applyDecimalPrecision(binding.eieTradingVolume, quoteNativeScale);
        binding.llEtfRate.setVisibility(product.isEtf() ? View.VISIBLE : View.GONE);
        // Only leverage below 10 is written, as "0.<n>%". For example, leverage 5 shows "0.5%". At
        // 10 or above the label shows "--".
        if (product.isEtf() && product.getEtfLeverage() < 10) {
            binding.appEtfRate.setText("0." + product.getEtfLeverage() + "%");
        } else {
            binding.appEtfRate.setText("--");
        }
    }

    public final void observeLayout() {
        // Each call registers one more global-layout listener on the root's tree observer; it is
        // called from onStateChanged, onOrderTypeChanged and the subclass's onViewCreated.
        binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this, 0));
    }

    /**
     * The limit price field is kept. The estimate goes through setEstimatedValue, so a logged-out
     * user sees "--" rather than "0.00".
     */
    public final void clearInputs() {
        binding.eieTriggerPrice.setText("");
        binding.eieAmountOrTradingVolume.setText("");
        setEstimatedValue("0.00");
        binding.eieTradingVolume.getEdContent().setText("");
        binding.seekBar.setProgress(0f);
    }

    /**
     * Returns the base currency, which labels amounts and the maximum amount despite the method's
     * name.
     */
    public final String getPriceUnit() {
        return ((CashTradingViewModel) viewModel).getBaseCurrency();
    }

    /**
     * Returns the quote currency, which labels the total and the order-result price coin.
     */
    public final String getVolumeUnit() {
        return ((CashTradingViewModel) viewModel).getQuoteCurrency();
    }

    /**
     * Not final, so a subclass can call super and then add its own listeners.
     */
    public void bindListeners() {
        // Buy/sell type buttons
        CashClickListener typeClickListener = new CashClickListener(this, 1);
        binding.exchangeBuy.setOnClickListener(typeClickListener);
        binding.exchangeSell.setOnClickListener(typeClickListener);

        // Cash-in icons
        TradingInfoClickListener cashInClickListener = new TradingInfoClickListener(this, 0);
        binding.ivBuyCashIn.setOnClickListener(cashInClickListener);
        binding.ivSellCashIn.setOnClickListener(cashInClickListener);

        // Input watchers
        binding.eieAmountOrTradingVolume.getEdContent().addTextChangedListener(new CashInputWatcher(this, 0));
        binding.eieTriggerPrice.getEdContent().addTextChangedListener(new CashInputWatcher(this, 1));
        binding.eieTradingVolume.getEdContent().addTextChangedListener(new CashInputWatcher(this, 2));
        binding.eiePrice.getEdContent().addTextChangedListener(new CashInputWatcher(this, 3));

        // Order type selection
        binding.tvOrderType.setOnClickListener(new TradingInfoClickListener(this, 1));

        // Seek bar
        binding.seekBar.setOnClickListener(new TradingInfoClickListener(this, 2));
        // Checked once, at binding time: a user who logs in later gets no progress listener until
        // the listeners are bound again.
        if (UserSession.instance.isLoggedIn()) {
            binding.seekBar.setOnProgressChangedListener(new SeekBarChangeListener(this, 1));
        }

        // ETF rate info
        binding.llEtfRate.setOnClickListener(new TradingInfoClickListener(this, 3));

        // Order type description
        binding.ivOrderTypeDes.setOnClickListener(new CashClickListener(this, 0));
    }

    /**
     * Updates the trading volume input or the estimated value from price and amount.
     */
    public final void recalculateAmount() {
        // There are three paths: a limit order that can trade volume writes the total input, a
        // non-limit order that can trade volume writes the estimate only for sells, and every
        // other type writes the estimate from the limit price or the trigger price.
        if (tradingOrderType.isCanTradeVolume()) {
            if (tradingOrderType.isLimit()) {
                String price = binding.eiePrice.getText().toString();
                String amount = binding.eieAmountOrTradingVolume.getText().toString();
                String total = TradeCalc.formatProduct(quoteNativeScale, price, amount);

                // An empty price or amount empties the total instead of writing formatProduct's
                // result.
                if (TextUtils.isEmpty(price) || TextUtils.isEmpty(amount)) {
                    binding.eieTradingVolume.getEdContent().setText("");
                } else if (!TextUtils.equals(total, binding.eieTradingVolume.getEdContent().getText().toString())) {
                    binding.eieTradingVolume.getEdContent().setText(total);
                    // After setText the caret would not sit at the end; it is moved there only
                    // when the user is editing this field.
                    if (binding.eieTradingVolume.getEdContent().hasFocus()) {
                        binding.eieTradingVolume.getEdContent().setSelection(total.length());
                    }
                }
            } else {
                // On a buy the estimate is left as it was; a sell values the amount at the view
                // model's last price.
                if (!tradingType.isBuy()) {
                    String lastPrice = ((CashTradingViewModel) viewModel).getLastPrice();
                    String amount = binding.eieAmountOrTradingVolume.getText().toString();
                    String total = TradeCalc.formatProduct(quoteNativeScale, lastPrice, amount);
                    setEstimatedValue(total);
                }
            }
        } else {
            // A limit order uses its own price; any other type that cannot trade volume uses the
            // trigger price.
            String price = tradingOrderType.isLimit()
                    ? binding.eiePrice.getText().toString()
                    : binding.eieTriggerPrice.getText().toString();
            String amount = binding.eieAmountOrTradingVolume.getText().toString();
            String total = TradeCalc.formatProduct(quoteNativeScale, price, amount);
            setEstimatedValue(total);
        }
    }

    public final void updateMaxAmount() {
        // Market orders have no maximum shown, and neither do logged-out users.
        if (!UserSession.instance.isLoggedIn() || tradingOrderType.isMarket()) {
            binding.tvMaxExchangeBuyAmount.setText("--");
            return;
        }

        double maxAmount;
        // A null view model gives -1, which the check below turns into "--".
        if (((CashTradingViewModel) viewModel) == null) {
            maxAmount = -1;
        } else {
            double price = DecimalUtil.getSafeDouble(binding.eiePrice.getEdContent().getText().toString());
            // STOP_MARKET replaces the limit price with the trigger price before the fallback
            // below.
            if (tradingOrderType == TradingOrderType.STOP_MARKET) {
                price = DecimalUtil.getSafeDouble(binding.eieTriggerPrice.getEdContent().getText().toString());
            }
            // A price that is not positive falls back to the view model's last price. For example,
            // a stop-market order with trigger "0" is sized at the last price.
            if (price <= 0) {
                price = DecimalUtil.getSafeDouble(((CashTradingViewModel) viewModel).getLastPrice());
            }

            maxAmount = ((CashTradingViewModel) viewModel).calculateMaxAmount(tradingOrderType, price, 100);
        }

        // RoundingMode.DOWN truncates toward zero, so at scale 4 a maximum of 1.23459 is shown as
        // 1.2345, never rounded up past what was computed.
        if (maxAmount >= 0) {
            binding.tvMaxExchangeBuyAmount.setText(DecimalUtil.formatValueNoGroup(maxAmount, baseNativeScale, " " + getPriceUnit(), RoundingMode.DOWN));
        } else {
            binding.tvMaxExchangeBuyAmount.setText("--");
        }
    }

    /**
     * Reset input fields and update submit button
     */
    public final void onOrderResult(String result) {
        // A null or empty result leaves the form untouched.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        // After an order, the price coin label shows the quote currency, the inputs are cleared,
        // the price field loses focus, the button is refreshed and the keyboard is hidden.
        binding.tvExchangePriceCoin.setText(getVolumeUnit());
        clearInputs();
        binding.eiePrice.clearFocus();
        updateSubmitButton(binding.buyBtn, ((CashTradingViewModel) viewModel).getBaseCurrency(), false);
        Utils.hideKeyBoard(getHostActivity());
    }

    @Override
    public final void onStateChanged(boolean data) {
        // The symbol's current value is passed as the result, so any non-empty symbol resets the
        // form the same way an order result does.
        String orderResult = ((CashTradingViewModel) viewModel).symbolData.getValue();
        onOrderResult(orderResult);
        // postValue delivers on the main thread later, so the balance observer sees the null
        // result after this method returns.
        if (!data) {
            ((CashTradingViewModel) viewModel).balanceData.postValue(new LoadResult(null));
        }
        updateSubmitButton(binding.buyBtn, ((CashTradingViewModel) viewModel).getBaseCurrency(), false);
        observeLayout();
    }

    /**
     * Update UI based on order type selection
     */
    public final void updateOrderTypeViews(TradingOrderType selectedType, TradingType type) {
        // The unit toggle is hidden first and shown again only for a market buy.
        binding.eieAmountOrTradingVolume.setUnitTypeVisible(false);
        // A limit order shows the editable total and hides the estimate row.
        if (selectedType == TradingOrderType.LIMIT) {
            binding.eieTradingVolume.setVisibility(View.VISIBLE);
            binding.llTradingVolumeLayout.setVisibility(View.GONE);
        } else if (selectedType == TradingOrderType.MARKET) {
            if (type.isBuy()) {
                // This reapplies the current market trade type, which also clears the amount and
                // resets its precision.
                setMarketTradeType(marketTradeType);
                binding.eieAmountOrTradingVolume.setUnitTypeVisible(true);
                binding.eieAmountOrTradingVolume.setOnUnitTypeClickListener(new CallbackDispatcher(this, 14));
            } else {
                // A market sell is always labeled as an amount in base currency; the field keeps
                // whatever precision it last had.
                binding.eieAmountOrTradingVolume.setHintAndUnit(MarketTradeType.AMOUNT.getDisplayName(requireContext()), getPriceUnit());
            }
            binding.llTradingVolumeLayout.setVisibility(View.GONE);
            binding.eieTradingVolume.setVisibility(View.GONE);
        } else {
            binding.eieTradingVolume.setVisibility(View.GONE);
            // Other types hide the total input and show the estimate row unless isMarket() is
            // true.
            binding.llTradingVolumeLayout.setVisibility(selectedType.isMarket() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trading_info_layout, container, false);
        // id is assigned before each lookup, so when a view is missing the exception names the one
        // that failed.
        int id;
        // Any missing view breaks out of this block and falls through to the throw after it; only
        // a full set of views reaches the return.
        missingId:
        {
            id = R.id.app_etf_rate;
            TextView appEtfRate = ViewBindings.findChildViewById(view, id);
            if (appEtfRate == null) break missingId;
            id = R.id.buy_btn;
            MaterialButton buyBtn = ViewBindings.findChildViewById(view, id);
            if (buyBtn == null) break missingId;
            id = R.id.eie_amount_or_trading_volume;
            TradeInputEditedText eieAmountOrTradingVolume = ViewBindings.findChildViewById(view, id);
            if (eieAmountOrTradingVolume == null) break missingId;
            id = R.id.eie_price;
            TradeInputEditedText eiePrice = ViewBindings.findChildViewById(view, id);
            if (eiePrice == null) break missingId;
            id = R.id.eie_trading_volume;
            TradeInputEditedText eieTradingVolume = ViewBindings.findChildViewById(view, id);
            if (eieTradingVolume == null) break missingId;
            id = R.id.eie_trigger_price;
            TradeInputEditedText eieTriggerPrice = ViewBindings.findChildViewById(view, id);
            if (eieTriggerPrice == null) break missingId;
            id = R.id.exchange_buy;
            TextView exchangeBuy = ViewBindings.findChildViewById(view, id);
            if (exchangeBuy == null) break missingId;
            id = R.id.exchange_sell;
            TextView exchangeSell = ViewBindings.findChildViewById(view, id);
            if (exchangeSell == null) break missingId;
            id = R.id.fl_order_type;
            FrameLayout flOrderType = ViewBindings.findChildViewById(view, id);
            if (flOrderType == null) break missingId;
            id = R.id.iv_about_etf_rate;
            // Only presence is checked here; this view is not passed to the binding.
            if (ViewBindings.<ImageView>findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_buy_cash_in;
            AppCompatImageView ivBuyCashIn = ViewBindings.findChildViewById(view, id);
            if (ivBuyCashIn == null) break missingId;
            id = R.id.iv_order_type_des;
            ImageView ivOrderTypeDes = ViewBindings.findChildViewById(view, id);
            if (ivOrderTypeDes == null) break missingId;
            id = R.id.iv_sell_cash_in;
            AppCompatImageView ivSellCashIn = ViewBindings.findChildViewById(view, id);
            if (ivSellCashIn == null) break missingId;
            id = R.id.ll_buy_balance;
            LinearLayout llBuyBalance = ViewBindings.findChildViewById(view, id);
            if (llBuyBalance == null) break missingId;
            id = R.id.ll_etf_rate;
            LinearLayout llEtfRate = ViewBindings.findChildViewById(view, id);
            if (llEtfRate == null) break missingId;
            id = R.id.ll_max_exchange_buy_amount;
            LinearLayout llMaxExchangeBuyAmount = ViewBindings.findChildViewById(view, id);
            if (llMaxExchangeBuyAmount == null) break missingId;
            id = R.id.ll_max_exchange_sell_amount;
            LinearLayout llMaxExchangeSellAmount = ViewBindings.findChildViewById(view, id);
            if (llMaxExchangeSellAmount == null) break missingId;
            id = R.id.ll_sell_balance;
            LinearLayout llSellBalance = ViewBindings.findChildViewById(view, id);
            if (llSellBalance == null) break missingId;
            id = R.id.ll_trading_volume_layout;
            LinearLayout llTradingVolumeLayout = ViewBindings.findChildViewById(view, id);
            if (llTradingVolumeLayout == null) break missingId;
            id = R.id.seek_bar;
            BubbleSeekBar seekBar = ViewBindings.findChildViewById(view, id);
            if (seekBar == null) break missingId;
            id = R.id.tv_about_etf_rate;
            // Checked for presence only, like the ETF icon above.
            if (ViewBindings.<TextView>findChildViewById(view, id) == null) break missingId;
            id = R.id.tv_available_buy_amount;
            TextView tvAvailableBuyAmount = ViewBindings.findChildViewById(view, id);
            if (tvAvailableBuyAmount == null) break missingId;
            id = R.id.tv_available_sell_amount;
            TextView tvAvailableSellAmount = ViewBindings.findChildViewById(view, id);
            if (tvAvailableSellAmount == null) break missingId;
            id = R.id.tv_exchange_price_coin;
            TextView tvExchangePriceCoin = ViewBindings.findChildViewById(view, id);
            if (tvExchangePriceCoin == null) break missingId;
            id = R.id.tv_max_exchange_buy_amount;
            TextView tvMaxExchangeBuyAmount = ViewBindings.findChildViewById(view, id);
            if (tvMaxExchangeBuyAmount == null) break missingId;
            id = R.id.tv_max_exchange_sell_amount;
            TextView tvMaxExchangeSellAmount = ViewBindings.findChildViewById(view, id);
            if (tvMaxExchangeSellAmount == null) break missingId;
            id = R.id.tv_order_type;
            TextView tvOrderType = ViewBindings.findChildViewById(view, id);
            if (tvOrderType == null) break missingId;
            id = R.id.tv_trading_volume;
            AppCompatTextView tvTradingVolume = ViewBindings.findChildViewById(view, id);
            if (tvTradingVolume == null) break missingId;

            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            LinearLayout root = (LinearLayout) view;
            binding = new FragmentTradingInfoLayoutBinding(root,
                    appEtfRate, buyBtn, eieAmountOrTradingVolume, eiePrice, eieTradingVolume,
                    eieTriggerPrice, exchangeBuy, exchangeSell, flOrderType, ivBuyCashIn,
                    ivOrderTypeDes, ivSellCashIn, llBuyBalance, llEtfRate, llMaxExchangeBuyAmount,
                    llMaxExchangeSellAmount, llSellBalance, llTradingVolumeLayout, seekBar, tvAvailableBuyAmount,
                    tvAvailableSellAmount, tvExchangePriceCoin, tvMaxExchangeBuyAmount, tvMaxExchangeSellAmount, tvOrderType,
                    tvTradingVolume);
            return root;
        }
        // getResourceName gives the full "package:type/name" form of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        // LiveData hands its latest value to each new observer, so without this EMPTY reset a
        // re-created view would receive the previous order result again.
        super.onDestroyView();
        ((CashTradingViewModel) viewModel).orderResult.setValue(new LoadResult(DataStatus.EMPTY, null));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The price is filled only when the field is empty, so a price the user typed survives a
        // pause and resume.
        boolean hasContent = binding.eiePrice.getText() != null && binding.eiePrice.getText().length() >= 1;
        if (!hasContent) {
            // The lookup is keyed by the symbol's current value; with no matching entity the field
            // is set to empty text.
            MarketDataUIEntity entity = MarketAllViewModel.getEntity(((CashTradingViewModel) viewModel).symbolData.getValue());
            if (entity != null) {
                binding.eiePrice.setText(entity.getC());
            } else {
                binding.eiePrice.setText("");
            }
        }
    }

    @Override
    public final void onSoftKeyboardClosed() {
        // When the keyboard closes while the total is focused, focus is dropped and the values are
        // recomputed; for a limit order this overwrites a typed total that differs from the one
        // derived from price and amount.
        if (binding.eieTradingVolume.getEdContent().hasFocus()) {
            binding.eieTradingVolume.getEdContent().clearFocus();
            recalculateAmount();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again on re-creation.
        super.onViewCreated(view, savedInstanceState);

        ((CashTradingViewModel) viewModel).balanceData.observe(getViewLifecycleOwner(), new CashInfoObserver(this, 0));
        ((CashTradingViewModel) viewModel).symbolData.observe(getViewLifecycleOwner(), new CashInfoObserver(this, 1));
        ((CashTradingViewModel) viewModel).tradingType.observe(getViewLifecycleOwner(), new CashInfoObserver(this, 2));

        // The BUY default is set after the observer is registered, and the observer receives it
        // once the view lifecycle starts.
        if (((CashTradingViewModel) viewModel).tradingType.getValue() == null) {
            ((CashTradingViewModel) viewModel).tradingType.setValue(TradingType.BUY);
        }

        ((CashTradingViewModel) viewModel).lastPriceLiveData.observe(getViewLifecycleOwner(), new CashInfoObserver(this, 3));

        bankCardViewModel = new ViewModelProvider(requireActivity()).get(BuyCoinWithBankCardViewModel.class);
        bankCardViewModel.loadCurrencyList();

        // A subclass override runs here, inside super.onViewCreated.
        bindListeners();
        binding.eieAmountOrTradingVolume.showHint = false;
        binding.eieAmountOrTradingVolume.unitTypeView.setVisibility(View.GONE);
        // The first form is laid out for the current order type, as after a change of type.
        updateInputsForOrderType(tradingOrderType, binding.eiePrice, binding.eieTriggerPrice, binding.eieAmountOrTradingVolume);
    }

    @Override
    public final void onOrderTypeChanged(TradingOrderType orderType, String orderDisplay) {
        // super runs first. updateMaxAmount below reads the tradingOrderType field, not the
        // orderType argument.
        super.onOrderTypeChanged(orderType, orderDisplay);

        binding.tvOrderType.setText(orderDisplay);
        // The seek bar goes back to zero, since a position set under the old type no longer
        // matches the new inputs.
        binding.seekBar.setProgress(0f);

        updateInputsForOrderType(orderType, binding.eiePrice, binding.eieTriggerPrice, binding.eieAmountOrTradingVolume);
        updateMaxAmount();

        // The maximum rows are hidden for market types, where updateMaxAmount shows only "--".
        if (orderType.isMarket()) {
            binding.llMaxExchangeBuyAmount.setVisibility(View.GONE);
            binding.llMaxExchangeSellAmount.setVisibility(View.GONE);
        } else {
            binding.llMaxExchangeBuyAmount.setVisibility(View.VISIBLE);
            binding.llMaxExchangeSellAmount.setVisibility(View.VISIBLE);
        }
        // This uses the tradingType field, so the side in place before the change decides the buy
        // or sell layout.
        updateOrderTypeViews(orderType, tradingType);

        // Clear inputs after order type changes
        binding.eieTradingVolume.setText("");
        setEstimatedValue("0.00");
        observeLayout();
    }

    public final void setEstimatedValue(String value) {
        // Logged-out users see "--"; otherwise the value gets an approximate sign, so "0.00" is
        // shown as "≈ 0.00".
        if (!UserSession.instance.isLoggedIn()) {
            binding.tvTradingVolume.setText("--");
        } else {
            binding.tvTradingVolume.setText("\u2248 " + value);
        }
    }

    @Override
    public final void reset() {
        ((CashTradingViewModel) viewModel).resetOrderForm();
    }
}
