package io.garvotix.exchange.account.ui.mine;

import android.os.Bundle;

import com.ascendex.exchange.R;

import org.greenrobot.eventbus.EventBus;

import currency.CurrencyChangedEvent;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.core.AppConfig;
import io.garvotix.exchange.databinding.ActivityChooseCurrencyBinding;
import io.garvotix.exchange.utils.CurrencyTool;

/**
 * Picks the fiat currency asset values are shown in. The choice is stored in the config store
 * under "currency" and takes effect at once.
 */
public class ChooseCurrencyActivity extends BaseActivity {
    public ActivityChooseCurrencyBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseCurrencyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_choose_currency_title));
        showBack();
        AppConfig config = AppConfig.getInstance();
        if (config.getCurrency().equalsIgnoreCase("cny")) {
            binding.rbCny.setChecked(true);
        } else {
            binding.rbUsd.setChecked(true);
        }
        binding.rgCurrency.setOnCheckedChangeListener((group, checkedId) -> {
            String currency = checkedId == R.id.rb_cny ? "cny" : "usd";
            config.configStore.encode("currency", currency);
            config.currency = currency;
            // The formatter picks its symbol when built: it is rebuilt, and the screens that show
            // values are told to show them again.
            CurrencyTool.getInstance().reloadInstance();
            EventBus.getDefault().post(new CurrencyChangedEvent());
            finish();
        });
    }
}
