package io.garvotix.exchange.home.ui.bank;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

import app.buycoin.AmountTextWatcher;
import app.buycoin.BankClickListener;
import app.buycoin.BankDialogConsumer;
import app.buycoin.BankFocusListener;
import app.buycoin.BankResultObserver;
import app.buycoin.BuyCoinClickHandler;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityBuyCoinWithBankCardBinding;
import io.garvotix.exchange.home.ui.bank.adapter.BankSupplierProviderAdapter;
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity;
import io.garvotix.exchange.home.ui.bank.entity.BankRequestParam;
import io.garvotix.exchange.home.ui.bank.entity.PaymentMethodListInfo;
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutOrderParams;
import io.garvotix.exchange.utils.DecimalUtil;
import rxview.ViewClicks;

/**
 * Buys crypto with a bank card through a payment provider. Extra "checkoutOrderParams" (optional)
 * presets currency, coin and amount. The flow: currencies (BankResultObserver 0) → providers with
 * their payment methods (5) → quote of the chosen method (4) → order (1) opened in the provider's
 * checkout. requestParam and orderInfo are the same request being built.
 * inputMode/focusedInput: 2 while the pay (fiat) amount is typed, 1 while the receive (crypto) one,
 * 0 until the user first focuses either (the amounts filled in on opening follow the quote).
 */
public class BuyCoinWithBankCardActivity extends BaseActivity {
    public ActivityBuyCoinWithBankCardBinding binding;
    public BuyCoinWithBankCardViewModel viewModel;
    public BankSupplierProviderAdapter paymentMethodAdapter;
    public final BankRequestParam requestParam = new BankRequestParam();
    public final BankRequestParam orderInfo = requestParam;
    public CheckoutOrderParams checkoutOrderParams;
    public String fiatAmount = "0.0";
    public String cryptoAmount = "0.0";
    public String receiveAmount = "0";
    public String coinPrice = "0";
    public String rate = "";
    public double minAmount;
    public double maxAmount;
    public int inputMode;
    public int focusedInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBuyCoinWithBankCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        checkoutOrderParams = getIntent().getParcelableExtra("checkoutOrderParams");

        paymentMethodAdapter = new BankSupplierProviderAdapter(isNight());
        paymentMethodAdapter.setOnItemClickListener(new BuyCoinClickHandler(this));
        binding.providerRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.providerRecycler.setAdapter(paymentMethodAdapter);

