/*
 * Handles a tap in the period popup list. It maps the tapped KLineTime's time to a KTime and
 * applies that period to the host activity, then refreshes the main indicators and the sub-chart
 * before hiding the popup.
 */
package kline.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.ascendex.exchange.R;

import io.garvotix.exchange.kline.ui.entity.KLineTime;
import io.garvotix.exchange.kline.ui.klinebeta.ActivityRef;
import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity;
import io.garvotix.exchange.kline.ui.klinebeta.KlineMenuPopWindow;
import io.garvotix.exchange.kline.util.KTime;

/** Applies the K-line period picked from the period popup list. */
public final class KLinePeriodItemListener implements AdapterView.OnItemClickListener {
    public final KlineMenuPopWindow owner;

    public KLinePeriodItemListener(final KlineMenuPopWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        KlineMenuPopWindow popWindow = owner;

        ActivityRef activityRef = popWindow.activityRef;
        // Without an activity reference the tap is ignored and the popup stays open.
        if (activityRef == null) {
            return;
        }
        // The item comes from the tapped AdapterView itself, so any list using this listener must
        // hold KLineTime items.
        KLineTime klineTime = (KLineTime) adapterView.getItemAtPosition(position);
        KTime time = KTime.getKTimeByTime((int) klineTime.getTime());
        BaseLandNewKlineActivity activity = activityRef.activity;
        RadioGroup radioGroup = activity.periodRadioGroup;
        // The period is only set when the radio group exists; without it the charts are still
        // refreshed and the popup still closes, with the period unchanged.
        if (radioGroup != null) {
            // Clearing the group deselects the fixed period buttons, and week1Text then shows the
            // chosen period's name in the theme colour.
            radioGroup.clearCheck();
            activity.setKlineTime(time);
            activity
                    .week1Text
                    .setTextColor(ContextCompat.getColor(activity, R.color.theme_color));
            activity.week1Text.setText(activity.getPeriodName(time.value));
        }
        activity.applyMainIndicators();
        activity.refreshSubChartLayout();
        activity.showPeriodMenu(false);
    }
}
