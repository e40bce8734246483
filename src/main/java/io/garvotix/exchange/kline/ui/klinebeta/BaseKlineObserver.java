/*
 * Reacts to observed values for a K-line activity, and the type passed to the constructor picks
 * the branch. Type 0 treats the value as a screen mode and keeps the activity's mode field and
 * layout in step with it. Any other type treats the value as a load result. On success it may show
 * a single-button warning dialog that links to the terms of service.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.core.configcache.WebLinks;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;

import app.loadstate.LoadResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class BaseKlineObserver implements Observer {
    public final int type;
    public final BaseKlineActivity activity;

    public BaseKlineObserver(BaseKlineActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {

        switch(type) {
            case 0:
                Integer mode = (Integer) o;
                // The check runs before the field is written, so onScreenModeChanged receives the
                // old mode first and the new mode second. A repeated value changes nothing.
                if (activity.mode != mode.intValue()) {
                    activity.onScreenModeChanged(activity.mode, mode);
                    activity.mode = mode;
                    // The first argument is true only for mode 2, and the second is always false
                    // in this path.
                    activity.onLayoutChanged(mode == 2, false);
                }
                break;
            default:
                LoadResult loadResult = (LoadResult) o;
                // A failed load result is ignored, and no dialog is shown.
                if (loadResult.isSuccess()) {
                    try {
                        // The response payload is turned back into text and parsed again as a JSON
                        // object. If that text is not a JSON object, the catch below handles it.
                        String objStr = ((BaseHttpResult) loadResult.data).data.toString();
                        JSONObject object = new JSONObject(objStr);
                        // A missing shouldPopup key counts as true, so the dialog appears unless
                        // the response explicitly says false.
                        boolean hasPopup = object.optBoolean("shouldPopup", true);
                        if (hasPopup) {
                            SampleDialogFragment dialog = SampleDialogFragment.newInstance();
                            dialog.title = activity.getResources().getString(R.string.app_etf_kline_warn_title);
                            // The terms-of-service URL fills the placeholder in the formatted
                            // warning text.
                            dialog.content = String.format(activity.getResources().getString(R.string.app_etf_kline_warn), WebLinks.getTermsOfServiceUrl());
                            dialog.singleButton = true;

                            String content = activity.getResources().getString(R.string.app_balance_dialog_lock_know);
                            dialog.confirmListener = new KlineConfirmListener(activity, 0);
                            dialog.confirmText = content;
                            dialog.show(activity.getSupportFragmentManager(), "nav");
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                break;
        }
    }
}
