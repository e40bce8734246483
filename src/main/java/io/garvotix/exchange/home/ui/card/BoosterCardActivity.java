/*
 * Shows a booster card's terms and a buy button whose label and enabled state follow the user's
 * holdings and the card's sale window. onCreate binds the views, starts with the button disabled,
 * routes throttled clicks to consumer objects told apart by an int flag, fills every field with
 * "--" through bindBoosterInfo(null), then observes three streams of a view model scoped to this
 * activity. onResume asks that view model for booster info. updateBuyStatus turns a BoosterInfo
 * and a BmxCash into the button label and state. setBuyButtonEnabled keeps the enabled flag, text
 * colour and background in step.
 */
package io.garvotix.exchange.home.ui.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.AppHelpers;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;

import booster.card.BoosterCardActivityClickListener;
import booster.card.BoosterCardActivityConsumer;
import booster.card.BoosterCardActivityObserver;

import app.datetime.DateUtils;

import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.home.entity.treasure.BoosterInfo;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.widget.BubbleLayout;

import app.consumers.ErrorHandlerConsumer;

import rxview.ViewClicks;

import app.auth.session.UserSession;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class BoosterCardActivity extends BaseActivity {
    public TextView rightTitle;
    public TextView durationText;
    public TextView scaleText;
    public TextView costText;
    public TextView validPeriodText;
    public TextView maxOverallText;
    public TextView amountText;
    public TextView buyNowButton;
    public TextView btmxDetailText;
    public TextView getNowLabel;

    public BubbleLayout bubbleLayout;

    public BoosterCardViewModel viewModel;
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booster_card);

        getNowLabel = findViewById(R.id.tv_get_now);
        maxOverallText = findViewById(R.id.tv_max_overall);
        buyNowButton = findViewById(R.id.tv_buy_now);
        btmxDetailText = findViewById(R.id.tv_btmx_detail);
        toolbar = findViewById(R.id.toolbar);
        rightTitle = findViewById(R.id.tv_right_title);
        durationText = findViewById(R.id.tv_duration);
        scaleText = findViewById(R.id.tv_scale);
        costText = findViewById(R.id.tv_cost);
        validPeriodText = findViewById(R.id.tv_valid_period);

        amountText = findViewById(R.id.tv_amount);
        bubbleLayout = findViewById(R.id.bl_bubble);

        // Starts disabled so nothing can be bought before data arrives; updateBuyStatus, or
        // onResume for a logged-out user, is what enables it.
        setBuyButtonEnabled(false);

        toolbar.setNavigationOnClickListener(new BoosterCardActivityClickListener(this, DEFAULT_FLAG));

        // throttleFirst passes the first click in each 300 ms window and drops the rest, so a
        // double tap fires once; the int handed to the shared consumer class tells the three click
        // streams apart.
        ViewClicks.clicks(rightTitle).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new BoosterCardActivityConsumer(this, DEFAULT_FLAG), new ErrorHandlerConsumer(9));

        ViewClicks.clicks(btmxDetailText).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new BoosterCardActivityConsumer(this, 1), new ErrorHandlerConsumer(10));

        ViewClicks.clicks(buyNowButton).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new BoosterCardActivityConsumer(this, 2), new ErrorHandlerConsumer(11));

        getNowLabel.setOnClickListener(new BoosterCardActivityClickListener(this, 1));

        // Placeholder text is shown until real booster data is bound.
        bindBoosterInfo(null);

        // The view model is scoped to this activity, so a dialog fragment hosted here that calls
        // ViewModelProvider(requireActivity()) gets this same instance and its LiveData.
        viewModel = new ViewModelProvider(this).get(BoosterCardViewModel.class);

        viewModel.statusLiveData.observe(this, new BoosterCardActivityObserver(this, DEFAULT_FLAG));

        viewModel.recordLiveData.observe(this, new BoosterCardActivityObserver(this, 1));

        viewModel.remainingTime.observe(this, new BoosterCardActivityObserver(this, 2));

    }

    public final void updateBuyStatus(final BoosterInfo boosterCash, final BmxAssetResponse.BmxCash bmxCash) {
        String buyStatus = getString(R.string.app_booster_buy_now);

        // A stored "headerDate" is used as the current time when present, so the start-time checks
        // below do not depend on the device clock; an empty value falls back to
        // System.currentTimeMillis().
        String date = UserSession.getAccountStorage().decodeString("headerDate");

        long now = TextUtils.isEmpty(date) ? System.currentTimeMillis() : new Date(date).getTime();

        // The default label carries the UTC start time; only the open-and-available branch below
        // rewrites it without that suffix.
        maxOverallText.setText(String.format(getString(R.string.app_limited_time_buying), boosterCash.getMaxOverall() + "", DateUtils.utcDateTime.format(new Date(boosterCash.getStartTime())) + "(UTC)"));

        //开放购买状态
        //已经购买过状态
        //未开放
        //可买状态
        //已抢完
        if (bmxCash.boosterCount > 0) {
            // Holding any booster blocks another purchase, and this check comes before isActive,
            // so it overrides every sale state.
            buyStatus = getString(R.string.booster_can_not_buy);
            setBuyButtonEnabled(false);
        } else if (boosterCash.isActive()) {
            if (boosterCash.getStartTime() >= now) {
                setBuyButtonEnabled(false);
                // The countdown is given in whole seconds and integer division truncates: a start
                // 90,500 ms ahead gives 90. A start exactly equal to now still takes this branch,
                // with delay 0.
                long delay = (boosterCash.getStartTime() - now) / 1000;

                viewModel.startCountDown(delay);

                buyStatus = getString(R.string.booster_buy_atfer);

            } else if (DecimalUtil.getSafeDouble(boosterCash.getMaxOverall()) <= DecimalUtil.getSafeDouble(boosterCash.getTotalNumber())) {
                // Both sides are compared as doubles: maxOverall 500 against totalNumber 500
                // already counts as sold out.
                buyStatus = getString(R.string.booster_sale_out);
                setBuyButtonEnabled(false);
            } else {
                setBuyButtonEnabled(true);

                // Once the sale is open, the start-time suffix is dropped from the limit label.
                maxOverallText.setText(String.format(getString(R.string.app_limited_time_buying), boosterCash.getMaxOverall() + "", ""));
            }

        } else {
            buyStatus = getString(R.string.booster_can_not_buy);
            setBuyButtonEnabled(false);
        }

        // The label lengths may have changed, so the bubble is measured and drawn again.
        bubbleLayout.requestLayout();

        bubbleLayout.invalidate();

        buyNowButton.setText(buyStatus);

    }

    /**
     * Enabled state, text colour and background always change together, so the button never looks
     * tappable while disabled or the other way round.
     */
    public final void setBuyButtonEnabled(boolean isEnabled) {
        if (isEnabled) {
            buyNowButton.setEnabled(true);
            buyNowButton.setTextColor(getResources().getColor(R.color.yellow_normal));
            buyNowButton.setBackgroundResource(R.drawable.air_drop_button_bg);
        } else {
            buyNowButton.setEnabled(false);
            buyNowButton.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
            buyNowButton.setBackgroundResource(R.drawable.air_drop_button_disable_bg);
        }
    }

    /**
     * A null argument resets every field to "--" and returns early; any other value fills the
     * fields from the card.
     */
    public final void bindBoosterInfo(final BoosterInfo boosterInfo) {

        if (boosterInfo == null) {
            durationText.setText(String.format(getString(R.string.app_day), "--"));
            costText.setText(String.format(getString(R.string.app_btmx_per_piece), "--"));
            validPeriodText.setText(String.format(getString(R.string.app_valid_period), "--", "--"));
            String txt = String.format(getString(R.string.app_limited_time_buying), "--", "");
            maxOverallText.setText(txt);
            SpannableString text = new SpannableString(String.format(getString(R.string.app_multiple), "--"));
            // The 24dp span starts at index 2, which is the length of the "--" placeholder,
            // matching the rawDesc.length() start used below.
            text.setSpan(new AbsoluteSizeSpan(24, true), 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            scaleText.setText(text);

            bubbleLayout.requestLayout();

            bubbleLayout.invalidate();

            amountText.setText(String.format(getString(R.string.app_btmx_money_double_card_explain), "--"));

            return;
        }

        durationText.setText(String.format(getString(R.string.app_day), boosterInfo.getDuration() + ""));
        costText.setText(String.format(getString(R.string.app_btmx_per_piece), boosterInfo.getCost() + ""));

        // Validity starts one day after startTime and ends duration+1 days after it. For a
        // duration of "30", the end is 31 days after startTime, that is 30 days after validity
        // starts. Long.parseLong throws NumberFormatException if the duration is not numeric.
        String startTime = AppHelpers.formatDate(boosterInfo.getStartTime() + 24 * 60 * 60 * 1000, DateUtils.dottedDate);
        String endTime = AppHelpers.formatDate(boosterInfo.getStartTime() + (Long.parseLong(boosterInfo.getDuration()) + 1) * 24 * 3600 * 1000, DateUtils.dottedDate);
        validPeriodText.setText(String.format(getString(R.string.app_valid_period), startTime, endTime));

        maxOverallText.setText(String.format(getString(R.string.app_limited_time_buying), boosterInfo.getMaxOverall() + "", DateUtils.utcDateTime.format(new Date(boosterInfo.getStartTime())) + "(UTC)"));

        String rawDesc = boosterInfo.getScale() + "";

        SpannableString text = new SpannableString(String.format(getString(R.string.app_multiple), rawDesc));

        // The enlarged span starts after the scale text, assuming the formatted string begins with
        // it: a scale of 2.5 gives rawDesc "2.5", so the span covers index 3 to the end.
        text.setSpan(new AbsoluteSizeSpan(24, true), rawDesc.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        scaleText.setText(text);

        bubbleLayout.requestLayout();

        bubbleLayout.invalidate();

        amountText.setText(String.format(getString(R.string.app_btmx_money_double_card_explain), boosterInfo.getAmount() + ""));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // fetchBoosterInfo returns without a request when logged out, so the block below is what
        // gives a logged-out user an enabled "buy now" button.
        viewModel.fetchBoosterInfo();

        if (!UserSession.instance.isLoggedIn()) {
            String buyStatus = getString(R.string.app_booster_buy_now);
            setBuyButtonEnabled(true);
            buyNowButton.setText(buyStatus);
        }

        AnalyticsTracker.logActivityScreen(this, "\u7406\u8d22\u500d\u589e\u5361\u9875");
    }

    /**
     * Launches this screen from the given activity and logs a click event.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BoosterCardActivity.class);
        activity.startActivity(intent);

        AnalyticsTracker.logSimpleEvent("\u7406\u8d22\u500d\u589e\u5361\u70b9\u51fb");
    }

    /**
     * Flag 0, passed as the first variant to the listener, consumer and observer classes.
     */
    public static final int DEFAULT_FLAG = 0;
}
