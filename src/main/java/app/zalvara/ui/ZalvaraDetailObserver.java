/*
 * LiveData observer for the zalvara detail screen. Kind 0 takes the detail result and stores the
 * entity on the activity for the click handlers. It fills in the name, logo and end description,
 * and from the item type it builds the status badges and starts a countdown. Any other kind
 * receives the seconds left from the view model's countdown; it redraws the countdown and reloads
 * the detail when the count reaches zero.
 */
package app.zalvara.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import app.datetime.DateUtils;
import app.loadstate.LoadResult;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;

import io.garvotix.exchange.home.ui.zalvara.ZalvaraDetailActivity;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.widget.textview.RoundCornerTextView;

public final class ZalvaraDetailObserver implements Observer {
    public final int kind;
    public final ZalvaraDetailActivity activity;

    public ZalvaraDetailObserver(ZalvaraDetailActivity zalvaraDetailActivity, int kind) {
        this.kind = kind;
        this.activity = zalvaraDetailActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        ZalvaraDetailActivity zalvaraDetailActivity = this.activity;
        switch (i) {
            case 0:
                LoadResult loadResult = (LoadResult) obj;
                // updateLoading receives every result before its status is checked.
                zalvaraDetailActivity.updateLoading(loadResult, true);
                if (loadResult.isSuccess()) {
                    // A success with null data changes nothing, and the previously stored entity
                    // stays.
                    ZalvaraEntity zalvaraEntity = (ZalvaraEntity) loadResult.data;
                    if (zalvaraEntity != null) {
                        // Stored so that ZalvaraDetailConsumer's link kinds can read it later.
                        zalvaraDetailActivity.entity = zalvaraEntity;
                        zalvaraDetailActivity.binding.tvName.setText(zalvaraEntity.getActivityName());
                        Glide.with(zalvaraDetailActivity).load(zalvaraEntity.getLogo()).into(zalvaraDetailActivity.binding.ivLogo);
                        // state only controls the end description: it is shown when state is 4 and
                        // hidden otherwise.
                        int state = zalvaraEntity.getState();
                        if (zalvaraEntity.getActivityLetter() == null) {
                            zalvaraDetailActivity.binding.tvEndDesc.setVisibility(View.GONE);
                        } else {
                            zalvaraDetailActivity.binding.tvEndDesc.setText(zalvaraEntity.getActivityLetter().getEndDesc());
                            zalvaraDetailActivity.binding.tvEndDesc.setVisibility(state == 4 ? View.VISIBLE : View.GONE);
                            // A marquee only scrolls on a single-line view that is selected or
                            // focused, which is why these calls come together.
                            zalvaraDetailActivity.binding.tvEndDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            zalvaraDetailActivity.binding.tvEndDesc.setSingleLine(true);
                            zalvaraDetailActivity.binding.tvEndDesc.setSelected(true);
                            zalvaraDetailActivity.binding.tvEndDesc.setFocusable(true);
                            zalvaraDetailActivity.binding.tvEndDesc.setFocusableInTouchMode(true);
                        }
                        int itemType = zalvaraEntity.getItemType();
                        // The badges and time views are reset first, so a reload for a new phase
                        // does not stack badges from the last one.
                        zalvaraDetailActivity.binding.layoutStatus.removeAllViews();
                        zalvaraDetailActivity.binding.tvTimeTitle.setVisibility(View.VISIBLE);
                        zalvaraDetailActivity.binding.tvEndTime.setVisibility(View.GONE);
                        if (itemType == 0) {
                            zalvaraDetailActivity.binding.layoutStatus.addView(zalvaraDetailActivity.createStatusView(R.style.Zalvara_TextView_Status_Start, zalvaraDetailActivity.getString(R.string.app_zalvara_coming_soon)));
                            zalvaraDetailActivity.binding.tvTimeTitle.setText(zalvaraDetailActivity.getString(R.string.app_mining_to_start_time));
                            // Times are in milliseconds, and the remaining time is the start minus
                            // the server time; for example, 90,500 ms.
                            long startTime = zalvaraEntity.getStartTime() - zalvaraEntity.getSystemTime();
                            zalvaraDetailActivity.showCountdown(startTime);
                            // The view model counts whole seconds, truncated: 90,500 ms gives 90.
                            zalvaraDetailActivity.viewModel.startCountdown(startTime / 1000);
                        } else if (itemType == 1) {
                            zalvaraDetailActivity.binding.layoutStatus.addView(zalvaraDetailActivity.createStatusView(R.style.Zalvara_TextView_Status_Mining, zalvaraDetailActivity.getString(R.string.app_zalvara_mining)));
                            // The early-bird phase covers the first six hours after the start
                            if (zalvaraEntity.getSystemTime() - zalvaraEntity.getStartTime() <= 21600000) {
                                RoundCornerTextView U = zalvaraDetailActivity.createStatusView(R.style.Zalvara_TextView_Status_Early_Bird, zalvaraDetailActivity.getString(R.string.app_zalvara_early_bird));
                                U.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(zalvaraDetailActivity.getResources(), R.drawable.svg_question_tips_small, null), null);
                                U.setOnClickListener(new ZalvaraDetailClickListener(zalvaraDetailActivity, 2));
                                zalvaraDetailActivity.binding.layoutStatus.addView(U);
                                zalvaraDetailActivity.binding.tvTimeTitle.setText(zalvaraDetailActivity.getString(R.string.app_mining_early_bird_end_time));
                                // Counts down to the end of early bird at start plus six hours.
                                // For example, two hours into mining gives 14,400,000 ms, or
                                // 14,400 seconds.
                                long startTime2 = (zalvaraEntity.getStartTime() + 21600000) - zalvaraEntity.getSystemTime();
                                zalvaraDetailActivity.showCountdown(startTime2);
                                zalvaraDetailActivity.viewModel.startCountdown(startTime2 / 1000);
                            } else {
                                zalvaraDetailActivity.binding.tvTimeTitle.setText(zalvaraDetailActivity.getString(R.string.app_mining_end_time));
                                // After early bird, the countdown runs to the end time.
                                long endTime = zalvaraEntity.getEndTime() - zalvaraEntity.getSystemTime();
                                zalvaraDetailActivity.showCountdown(endTime);
                                zalvaraDetailActivity.viewModel.startCountdown(endTime / 1000);
                            }
                        } else if (itemType == 3) {
                            // Settlement gets a badge whose tap opens the settlement tip dialog,
                            // and no countdown is started.
                            RoundCornerTextView U2 = zalvaraDetailActivity.createStatusView(R.style.Zalvara_TextView_Status_Settlement, zalvaraDetailActivity.getString(R.string.app_zalvara_settlement));
                            U2.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(zalvaraDetailActivity.getResources(), R.drawable.svg_question_tips_small, null), null);
                            U2.setOnClickListener(new ZalvaraDetailClickListener(zalvaraDetailActivity, 3));
                            zalvaraDetailActivity.binding.layoutStatus.addView(U2);
                            zalvaraDetailActivity.binding.layoutCountdown.setVisibility(View.GONE);
                            zalvaraDetailActivity.binding.tvTimeTitle.setVisibility(View.GONE);
                        } else {
                            // Any other type, including 2, is shown as completed, with the end
                            // date in place of a countdown.
                            zalvaraDetailActivity.binding.layoutStatus.addView(zalvaraDetailActivity.createStatusView(R.style.Zalvara_TextView_Status_End, zalvaraDetailActivity.getString(R.string.app_zalvara_completed)));
                            zalvaraDetailActivity.binding.layoutCountdown.setVisibility(View.GONE);
                            zalvaraDetailActivity.binding.tvTimeTitle.setText(zalvaraDetailActivity.getString(R.string.app_zalvara_detail_concluded));
                            zalvaraDetailActivity.binding.tvEndTime.setVisibility(View.VISIBLE);
                            zalvaraDetailActivity.binding.tvEndTime.setText(DateUtils.formatIsoDate(zalvaraEntity.getEndTime()));
                        }
                        // Shows "--" when there is no activity letter.
                        zalvaraDetailActivity.binding.tvActivityInfo.setText(zalvaraEntity.getActivityLetter() == null ? "--" : zalvaraEntity.getActivityLetter().getActivityInfo());
                        return;
                    }
                    return;
                }
                return;
            default:
                // Other kinds receive the seconds left, as emitted by the countdown.
                Long l = (Long) obj;
                // The countdown has run out: reload the detail
                if (l.longValue() == 0) {
                    // The reload uses the activityId kept on the activity.
                    zalvaraDetailActivity.viewModel.loadDetail(zalvaraDetailActivity.activityId);
                    return;
                } else {
                    // Seconds are turned back into milliseconds, the unit of the first call above;
                    // for example, 42 becomes 42,000.
                    zalvaraDetailActivity.showCountdown(l.longValue() * 1000);
                    return;
                }
        }
    }
}
