/*
 * The purchase screen for booster cards. onCreate binds the views, sets the amount to 1, routes
 * amount changes through a DelegatingCallback with id 29 and clicks through
 * BoosterCardClickListener with flags 0 to 2, then observes status, info and count from a
 * BoosterCardViewModel scoped to this activity. It also fetches booster info and, when logged in,
 * the buy configuration into buyLiveData. Each onResume reloads the balance into infoLiveData.
 * updateTotalText builds the styled total line from unitPrice times the count.
 */
package io.garvotix.exchange.home.ui.card;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.AppHelpers;

import com.ascendex.exchange.R;

import app.api.BoostApi;

import booster.card.BoosterCardClickListener;
import booster.card.BoosterCardObserver;

import app.callback2.DelegatingCallback;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.widget.AmountView;

import app.auth.session.UserSession;

public class BuyBoosterCardActivity extends BaseActivity {
    public BoosterCardViewModel viewModel;
    public AppCompatButton buyButton;
    public Toolbar toolbar;
    public TextView titleText;
    public TextView buyNowText;
    public TextView questionText;
    public EditText answerEdit;

    public TextView costText;
    public TextView scaleText;
    public TextView durationText;
    public TextView validPeriodText;
    public TextView balanceText;

    //BTMX/份
    public String unitPrice = "1";

    public AmountView amountView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_booster_card);

        toolbar = findViewById(R.id.tool_bar);
        titleText = findViewById(R.id.tv_title_center);
        amountView = findViewById(R.id.av_count);
        costText = findViewById(R.id.tv_cost);
        buyButton = findViewById(R.id.btn_buy);
        durationText = findViewById(R.id.tv_duration);
        validPeriodText = findViewById(R.id.tv_valid_period);
        scaleText = findViewById(R.id.tv_scale);
        balanceText = findViewById(R.id.tv_balance);
        //问题
        questionText = findViewById(R.id.tv_question);
        answerEdit = findViewById(R.id.et_answer);

        toolbar.setNavigationOnClickListener(new BoosterCardClickListener(this, DEFAULT_FLAG));

        // The selector starts at one piece.
        amountView.setAmount(1);

        amountView.setOnAmountChangeListener(new DelegatingCallback(this, 29));

        buyNowText = findViewById(R.id.tv_buy_now);

        buyButton.setOnClickListener(new BoosterCardClickListener(this, 1));

        buyNowText.setOnClickListener(new BoosterCardClickListener(this, 2));

        titleText.setText(getString(R.string.app_btmx_money_double));

        // This activity gets its own view model instance, separate from the one in
        // BoosterCardActivity.
        viewModel = new ViewModelProvider(this).get(BoosterCardViewModel.class);

        viewModel.statusLiveData.observe(this, new BoosterCardObserver(this, DEFAULT_FLAG));

        viewModel.infoLiveData.observe(this, new BoosterCardObserver(this, 1));

        viewModel.countLiveData.observe(this, new BoosterCardObserver(this, 2));

        viewModel.fetchBoosterInfo();

        if (UserSession.instance.isLoggedIn()) {
            // The buy configuration is loaded once per creation, and only for a logged-in user.
            MutableLiveData buyLiveData = viewModel.buyLiveData;
            ((BoostApi) AppHelpers.serviceWithLoading(buyLiveData, BoostApi.class)).getBuyConfig().compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(viewModel.createObserver(buyLiveData));
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (UserSession.instance.isLoggedIn()) {
            // The balance is reloaded on every resume, so it shows fresh figures after returning
            // from another screen.
            MutableLiveData infoLiveData = viewModel.infoLiveData;
            ((BoostApi) AppHelpers.serviceWithLoading(infoLiveData, BoostApi.class)).getBoosterBalance().compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(viewModel.createObserver(infoLiveData));
        }
    }

    /**
     * The total is unitPrice times count with trailing zeros stripped: "1.50" times 3 gives 4.50,
     * shown as "4.5". toPlainString avoids exponent form, so 10 prints as "10", not "1E+1".
     */
    public final void updateTotalText(final int count) {
        String price = unitPrice;

        String total = DecimalUtil.mulForBigDecimal(price, count + "").stripTrailingZeros().toPlainString();

        String rawStr = String.format(getString(R.string.app_total_btmx), count + "", total);

        SpannableString str = new SpannableString(rawStr);

        // The text before the count is drawn at 12dp; the count is found at its first occurrence
        // in the formatted string.
        str.setSpan(new AbsoluteSizeSpan(12, true), 0, rawStr.indexOf(count + ""), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_title)), rawStr.indexOf(count + ""), rawStr.indexOf(count + "") + (count + "").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The total is searched for only after the count, so when both are the same digits (unit
        // price 1, count 5, total "5") the second occurrence is matched. From there to the end the
        // text is drawn at 16dp in theme_color.
        str.setSpan(new AbsoluteSizeSpan(16, true), rawStr.indexOf(total, rawStr.indexOf(count + "") + (count + "").length()), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), rawStr.indexOf(total, rawStr.indexOf(count + "") + (count + "").length()), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        costText.setText(str);

    }

    /**
     * Flag 0, used as the first variant for the listener and observer classes.
     */
    public static final int DEFAULT_FLAG = 0;

}
