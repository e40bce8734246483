package io.garvotix.exchange.balance.ui.dalnoza;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.dalnoza.DalnoZaClickListener;
import app.dalnoza.DalnoZaItemListener;
import app.dalnoza.DalnoZaObserver;
import io.garvotix.exchange.balance.entity.SmallAsset;
import io.garvotix.exchange.balance.ui.dalnoza.model.DalnoZaViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityDalnoZaBinding;
import io.garvotix.exchange.utils.DecimalUtil;

/**
 * Converts small spot balances to the platform token, opened from the spot balance header.
 * Clicks: DalnoZaClickListener 0 history, 1 close, 2 convert (asks for confirmation first).
 * DalnoZaObserver 0 shows the balances, 1 the rate in the tips, 2 the conversion result.
 */
public class DalnoZaActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    public static final int DEFAULT_STATE = 0;

    public ActivityDalnoZaBinding binding;
    public DalnoZaViewModel viewModel;
    public DalnoZaAdapter adapter;
    /** BTC value of the checked balances. */
    public BigDecimal selectedBtcValue = BigDecimal.ZERO;
    /** Platform tokens the checked balances convert to, summed when converting. */
    public BigDecimal platformTokenValue = BigDecimal.ZERO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDalnoZaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new DalnoZaAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DalnoZaItemListener(this, 0));
        binding.cbAll.setOnCheckedChangeListener(this);
        binding.tvHistory.setOnClickListener(new DalnoZaClickListener(this, 0));
        binding.ivBack.setOnClickListener(new DalnoZaClickListener(this, 1));
        binding.btnConvert.setOnClickListener(new DalnoZaClickListener(this, 2));

        viewModel = new ViewModelProvider(this).get(DalnoZaViewModel.class);
        viewModel.smallAssetLiveData.observe(this, new DalnoZaObserver(this, 0));
        viewModel.rateData.observe(this, new DalnoZaObserver(this, 1));
        viewModel.exchangeResultLiveData.observe(this, new DalnoZaObserver(this, 2));
        loadData(true);
        updateSelection();
    }

    public void loadData(boolean showLoading) {
        if (showLoading) binding.emptyLayout.showLoading();
        viewModel.loadSmallAssets();
        viewModel.loadRate();
    }

    /** Shows the BTC value of the checked balances. */
    public void updateSelection() {
        binding.tvSelected.setText(getString(R.string.ba_dalnoza_selected, selectedBtcValue.stripTrailingZeros().toPlainString()));
    }

    /** Select all checks or clears every balance. */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        selectedBtcValue = BigDecimal.ZERO;
        for (SmallAsset asset : adapter.getData()) {
            asset.setCheck(isChecked);
            if (isChecked) selectedBtcValue = selectedBtcValue.add(DecimalUtil.getSafeBigDecimal(asset.getBtcValue()));
        }
        binding.btnConvert.setEnabled(isChecked && !adapter.getData().isEmpty());
        adapter.notifyDataSetChanged();
        updateSelection();
    }
}
