/*
 * Reads the activity and rule ids that start puts into the intent, passes both to
 * ZalvaraInfoFragment as arguments, and loads the activity's details by activityId. The detail and
 * countdown values arrive through the two observers. createStatusView builds badges and
 * showCountdown renders the time left. Of the click subscriptions, only the records link is
 * throttled; the four project links and the click listeners react to every tap.
 */
package io.garvotix.exchange.home.ui.zalvara;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import java.util.concurrent.TimeUnit;

import app.zalvara.ui.ZalvaraDetailClickListener;
import app.zalvara.ui.ZalvaraDetailConsumer;
import app.zalvara.ui.ZalvaraDetailObserver;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityZalvaraDetailBinding;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraInfoFragment;
import io.garvotix.exchange.home.ui.zalvara.viewmodel.ZalvaraViewModel;
import io.garvotix.exchange.widget.textview.RoundCornerTextView;
import rxview.ViewClicks;

/**
 * A launchpool activity (extras "activityId" and "stakingRuleId"): status badges and countdown
 * (ZalvaraDetailObserver 0 details, 1 the countdown), project links (ZalvaraDetailConsumer 0
 * records, 1 website, 2 white paper, 3 introduction, 4 rules) and its staking pool, shown by
 * ZalvaraInfoFragment. ZalvaraDetailClickListener 0 back, 1 fold the links, 2 and 3 explain.
 */
public class ZalvaraDetailActivity extends BaseActivity {
    public ActivityZalvaraDetailBinding binding;
    public ZalvaraViewModel viewModel;
    public ZalvaraEntity entity;
    /**
     * Null when the activity is launched without start's extras. Even then it is still passed to
     * the fragment and to the detail load.
     */
    public String activityId;
    public String stakingRuleId;

    /**
     * Both ids go in as string extras under the same keys that onCreate reads back.
     */
    public static void start(Activity activity, String activityId, String stakingRuleId) {
        Intent intent = new Intent(activity, ZalvaraDetailActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("stakingRuleId", stakingRuleId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityZalvaraDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activityId = getIntent().getStringExtra("activityId");
        stakingRuleId = getIntent().getStringExtra("stakingRuleId");
        binding.ivBack.setOnClickListener(new ZalvaraDetailClickListener(this, 0));
        binding.infoHeader.setOnClickListener(new ZalvaraDetailClickListener(this, 1));
        binding.ivEarlyBirdTip.setOnClickListener(new ZalvaraDetailClickListener(this, 2));
        binding.ivSettlementTip.setOnClickListener(new ZalvaraDetailClickListener(this, 3));
        // Only the records link drops repeat clicks within one second. The next four links fire on
        // every click.
        addDisposable(ViewClicks.clicks(binding.tvRecords).throttleFirst(1, TimeUnit.SECONDS).subscribe(new ZalvaraDetailConsumer(this, 0)));
        addDisposable(ViewClicks.clicks(binding.tvWebsite).subscribe(new ZalvaraDetailConsumer(this, 1)));
        addDisposable(ViewClicks.clicks(binding.tvWhitePaper).subscribe(new ZalvaraDetailConsumer(this, 2)));
        addDisposable(ViewClicks.clicks(binding.tvIntroduction).subscribe(new ZalvaraDetailConsumer(this, 3)));
        addDisposable(ViewClicks.clicks(binding.tvRuleLink).subscribe(new ZalvaraDetailConsumer(this, 4)));

        // Only on a fresh start, so a recreated activity keeps its restored fragment instead of
        // getting a second one.
        if (savedInstanceState == null) {
            ZalvaraInfoFragment fragment = new ZalvaraInfoFragment();
            Bundle args = new Bundle();
            args.putString("stakingRuleId", stakingRuleId);
            args.putString("activityId", activityId);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(binding.fmContent.getId(), fragment).commit();
        }

        viewModel = new ViewModelProvider(this).get(ZalvaraViewModel.class);
        viewModel.ruleDetail.observe(this, new ZalvaraDetailObserver(this, 0));
        viewModel.remainingTime.observe(this, new ZalvaraDetailObserver(this, 1));
        // Only activityId is used for the detail request. In this class, stakingRuleId goes only
        // to the fragment.
        viewModel.loadDetail(activityId);
    }

    /** A status badge in the given text style. */
    public RoundCornerTextView createStatusView(int style, String text) {
        RoundCornerTextView view = new RoundCornerTextView(this);
        TextViewCompat.setTextAppearance(view, style);
        // Converts 4 dp to pixels by screen density, truncated: 12 px at density 3. Horizontal
        // padding is twice that, 8 dp.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        view.setText(text);
        return view;
    }

    /** Shows the time left, in milliseconds, as days and hours:minutes:seconds. */
    public void showCountdown(long millis) {
        // Time already past shows as zero. Integer division drops any part of a second, so 1999 ms
        // shows as 1 second.
        long seconds = Math.max(0, millis / 1000);
        // For example, 90061000 ms is 90061 s, which shows 1 day, 1 hour, 1 minute and 1 second.
        // Days have no upper limit.
        binding.tvCountdown.setText(getString(R.string.ba_zalvara_countdown,
                (int) (seconds / 86400), (int) (seconds % 86400 / 3600), (int) (seconds % 3600 / 60), (int) (seconds % 60)));
    }
}
