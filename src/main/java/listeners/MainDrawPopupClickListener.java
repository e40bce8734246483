package listeners;

import android.content.Intent;
import android.view.View;

import io.garvotix.exchange.kline.ui.klinebeta.KLineMASettingActivity;
import io.garvotix.exchange.kline.ui.klinebeta.KlineMainDrawPopWindow;

/**
 * Clicks in the k-line draw popup; kind picks the view: 0 the dimmed area around the popup, which
 * closes it, 1 the moving-average settings row, which closes it and opens the settings.
 */
public final class MainDrawPopupClickListener implements View.OnClickListener {

    public final KlineMainDrawPopWindow popup;
    public final int kind;

    public MainDrawPopupClickListener(KlineMainDrawPopWindow popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        popup.popupWindow.dismiss();
        if (kind == 1) {
            popup.activity.startActivity(new Intent(popup.activity, KLineMASettingActivity.class));
        }
    }
}
