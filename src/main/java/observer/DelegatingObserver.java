package observer;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.room.AppHelpers;

import com.ascendex.exchange.R;

import app.api.BoostApi;
import app.loadstate.LoadResult;
import io.garvotix.exchange.home.ui.card.BoosterCardBuyDialog;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import toast.ToastUtil;

/**
 * Follows the purchase sent from the booster card buy dialog (kind 26): the confirm button is off
 * while the request runs; a success is announced, reloads the balance and closes the dialog; a failure shows the
 * server's message and lets the user try again.
 */
public final class DelegatingObserver implements Observer<Object> {

    public final BoosterCardBuyDialog dialog;
    public final int kind;

    /** The purchase result the view model already held when the dialog opened: an earlier dialog's. */
    private final Object earlier;

    public DelegatingObserver(BoosterCardBuyDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
        this.earlier = dialog.viewModel.dialogLiveData.getValue();
    }

    @Override
    public void onChanged(Object value) {
        // Observing replays the last result at once; only this dialog's own purchase counts.
        if (value == earlier) {
            return;
        }
        LoadResult result = (LoadResult) value;
        if (dialog.binding != null) {
            dialog.binding.tvConfirm.setEnabled(!result.isLoading());
        }
        if (result.isSuccess()) {
            ToastUtil.show(dialog.getString(R.string.booster_sucess));
            // The token just spent is read back, so the purchase screen shows what is left.
            MutableLiveData info = dialog.viewModel.infoLiveData;
            ((BoostApi) AppHelpers.serviceWithLoading(info, BoostApi.class)).getBoosterBalance().compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult()).subscribe(dialog.viewModel.createObserver(info));
            dialog.dismiss();
        } else if (result.isError()) {
            ToastUtil.show(result.errorMessage);
        }
    }
}
