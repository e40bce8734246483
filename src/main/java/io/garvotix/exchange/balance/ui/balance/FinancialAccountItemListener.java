/*
 * Handles taps in the financial account list. A row tap opens the asset detail screen. A tap on
 * the multiplication icon shows an explanatory dialog, and a toggle of the compound switch records
 * its state and index on the fragment, then posts the new compound mode for that asset to the
 * staking API. The response reaches stakingViewModel.compoundModeLiveData through the view model's
 * observer.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.MutableLiveData;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.api.StakingApi;
import app.ui.callbacks.SwitchFunctionHandler;
import app.http.RetrofitFactory;
import io.garvotix.exchange.balance.ui.financial.entity.FinanceBalanceAssetListEntity;
import io.garvotix.exchange.dashboard.earn.ui.detail.MyAssetsDetailActivity;
import io.garvotix.exchange.home.ui.viewmodel.StakingViewModel;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import app.datetime.JsonRequestBody;
import app.loadstate.LoadResult;

import java.util.HashMap;

public final class FinancialAccountItemListener implements OnItemClickListener, OnItemChildClickListener {
    public final FinancialAccountListFragment fragment;

    public FinancialAccountItemListener(FinancialAccountListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The item is read from fragment.assetsAdapter, not from the adapter parameter.
        FinanceBalanceAssetListEntity item = (FinanceBalanceAssetListEntity) fragment.assetsAdapter.getItem(position);

        int id = view.getId();
        // The dialog text is the string resource formatted with the item's cash account
        // multiplication value. Its confirm button only carries the acknowledgement text and
        // handler.
        if(id == R.id.iv_multiplication) {
            SampleDialogFragment dialogFragment = new SampleDialogFragment();
            dialogFragment.title = fragment.getString(R.string.app_double_financial);
            String amount = String.format(fragment.getString(R.string.app_investment_multiplication_amount),
                    item.getCashAccount().getMultiplication());
            dialogFragment.content = amount;

            String text = fragment.getString(R.string.app_balance_dialog_lock_know);
            dialogFragment.confirmListener = new SwitchFunctionHandler(6);
            dialogFragment.confirmText = text;
            dialogFragment.show(fragment.getChildFragmentManager(), "multiplication_dialog_tip");

        } else if (id == R.id.sc_compound_mode) {
            SwitchCompat swCompound = (SwitchCompat) view;

            fragment.isBalanceHidden = swCompound.isChecked();
            fragment.currentIndex = position;

            StakingViewModel stakingViewModel = fragment.stakingViewModel;
            String asset = item.getAsset();
            boolean compound = fragment.isBalanceHidden;
            MutableLiveData compoundLiveData = stakingViewModel.compoundModeLiveData;
            // A fresh LoadResult is posted before the request so that observers get a value ahead
            // of the response.
            compoundLiveData.setValue(new LoadResult());
            // The request body is a JSON object built from two keys: asset holds the asset code
            // and isCompound holds the switch state.
            HashMap map = new HashMap<>();
            map.put("asset", asset);
            map.put("isCompound", compound);
            ((StakingApi) RetrofitFactory.create(StakingApi.class)).setCompoundMode(JsonRequestBody.fromMap(map))
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(stakingViewModel.createObserver(compoundLiveData));
        }
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // An empty adapter has no row to open, so the tap is ignored.
        if(adapter.getItemCount() <= 0) return;

        FinanceBalanceAssetListEntity item = (FinanceBalanceAssetListEntity) fragment.assetsAdapter.getItem(position);
        Intent intent = new Intent(fragment.requireActivity(), MyAssetsDetailActivity.class);
        // The detail screen gets the code of the item's first base asset under the extra key
        // "asset".
        String asset = ((FinanceBalanceAssetListEntity.BaseAssetBean) item.getBaseAsset().get(0)).getAsset();
        intent.putExtra("asset", asset);
        fragment.startActivity(intent);
    }
}
