/*
 * Observes the booster card screen's streams, and the mode picks one: 0 is the booster status, 1
 * is the user's asset record, and any other value is a countdown tick. A successful status hides
 * loading, binds the card info and, for a logged-in user, fetches the record. A successful record
 * and a countdown reaching 0 both call updateBuyStatus with the latest status and the record's
 * cash. The buy state is therefore recomputed when either of them changes.
 */
package booster.card;

import androidx.lifecycle.Observer;

import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.home.entity.treasure.BoosterInfo;
import io.garvotix.exchange.home.ui.card.BoosterCardActivity;
import app.loadstate.LoadResult;
import app.auth.session.UserSession;
import toast.ToastUtils;

public final class BoosterCardActivityObserver implements Observer {
    public final int mode;
    public final BoosterCardActivity activity;

    public BoosterCardActivityObserver(BoosterCardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0: {
                LoadResult<BoosterInfo> result = (LoadResult<BoosterInfo>) obj;
                int defaultFlag = BoosterCardActivity.DEFAULT_FLAG;
                if (result.isSuccess()) {
                    activity.hideLoading();
                    activity.bindBoosterInfo((BoosterInfo) result.data);
                    if (UserSession.instance.isLoggedIn()) {
                        // The record is fetched only after a status success, so a record usually
                        // arrives after the status it is paired with.
                        activity.viewModel.fetchBoosterRecord();
                    }
                } else if (result.isLoading()) {
                    activity.showProgressbarLoading();
                } else {
                    ToastUtils.showShort(result.errorMessage);
                    activity.hideLoading();
                }
                return;
            }
            case 1: {
                LoadResult<BmxAssetResponse> resultRecordLoadResult = (LoadResult<BmxAssetResponse>) obj;
                int defaultFlag = BoosterCardActivity.DEFAULT_FLAG;
                if (resultRecordLoadResult.isSuccess()) {
                    // If there is no status value, or its data is null, the record is dropped
                    // without updating the buy state.
                    LoadResult<BoosterInfo> boosterInfoLoadResult = (LoadResult<BoosterInfo>) activity.viewModel.statusLiveData.getValue();
                    if (boosterInfoLoadResult != null) {
                        BoosterInfo boosterInfo = (BoosterInfo) boosterInfoLoadResult.data;
                        if (boosterInfo != null) {
                            // The record's data is read without a check, so a success here must
                            // carry a record.
                            activity.updateBuyStatus(boosterInfo, ((BmxAssetResponse) resultRecordLoadResult.data).cash);
                        }
                    }
                }
                return;
            }
            default: {
                Long countTimer = (Long) obj;
                int defaultFlag = BoosterCardActivity.DEFAULT_FLAG;
                // Only the tick whose value is 0 acts; every other tick is ignored.
                if (countTimer == 0) {
                    LoadResult<BoosterInfo> boosterInfoLoadResult = (LoadResult<BoosterInfo>) activity.viewModel.statusLiveData.getValue();
                    if (boosterInfoLoadResult != null) {
                        BoosterInfo boosterInfo = (BoosterInfo) boosterInfoLoadResult.data;
                        if (boosterInfo != null) {
                            // recordLiveData may not yet hold a result with data when the
                            // countdown ends; then nothing updates.
                            LoadResult<BmxAssetResponse> resultRecordLoadResult = (LoadResult<BmxAssetResponse>) activity.viewModel.recordLiveData.getValue();
                            if (resultRecordLoadResult != null && resultRecordLoadResult.data != null) {
                                activity.updateBuyStatus(boosterInfo, ((BmxAssetResponse) resultRecordLoadResult.data).cash);
                            }
                        }
                    }
                }
            }
        }
    }
}
