/*
 * Shows what was paid and what the bill received, taken from the quote in the launching intent.
 * The records link is wired only when a quote arrived, but the done button is always wired.
 */
package io.garvotix.exchange.balance.ui.farming;

import android.os.Bundle;

import com.ascendex.exchange.R;

import app.pelnebex.ActionDispatchConsumer;
import app.register.reset.ClickDispatcher;
import io.garvotix.exchange.balance.ui.farming.entity.ChainDreamQuoteInfo;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityElectricityPaymentSuccessBinding;
import rxview.ViewClicks;

/**
 * Result of an electricity bill payment, extra "data" the paid quote. Done closes
 * (ClickDispatcher 3); the records link opens the payment records of the paying asset
 * (ActionDispatchConsumer 1).
 */
public class ElectricityPaymentSuccessActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public ActivityElectricityPaymentSuccessBinding binding;
    public ChainDreamQuoteInfo data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityElectricityPaymentSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra yields null; the amount texts then keep their layout defaults and the
        // records link gets no click handler.
        data = (ChainDreamQuoteInfo) getIntent().getSerializableExtra("data");
        if (data != null) {
            // String concatenation renders a null quantity or asset as the text null, for example
            // "null USDT".
            binding.tvPaid.setText(data.payingQty + " " + data.payingAsset);
            binding.tvReceived.setText(data.receivingQty + " " + data.receivingAsset);
            // The click subscription is handed to addDisposable instead of being kept in a field.
            addDisposable(ViewClicks.clicks(binding.tvRecords).subscribe(new ActionDispatchConsumer(this, data, 1)));
        }
        binding.btnDone.setOnClickListener(new ClickDispatcher(this, 3));
    }
}
