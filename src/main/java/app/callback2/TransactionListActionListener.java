/*
 * Acts as TransactionListFragment's layout, load-more, row-child-click and view-click listener in
 * one class. Layout events and every click action reload through loadTransactions(true), while
 * load-more calls loadTransactions(false). Row child clicks read the tapped Transactions from
 * mTransactionAdapter by position. They then open a confirm dialog for cancelling a withdrawal,
 * copy the network transaction id or destination address through Utils.copyTranscationText with a
 * toast, or reopen WithdrawActivity.
 */
package app.callback2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.entity.Transactions;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionListFragment;
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.exchange.widget.ViewClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import refresh.listeners.OnLayoutListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import toast.ToastUtils;

public final class TransactionListActionListener implements OnLayoutListener, OnLoadMoreListener, OnItemChildClickListener, ViewClickListener {

    /**
     * Read only by onClick, where 3 and any other value both reload. TransactionListObserver
     * passes 3 for its network-error retry view and 4 for its other-error retry view.
     */
    private final int action;
    private final TransactionListFragment fragment;

    public TransactionListActionListener(TransactionListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onLayout(SmartRefreshLayout ui) {
        fragment.loadTransactions(true);
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 3 :
                invoke3();
                break;
            default:
                invoke4();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        fragment.loadTransactions(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final TransactionListFragment fragment = this.fragment;
        // Starts empty and is reused by both copy branches for the text handed to
        // Utils.copyTranscationText.
        String transId = "";
        switch (view.getId()){
            case R.id.cancel_withdraw :
                final SampleDialogFragment dialog = SampleDialogFragment.newInstance();
                dialog.subtitle = fragment.getResources().getString(R.string.app_balance_cancel_withdraw_text);
                dialog.iconRes = R.drawable.svg_warning_big;
                dialog.cancelText = fragment.getResources().getString(R.string.app_balance_cancel);
                // The dialog is only shown here. Its confirm action goes to a DialogActionCallback
                // built with the row position, code 2 and the fragment.
                dialog.confirmListener = new com.google.android.material.sidesheet.DialogActionCallback(position, 2, fragment);
                dialog.show(fragment.getChildFragmentManager(), "SampleDialogFragment");
                break;
            case R.id.tv_transcation_no :
                //Copy
                transId = fragment.mTransactionAdapter.getData().get(position).getNetworkTransactionId();
                // Null, empty or whitespace-only ids are skipped, so rows without a network id
                // give neither a copy nor a toast.
                if (transId != null && transId.trim().length() > 0) {
                    Utils.copyTranscationText(transId, fragment.getContext());
                    ToastUtils.showShort(fragment.getResources().getString(R.string.app_commot_copy_success));
                }
                break;
            case R.id.tv_transcation_address:
                Transactions item = fragment.mTransactionAdapter.getData().get(position);
                // Only a null destination object is guarded. The "address" member is then read
                // from it as a string and copied.
                if(item.getDestAddress() != null) {
                    transId = item.getDestAddress().get("address").getAsString();
                    Utils.copyTranscationText(transId, fragment.getContext());
                    ToastUtils.showShort(fragment.getResources().getString(R.string.app_commot_copy_success));
                }
                break;
            case R.id.tv_transcation_status :
                Transactions tran = fragment.mTransactionAdapter.getData().get(position);
                // Only an "initiating" transaction of asset "MWC", compared ignoring case, reopens
                // WithdrawActivity. It also needs getActivity() to be non-null and a non-empty request id.
                if("initiating".equalsIgnoreCase(tran.getStatus()) && "MWC".equalsIgnoreCase(tran.getAsset())){
                    if(fragment.getActivity() != null && !TextUtils.isEmpty(tran.getRequestId())) {
                        Activity activity = fragment.getActivity();
                        Intent intent = new Intent(activity, WithdrawActivity.class);
                        // The asset value is sent as both asset_code and asset_name, along with
                        // request_id, as the three extras WithdrawActivity receives.
                        intent.putExtra("asset_code", tran.getAsset());
                        intent.putExtra("asset_name", tran.getAsset());
                        intent.putExtra("request_id", tran.getRequestId());
                        activity.startActivity(intent);
                    }
                }
                break;
        }
    }

    private void invoke4() {
        final TransactionListFragment fragment = this.fragment;

        fragment.loadTransactions(true);
    }

    private void invoke3() {
        final TransactionListFragment fragment = this.fragment;

        fragment.loadTransactions(true);
    }
}
