/*
 * Observes load results and acts only on success, with the action chosen by the type given at
 * construction. Type 0 posts an AssetsChangedEvent on the default EventBus. Any other type logs
 * the salt from a BoostCardSalt payload.
 */
package app.withdraw.address;

import androidx.lifecycle.Observer;

import io.garvotix.exchange.home.ui.card.entity.BoostCardSalt;
import io.garvotix.exchange.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

import app.loadstate.LoadResult;
import app.loadstate.LoadStatus;
import app.wallet.callback.AssetsChangedEvent;

public final class ResultObserver implements Observer {
    public final int type;

    public ResultObserver(int type) {
        this.type = type;
    }

    @Override
    public final void onChanged(Object result) {
        // Type 0 accepts a LoadResult with any payload, while other types expect a LoadResult
        // whose data is a BoostCardSalt, or the cast fails.
        switch (type) {
            case 0: {
                LoadStatus status = (LoadResult) result;
                if (status.isSuccess()) {
                    EventBus.getDefault().post(new AssetsChangedEvent());
                }
                break;
            }
            default: {
                LoadResult loadResult = (LoadResult) result;
                if (loadResult.isSuccess()) {
                    LogUtil.e("boostHashLiveData", ((BoostCardSalt) loadResult.data).getSalt());
                }
                break;
            }
        }
    }
}
