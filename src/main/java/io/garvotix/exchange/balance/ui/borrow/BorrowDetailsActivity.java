/*
 * Reads the asset code and staking type from the launching intent, titles the screen with the
 * asset and embeds the detail fragment. Its three buttons share one listener class that is told
 * apart by type; borrow and repay come back into onViewClick, which compares the clicked view
 * against the binding.
 */
package io.garvotix.exchange.balance.ui.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import io.garvotix.exchange.balance.ui.RepayActivity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityBorrowDetailsBinding;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;

import app.balance.observer.BorrowDetailsClickListener;

/**
 * Margin asset details, opened from the margin assets list with extras "assetName" (the asset
 * code) and "stakingType". Hosts BorrowDetailFragment for the asset. BorrowDetailsClickListener:
 * 0 borrow and 1 repay go to onViewClick, any other type opens the wallet's margin page (3) to
 * transfer funds.
 */
public class BorrowDetailsActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    public ActivityBorrowDetailsBinding binding;
    public String assetName;
    public String stakingType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBorrowDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        // Turns the action bar title back on after showBack, so the asset name set by setTitle
        // below is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        assetName = getIntent().getStringExtra("assetName");
        stakingType = getIntent().getStringExtra("stakingType");
        setTitle(assetName);

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            BorrowDetailFragment fragment = new BorrowDetailFragment();
            Bundle args = new Bundle();
            // The fragment reads the asset under "assetCode", not under the activity's "assetName"
            // extra.
            args.putString("assetCode", assetName);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(binding.fmContent.getId(), fragment).commit();
        }
        binding.btnBorrow.setOnClickListener(new BorrowDetailsClickListener(this, 0));
        binding.btnRepay.setOnClickListener(new BorrowDetailsClickListener(this, 1));
        binding.btnTransfer.setOnClickListener(new BorrowDetailsClickListener(this, 2));
    }

    /** Borrowing happens on the margin trade screen; repaying on RepayActivity. */
    public void onViewClick(View view) {
        if (view == binding.btnBorrow) {
            // The margin pair is the asset against USDT, for example "BTC" gives "BTC/USDT",
            // opened on the buy side.
            MainActivity.openTradeWithCoin(this, new CoinNameBean(assetName + "/USDT", TradingType.BUY, ExchangeType.MARGIN));
        } else if (view == binding.btnRepay) {
            // RepayActivity takes the asset under the key "symbol".
            Intent intent = new Intent(this, RepayActivity.class);
            intent.putExtra("symbol", assetName);
            startActivity(intent);
        }
    }
}