        binding.ivBack.setOnClickListener(new BankClickListener(this, 1));
        binding.paymentMethodLayout.setOnClickListener(new BankClickListener(this, 0));
        addDisposable(ViewClicks.clicks(binding.currencyText).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new BankDialogConsumer(this, 0)));
        addDisposable(ViewClicks.clicks(binding.coinText).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new BankDialogConsumer(this, 1)));
        addDisposable(ViewClicks.clicks(binding.ivPriceQuestion).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new BankDialogConsumer(this, 2)));
        addDisposable(ViewClicks.clicks(binding.confirmButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new BankDialogConsumer(this, 3)));
        binding.payAmountInput.setOnFocusChangeListener(new FocusTracker(new BankFocusListener(this, 0)));
        binding.receiveAmountInput.setOnFocusChangeListener(new FocusTracker(new BankFocusListener(this, 1)));
        binding.payAmountInput.addTextChangedListener(new AmountTextWatcher(this, 0));
        binding.payAmountInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(android.text.Editable s) {
                // The amount filled in on opening counts too; only the crypto side being typed skips it.
                if (inputMode != 1) onPayAmountChanged(s.toString());
            }
        });
        binding.receiveAmountInput.addTextChangedListener(new AmountTextWatcher(this, 1));

        viewModel = new ViewModelProvider(this).get(BuyCoinWithBankCardViewModel.class);
        viewModel.currencyList.observe(this, new BankResultObserver(this, 0));
        viewModel.orderResult.observe(this, new BankResultObserver(this, 1));
        viewModel.cardInfo.observe(this, new BankResultObserver(this, 2));
        viewModel.activityList.observe(this, new BankResultObserver(this, 3));
        viewModel.paymentMethodList.observe(this, new BankResultObserver(this, 4));
        viewModel.quote.observe(this, new BankResultObserver(this, 5));
        viewModel.loadCurrencyList();
    }

    /** Keeps inputMode on the amount field that last had focus. */
    private final class FocusTracker implements View.OnFocusChangeListener {
        private final BankFocusListener delegate;

        FocusTracker(BankFocusListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            delegate.onFocusChange(v, hasFocus);
            if (focusedInput != 0) inputMode = focusedInput;
        }
    }

    /** The fiat currency to pay with. */
    public void selectCurrency(BankCurrencyEntity entity) {
        if (entity == null) return;
        requestParam.source = entity.getFiatCurrency();
        binding.currencyText.setText(entity.getFiatCurrency());
    }

    /** The coin to receive. */
    public void selectSymbol(BankCurrencyEntity.Symbol symbol) {
        if (symbol == null) return;
        requestParam.target = symbol.getDigitalCurrency();
        binding.coinText.setText(symbol.getDigitalCurrency());
    }

    /**
     * A provider row: it becomes the provider of the order, with its default payment method, and
     * the row at its position is highlighted.
     */
    public void selectPaymentMethod(PaymentMethodListInfo info, int position) {
        if (info == null) return;
        paymentMethodAdapter.selectedPosition = position;
        requestParam.supplier = info.getSupplier();
        requestParam.paymentMethodList = info;
        applyPaymentMethod(info);
        paymentMethodAdapter.notifyDataSetChanged();
    }

    /** Uses the ticked method of the provider, or its first one. */
    public void applyPaymentMethod(PaymentMethodListInfo info) {
        if (info == null || info.getPaymentMethods() == null || info.getPaymentMethods().isEmpty()) return;
        PaymentMethodListInfo.PaymentMethodsBean chosen = info.getPaymentMethods().get(0);
        for (PaymentMethodListInfo.PaymentMethodsBean bean : info.getPaymentMethods()) {
            if (bean.isCheck()) {
                chosen = bean;
                break;
            }
        }
        requestParam.paymentMethod = chosen.getMethodId();
        requestParam.paymentMethodName = chosen.getMethodName();
        binding.tvPaymentMethod.setText(chosen.getMethodName());
    }

    /** Shows the chosen payment method and asks for its quote. */
    public void showPaymentMethod(PaymentMethodListInfo info) {
        applyPaymentMethod(info);
        if (!TextUtils.isEmpty(requestParam.supplier)) {
            viewModel.loadPaymentMethods(requestParam);
        }
    }

    private double price() {
        return DecimalUtil.getSafeDouble(coinPrice);
    }

    /**
     * Fiat typed or filled in: the total shows it, and the chosen provider's quote is asked again,
     * whose answer fills what is received.
     */
    public void onPayAmountChanged(String pay) {
        fiatAmount = TextUtils.isEmpty(pay) ? "0.0" : pay;
        binding.feeView.setText(DecimalUtil.getSafeDouble(fiatAmount) == 0.0 ? "0.00"
                : DecimalUtil.formatInviteCommissionValue(fiatAmount, 2));
        if (!TextUtils.isEmpty(requestParam.supplier)) {
            viewModel.loadPaymentMethods(requestParam);
        }
    }

    /** Crypto typed: the fiat paid at the quoted price. */
    public void calculateFiat(String crypto) {
        cryptoAmount = TextUtils.isEmpty(crypto) ? "0.0" : crypto;
        fiatAmount = BigDecimal.valueOf(DecimalUtil.getSafeDouble(cryptoAmount) * price()).setScale(2, RoundingMode.UP).stripTrailingZeros().toPlainString();
        binding.payAmountText.setText(fiatAmount);
        binding.estimateView.setText(cryptoAmount);
        binding.feeView.setText(fiatAmount);
        binding.confirmButton.setEnabled(DecimalUtil.getSafeDouble(fiatAmount) > 0);
        // "You pay" shows the fiat unless the user is typing it. Until a field is focused the
        // fill must not ask for a quote again, so the pay watchers see the crypto side as typed.
        if (inputMode != 2) {
            int mode = inputMode;
            inputMode = 1;
            binding.payAmountInput.setText(fiatAmount);
            inputMode = mode;
        }
    }

    /** The receive amount was set by the quote: the fiat side follows. */
    public void onReceiveAmountChanged(String receive) {
        receiveAmount = receive;
        calculateFiat(receive);
    }
}
