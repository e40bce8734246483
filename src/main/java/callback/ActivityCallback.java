package callback;

import android.content.Context;

import app.invite.ShareQrCallback;
import io.garvotix.exchange.kline.ui.klinebeta.KLineSharePagerActivity;
import io.garvotix.exchange.trading.ralvovo.trader.detail.FollowTraderSharePagerActivity;
import toast.ToastUtil;

import com.ascendex.exchange.R;

/**
 * Receives the invite QR image of a share screen; kind picks the screen: 1 the k-line share, 2
 * the copy-trader share. The image path becomes the key the poster is saved under, and saving and
 * sharing are enabled only once it is there.
 */
public final class ActivityCallback implements ShareQrCallback {

    public final Object activity;
    public final int kind;

    public ActivityCallback(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String path) {
        if (kind == 1) {
            KLineSharePagerActivity screen = (KLineSharePagerActivity) activity;
            screen.cacheKey = path;
            screen.binding.layoutSave.setEnabled(true);
            screen.binding.layoutWechat.setEnabled(true);
        } else {
            FollowTraderSharePagerActivity screen = (FollowTraderSharePagerActivity) activity;
            screen.setFileKey(path);
            screen.getBinding().layoutSave.setEnabled(true);
            screen.getBinding().layoutWechat.setEnabled(true);
        }
    }

    @Override
    public void onError() {
        // Saving and sharing stay disabled without the QR image.
        ToastUtil.show(((Context) activity).getString(R.string.error_network_later_try));
    }
}
