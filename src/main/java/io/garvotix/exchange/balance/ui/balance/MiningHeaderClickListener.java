/*
 * Consumer for the mining header's click streams. The action code given at construction decides
 * what a click does, and the emitted click object is ignored. Codes 0 and 1 open record screens,
 * code 2 opens the electricity payment screen with the loaded monthly fee, and any other code
 * starts a withdrawal. It reads the fragment's view model fields at click time, so those fields
 * must be set before the first click.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ascendex.exchange.R;

import app.api.ChainMiningApi;
import io.garvotix.exchange.balance.entity.AllBalanceEntity;
import io.garvotix.exchange.balance.ui.farming.ElectricityPaymentActivity;
import io.garvotix.exchange.balance.ui.farming.ElectricityPaymentRecordActivity;
import io.garvotix.exchange.balance.ui.farming.MiningRecordsActivity;
import io.garvotix.exchange.balance.ui.farming.entity.MonthlyCost;
import io.garvotix.exchange.balance.ui.farming.viewmodel.ChainDreamMiningViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.functions.Consumer;
import app.loadstate.LoadResult;
import app.auth.session.UserSession;
import toast.ToastUtil;

public final class MiningHeaderClickListener implements Consumer {
    /**
     * Fixed for each instance. The fragment creates one listener per button, with codes 0 to 3.
     */
    public final int action;
    public final MiningAccountListFragment fragment;

    public MiningHeaderClickListener(MiningAccountListFragment fragment,
                                     int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        switch (action) {
            case 0x00: {
                Activity context = fragment.getHostActivity();
                Intent intent = new Intent(context, MiningRecordsActivity.class);
                context.startActivity(intent);
                return;
            }
            case 0x01: {
                Activity context = fragment.getHostActivity();
                Intent intent = new Intent(context, ElectricityPaymentRecordActivity.class);
                // The records screen is opened with position 0 and an empty asset code.
                intent.putExtra("pos", 0x00);
                intent.putExtra("asset", "");
                context.startActivity(intent);
                return;
            }
            case 0x02: {
                // Needs the monthly fee already loaded by the fragment's onResume. If it is not
                // there yet, the click does nothing.
                LoadResult<MonthlyCost> costResult = fragment.chainDreamMiningViewModel.feeCurrentResult.getValue();
                String maxAsset = (String) fragment.balanceViewModel.transferResult.getValue();
                // A missing or empty value becomes "", so the extra is never null.
                if (TextUtils.isEmpty(maxAsset)) {
                    maxAsset = "";
                }

                if (costResult == null || costResult.data == null) {
                    return;
                }
                Activity context = fragment.getHostActivity();
                MonthlyCost monthlyCost = costResult.data;
                Intent intent = new Intent(context, ElectricityPaymentActivity.class);
                intent.putExtra("monthlyCost", monthlyCost);
                intent.putExtra("maxAssetCode", maxAsset);
                context.startActivity(intent);
                return;
            }
            // Handles code 3 and any unknown code. A mining balance that parses to 0 shows a toast
            // and stops. If the balance detail is not loaded, this check is skipped and the
            // withdrawal still goes ahead.
            default: {
                LoadResult<AllBalanceEntity> detailResult = fragment.balanceViewModel.assetsDetail.getValue();
                if (detailResult != null && detailResult.data != null) {
                    String miningBalanceInUSDT = detailResult.data.getMiningBalanceInUSDT();
                    if (DecimalUtil.getSafeDouble(miningBalanceInUSDT) == 0) {
                        ToastUtil.show(fragment.getString(R.string.app_balance_mining_no_available_assets));
                        return;
                    }
                }
                ChainDreamMiningViewModel miningViewModel = fragment.chainDreamMiningViewModel;
                // The request is sent only for a logged-in user. Its result goes to
                // withdrawResult, which the fragment observes with code 6.
                if (UserSession.instance.isLoggedIn()) {
                    MutableLiveData withdrawResult = miningViewModel.withdrawResult;
                    ((ChainMiningApi) androidx.room.AppHelpers.serviceWithLoading(withdrawResult, ChainMiningApi.class)).withdraw()
                            .compose(RxSchedulersHelper.io_main())
                            .subscribe(miningViewModel.createObserver(withdrawResult));
                }
                return;
            }
        }
    }
}
