/*
 * Expands or collapses a conversion history entry when it is tapped. If the entry has no
 * small-asset detail yet and the user is logged in, it requests the detail by the entry's request
 * id. Loading is reported through the view model's detailLiveData and the response goes to
 * DalnoZaHistoryCallback. Otherwise it only refreshes the adapter, and in every case the entry's
 * expansion flag is flipped at the end.
 */
package app.dalnoza;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.auth.session.UserSession;
import app.balance.dalnoza.DalnoZaHistoryCallback;
import app.api.WalletApi;
import io.garvotix.exchange.balance.entity.DalnoZaHistoryResult;
import io.garvotix.exchange.balance.ui.dalnoza.DalnoZaHistoryListActivity;
import io.garvotix.exchange.balance.ui.dalnoza.model.DalnoZaHistoryViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

public final class HistoryItemClickListener implements OnItemClickListener {
    public final DalnoZaHistoryListActivity activity;

    public HistoryItemClickListener(DalnoZaHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DalnoZaHistoryListActivity activity = this.activity;

        // The row is read from activity.historyList at the adapter position, so that list must
        // stay in the same order as the adapter's rows.
        DalnoZaHistoryResult.DataBean bean =
                (DalnoZaHistoryResult.DataBean) activity.historyList.get(position);

        if (null == bean.getSmallAsset()) {
            DalnoZaHistoryViewModel model = activity.viewModel;

            // When the user is logged out, no request is made, but the expansion flag below is
            // still flipped.
            if (UserSession.instance.isLoggedIn()) {
                ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(model.detailLiveData, WalletApi.class))
                        .getSmallAssetConvertHistory(bean.getRequestId())
                        .compose(RxSchedulersHelper.io_main())
                        .compose(RxSchedulersHelper.ObsHandHttpResult())
                        .subscribe(new DalnoZaHistoryCallback(model, bean));
            }
        } else {
            activity.adapter.notifyDataSetChanged();
        }

        bean.setExpansion(!bean.isExpansion());
    }
}
