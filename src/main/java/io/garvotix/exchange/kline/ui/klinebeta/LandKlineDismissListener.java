/*
 * Restores a landscape K-line activity's controls when one of its popups closes. Type 0 resets the
 * main-draw icon tint. Any other type resets the period dropdown arrow, shows more periods if
 * "more" is the selected text, and hides the depth view.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.ascendex.exchange.R;

public final class LandKlineDismissListener implements PopupWindow.OnDismissListener {
    public final int type;
    public final BaseLandNewKlineActivity activity;

    public LandKlineDismissListener(BaseLandNewKlineActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        switch (type) {
            case 0:
                activity.mainDrawIcon.setImageTintList(activity.getColorStateList(R.color.icon_tint_929dac));
                break;
            default:
                Drawable drawable = activity.week1Text.getContext().getResources().getDrawable(R.drawable.btn_drop_down_nor);
                // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to
                // its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                activity.week1Text.setCompoundDrawables(null, null, drawable, null);
                // The comparison uses the localized "more" string, so it matches in every
                // language.
                if (TextUtils.equals(activity.week1Text.getText(), activity.getResources().getString(R.string.app_home_more))) {
                    activity.showMorePeriod();
                }
                activity.setDepthVisibility(View.GONE);
                break;
        }
    }
}
