/*
 * Forwards view model results to the upload fragment and picks a branch by the index given at
 * construction. Indices 0 to 4 pass an upload result to onUploadResult with the matching ID card
 * or passport type. Any other index handles the final submit: it shows a progress dialog while
 * loading, and on success it sets result code 2 and finishes the host activity.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.mine.kyc.fragment.util.C_TYPE;
import io.garvotix.exchange.utils.ProgressDialogManager;
import app.loadstate.LoadResult;
import app.loadstate.LoadStatus;
import toast.ToastUtils;

public final class UploadObserver implements Observer {

    public final int typeIndex;


    public final BaseUpLoadKycImageFragment fragment;

    public UploadObserver(BaseUpLoadKycImageFragment fragment, int typeIndex) {
        this.typeIndex = typeIndex;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (typeIndex) {
            case 0:
                fragment.onUploadResult(C_TYPE.ID_CARD_HOLD, (LoadResult) value);
                break;
            case 1:
                fragment.onUploadResult(C_TYPE.ID_CARD_FONT, (LoadResult) value);
                break;
            case 2:
                fragment.onUploadResult(C_TYPE.ID_CARD_BACK, (LoadResult) value);
                break;
            case 3:
                fragment.onUploadResult(C_TYPE.PASSPORT_FONT, (LoadResult) value);
                break;
            case 4:
                fragment.onUploadResult(C_TYPE.PASSPORT_HOLD, (LoadResult) value);
                break;
            default:
                // LoadResult is a LoadStatus, so its loading, success and error flags are read
                // directly; a value in none of these states leaves the progress dialog as it is.
                LoadStatus loadStatus = (LoadResult) value;
                if (loadStatus.isLoading()) {
                    ProgressDialogManager.showProgressDialog(fragment.getContext());
                } else if (loadStatus.isSuccess()) {
                    ToastUtils.showShort(fragment.getResources().getString(R.string.app_post_success));
                    fragment.getHostActivity().setResult(2);
                    fragment.getHostActivity().finish();
                    ProgressDialogManager.dismissProgressDialog();
                } else if (loadStatus.isError()) {
                    // On error the activity stays open, the message is shown and the dialog is
                    // dismissed.
                    ToastUtils.showShort(loadStatus.errorMessage);
                    ProgressDialogManager.dismissProgressDialog();
                }
                break;
        }
    }
}
