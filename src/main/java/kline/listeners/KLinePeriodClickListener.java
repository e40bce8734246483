package kline.listeners;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import io.garvotix.exchange.kline.ui.klinebeta.ActivityRef;
import io.garvotix.exchange.kline.ui.klinebeta.BaseLandNewKlineActivity;
import io.garvotix.exchange.kline.ui.klinebeta.KLinePeriodFilterActivity;
import io.garvotix.exchange.kline.ui.klinebeta.KlineMenuPopWindow;

import java.util.ArrayList;

/**
 * View.OnClickListener of the K-line period popup, selected by {@code mode}.
 * Mode 0 — hide the period popup.
 * Other modes — open the period filter activity with the selected periods and hide the popup.
 */
public final class KLinePeriodClickListener implements View.OnClickListener {
    /**
     * Mode 0 only hides the period popup. Other values open the period filter.
     */
    public final int mode;

    public final KlineMenuPopWindow owner;

    public KLinePeriodClickListener(final KlineMenuPopWindow owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                KlineMenuPopWindow popWindow = owner;

                popWindow.activity.showPeriodMenu(false);
                break;
            }
            default: {
                KlineMenuPopWindow popWindow = owner;

                ActivityRef activityRef = popWindow.activityRef;
                // Without an ActivityRef nothing happens, and the popup stays open.
                if (activityRef == null) {
                    return;
                }
                BaseLandNewKlineActivity activity = activityRef.activity;
                ArrayList list = activity.getPeriodList();
                Intent intent = new Intent(activity, KLinePeriodFilterActivity.class);
                // The selected periods travel as a JSON string under "selectedList". The filter
                // activity has to parse the same shape.
                intent.putExtra("selectedList", new Gson().toJson(list));
                // request code 15: result of the period filter
                activity.startActivityForResult(intent, 15);
                // The popup is hidden only after the filter activity has been started.
                activity.showPeriodMenu(false);
                break;
            }
        }
    }
}
