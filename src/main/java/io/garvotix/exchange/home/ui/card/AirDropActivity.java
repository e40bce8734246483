/*
 * Screen for buying airdrop boost cards. onCreate inflates the layout and wires the back, rules
 * and buy controls. It then registers three observers on AirDropViewModel before starting its
 * three fetches and the KYC load on AirDropUserViewModel. updateBuyStatus sets the buy button's
 * enabled state and text from the boost data and an optional object holding the counts left.
 */
package io.garvotix.exchange.home.ui.card;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import booster.card.ActionClickListener;
import booster.card.AirDropActivityClickListener;
import booster.card.AirDropActivityObserver;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityAirDropBinding;
import io.garvotix.exchange.home.entity.airdrop.BoostInfo;
import io.garvotix.exchange.home.ui.card.entity.BuyAirdropBoostInfo;
import io.garvotix.exchange.utils.DecimalUtil;

/**
 * Airdrop multiplier cards. AirDropActivityObserver 0 shows the user's airdrop rewards, 1 the card
 * on sale, 2 how many are left; AirDropActivityClickListener 0 opens the rules, 1 buys (KYC level
 * 3 needed, else the KYC prompt). The header collapses through ActionClickListener 0.
 */
public class AirDropActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    public ActivityAirDropBinding binding;
    public AirDropViewModel viewModel;
    public AirDropUserViewModel userViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAirDropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back simply finishes the activity, with no listener class in between.
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvAction.setOnClickListener(new AirDropActivityClickListener(this, 0));
        binding.btnBuy.setOnClickListener(new AirDropActivityClickListener(this, 1));
        binding.appBarLayout.addOnOffsetChangedListener(new ActionClickListener(this, 0));

        viewModel = new ViewModelProvider(this).get(AirDropViewModel.class);
        userViewModel = new ViewModelProvider(this).get(AirDropUserViewModel.class);
        viewModel.airdropCoinsLiveData.observe(this, new AirDropActivityObserver(this, 0));
        viewModel.boostInfoLiveData.observe(this, new AirDropActivityObserver(this, 1));
        viewModel.buyBoostInfoLiveData.observe(this, new AirDropActivityObserver(this, 2));
        userViewModel.loadKyc();
        viewModel.fetchBuyBoostInfo();
        viewModel.fetchBoostInfo();
        viewModel.fetchAirdropCoins();
    }

    /** The buy button: enabled while cards are left and the user's limit is not reached. */
    public void updateBuyStatus(BoostInfo boostInfo, Object buyInfo) {
        // With no boost data, the button is only disabled. Its text and the user-left label keep
        // whatever they showed before.
        if (boostInfo == null) {
            binding.btnBuy.setEnabled(false);
            return;
        }
        // buyInfo is typed as Object, so anything other than a BuyAirdropBoostInfo, null included,
        // is treated as having no counts left to check.
        BuyAirdropBoostInfo left = buyInfo instanceof BuyAirdropBoostInfo ? (BuyAirdropBoostInfo) buyInfo : null;
        // The checks run in priority order: sold out, then the per-account limit, else buyable.
        // With no cards left and the limit also reached, the button reads sold out. A null
        // numTotalLeft skips only the second test. A numTotalLeft of "0" disables the button even
        // when getNumTotalLeft() returns 5.
        if (boostInfo.getNumTotalLeft() <= 0 || (left != null && left.numTotalLeft != null && DecimalUtil.getSafeDouble(left.numTotalLeft) <= 0)) {
            binding.btnBuy.setEnabled(false);
            binding.btnBuy.setText(getString(R.string.ba_airdrop_sold_out));
        } else if (boostInfo.getMaxPerAccount() > 0 && boostInfo.getNumUsage() >= boostInfo.getMaxPerAccount()) {
            // Reached when a per-account cap above 0 is set and usage has met it. A cap of 2 with
            // 2 used disables the button; a cap of 0 with 10 used skips this test.
            binding.btnBuy.setEnabled(false);
            binding.btnBuy.setText(getString(R.string.ba_airdrop_limit_reached));
        } else {
            binding.btnBuy.setEnabled(true);
            binding.btnBuy.setText(getString(R.string.app_buy_now));
        }
        // Shown only when the counts object arrived with a non-null numUserLeft; the label's text
        // is not set here.
        binding.tvNumUserLeft.setVisibility(left != null && left.numUserLeft != null ? View.VISIBLE : View.GONE);
    }
}
