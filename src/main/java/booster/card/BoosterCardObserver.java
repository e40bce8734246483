/*
 * One LiveData observer class for three results feeding the booster card purchase screen, told
 * apart by the type code. Each case acts only on a successful LoadResult and silently ignores
 * failures. The booster-info case fills the screen's labels and unitPrice, which the click handler
 * later multiplies, then chains the question request and the record fetch; the balance and
 * question cases each set one text view.
 */
package booster.card;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.api.BoostApi;
import app.auth.session.UserSession;
import app.datetime.DateUtils;
import app.loadstate.LoadResult;

import io.garvotix.exchange.home.entity.BoosterBalance;
import io.garvotix.exchange.home.entity.treasure.BoosterInfo;
import io.garvotix.exchange.home.ui.card.BoosterCardViewModel;
import io.garvotix.exchange.home.ui.card.BuyBoosterCardActivity;
import io.garvotix.exchange.home.ui.card.entity.BoostCardQuestion;
import io.garvotix.exchange.utils.RxSchedulersHelper;

public final class BoosterCardObserver implements Observer {
    // 0: booster info, 1: balance, anything else: question
    public final int type;
    public final BuyBoosterCardActivity activity;

    public BoosterCardObserver(BuyBoosterCardActivity buyBoosterCardActivity, int type) {
        this.type = type;
        this.activity = buyBoosterCardActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int which = this.type;
        BuyBoosterCardActivity buyBoosterCardActivity = this.activity;
        switch (which) {
            case 0:
                LoadResult loadResult = (LoadResult) obj;
                int flag = BuyBoosterCardActivity.DEFAULT_FLAG;
                buyBoosterCardActivity.getClass();
                if (loadResult.isSuccess()) {
                    // On success the info may still be null; then the labels are left as they
                    // were, but the total and record fetch below still run.
                    BoosterInfo boosterInfo = (BoosterInfo) loadResult.data;
                    if (boosterInfo != null) {
                        // Stored as text for BoosterCardClickListener's total computation.
                        buyBoosterCardActivity.unitPrice = "" + boosterInfo.getCost();
                        buyBoosterCardActivity.durationText.setText(String.format(buyBoosterCardActivity.getString(R.string.app_day_card), new Object[]{"" + boosterInfo.getDuration()}));
                        buyBoosterCardActivity.costText.setText(String.format(buyBoosterCardActivity.getString(R.string.app_btmx_per_piece), new Object[]{"" + boosterInfo.getCost()}));
                        // Validity starts one day (86,400,000 ms) after startTime and ends
                        // duration+1 days after it; e.g. duration "7" puts the end at startTime
                        // plus 691,200,000 ms. Long.parseLong makes the product long, so large
                        // durations do not overflow int. A non-numeric duration makes
                        // Long.parseLong throw NumberFormatException.
                        buyBoosterCardActivity.validPeriodText.setText(String.format(buyBoosterCardActivity.getString(R.string.app_valid_period), new Object[]{androidx.room.AppHelpers.formatDate(boosterInfo.getStartTime() + 86400000L, DateUtils.dateFormat), androidx.room.AppHelpers.formatDate(boosterInfo.getStartTime() + (Long.parseLong(boosterInfo.getDuration()) + 1) * 24 * 3600 * 1000, DateUtils.dateFormat)}));
                        String scale = "" + boosterInfo.getScale();
                        SpannableString spannableString = new SpannableString(String.format(buyBoosterCardActivity.getString(R.string.app_multiple), new Object[]{"" + boosterInfo.getScale()}));
                        // The 24dp span runs from index scale.length() to the end, so it sizes the
                        // text after the leading scale characters when the formatted string starts
                        // with the scale; e.g. scale "1.5" starts the span at index 3.
                        spannableString.setSpan(new AbsoluteSizeSpan(24, true), scale.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        buyBoosterCardActivity.scaleText.setText(spannableString);
                        // Passes the per-account maximum to the amount view.
                        buyBoosterCardActivity.amountView.setGoods_storage(boosterInfo.getMaxPerAccount());
                    }
                    // Refreshes the total for the current amount whether or not info was present.
                    buyBoosterCardActivity.updateTotalText(buyBoosterCardActivity.amountView.getAmount());
                    BoosterCardViewModel boosterCardViewModel = buyBoosterCardActivity.viewModel;
                    // Null info gives null id and start time, but the guarded request below is
                    // then skipped.
                    String boosterId = boosterInfo != null ? boosterInfo.getBoosterId() : null;
                    String startTime = boosterInfo != null ? "" + boosterInfo.getStartTime() : null;
                    boosterCardViewModel.getClass();
                    UserSession userSession = UserSession.instance;
                    // The question request runs only for a logged-in user when the info is
                    // present, and its result is posted to countLiveData.
                    if (boosterInfo != null && userSession.isLoggedIn()) {
                        MutableLiveData mutableLiveData = boosterCardViewModel.countLiveData;
                        ((BoostApi) androidx.room.AppHelpers.serviceWithLoading(mutableLiveData, BoostApi.class)).getBoostCardQuestion(boosterId, startTime).compose(RxSchedulersHelper.io_main()).compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(boosterCardViewModel.createObserver(mutableLiveData));
                    }
                    // The booster record fetch depends only on login, not on the info.
                    if (userSession.isLoggedIn()) {
                        buyBoosterCardActivity.viewModel.fetchBoosterRecord();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                LoadResult loadResult2 = (LoadResult) obj;
                int flag2 = BuyBoosterCardActivity.DEFAULT_FLAG;
                buyBoosterCardActivity.getClass();
                if (loadResult2.isSuccess()) {
                    // On success the data must be non-null, since getBalance is called on it
                    // directly.
                    String balanceText = String.format(buyBoosterCardActivity.getString(R.string.booster_asd_available), new Object[]{((BoosterBalance) loadResult2.data).getBalance()});
                    buyBoosterCardActivity.balanceText.setText(balanceText);
                    return;
                }
                return;
            default:
                LoadResult loadResult3 = (LoadResult) obj;
                int flag3 = BuyBoosterCardActivity.DEFAULT_FLAG;
                buyBoosterCardActivity.getClass();
                if (loadResult3.isSuccess()) {
                    // Puts the loaded question into the question view; success data must be
                    // non-null here too.
                    buyBoosterCardActivity.questionText.setText(((BoostCardQuestion) loadResult3.data).getQuestion());
                    return;
                }
                return;
        }
    }
}
