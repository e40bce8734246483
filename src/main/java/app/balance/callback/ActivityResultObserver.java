/*
 * Sends each LiveData value to one of five screens, chosen by the integer type given at
 * construction. Type 0 and any unlisted type get a single LoadResult, and types 1 to 3 get a
 * PagedResult for a refreshable paged list. onChanged picks the handler. Each handler casts the
 * stored activity to its screen class and writes straight into that screen's binding, row list,
 * adapter, page counter and view model. The three list branches share one pattern: page 1 replaces
 * the rows and later pages append. The refresh layout's refresh or load-more is then finished, and
 * on a failed load-more the page counter steps back by one.
 */
package app.balance.callback;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.balance.observer.BorrowListClickListener;
import app.bind.callback.TypedClickableSpan;
import app.cache.ConfigCacheRegistry;
import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import app.loadstate.PagedResult;
import app.margin.PurchaseListListener;
import app.dalnoza.HistoryListListener;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.entity.DalnoZaHistoryResult;
import io.garvotix.exchange.balance.ui.TransferBtmxpActivity;
import io.garvotix.exchange.balance.ui.borrow.BorrowListActivity;
import io.garvotix.exchange.balance.ui.margin.PurchaseListActivity;
import io.garvotix.exchange.balance.ui.dalnoza.DalnoZaHistoryListActivity;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.kline.entity.BorrowEntity;
import io.garvotix.exchange.kline.entity.PointCardHistoryResponse;
import toast.ToastUtils;

/**
 * The type must match the activity subclass, or a cast throws: 0 is TransferBtmxpActivity, 1 is
 * BorrowListActivity, 2 is PurchaseListActivity, 3 is DalnoZaHistoryListActivity, and any
 * other type is DepositCoinActivity.
 */
public final class ActivityResultObserver implements Observer {
    /**
     * Fixed for the observer's life; it selects both the handler in onChanged and the branch
     * inside that handler, so the two switches must agree.
     */
    public final int type;
    /**
     * Held as the base type and cast in each handler; the observer keeps this reference for as
     * long as it is alive.
     */
    public final BaseActivity activity;

    public ActivityResultObserver(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // Types 1, 2 and 3 go to the paged handler. Type 0 and every other value go to
        // handleAssetResult, so their LiveData must carry a LoadResult or the cast throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                handleAssetResult((LoadResult) o);
                return;
            case 1:
                handleListResult((PagedResult) o);
                return;
            case 2:
                handleListResult((PagedResult) o);
                return;
            case 3:
                handleListResult((PagedResult) o);
                return;
            default:
                handleAssetResult((LoadResult) o);
        }
    }

    /**
     * Handles the one-shot results: type 0 is a transfer result and any other type is the deposit
     * info load. A result that is neither success nor error only updates the loading state.
     */
    public final void handleAssetResult(LoadResult result) {
        switch (this.type) {
            case 0:
                TransferBtmxpActivity activity = (TransferBtmxpActivity) this.activity;
                // Called for every state, loading included, before success is checked, so the
                // indicator follows the result even when the screen then closes.
                activity.updateLoading(result, true);
                if (result.isSuccess()) {
                    ToastUtils.showShort(activity.getString(R.string.app_balance_transfers_sucess));
                    // On success a short toast confirms and the screen closes; an error leaves the
                    // screen open, with feedback only through updateLoading.
                    activity.finish();
                }
                return;
            default:
                DepositCoinActivity activity2 = (DepositCoinActivity) this.activity;
                activity2.updateLoading(result);

                if (result.isSuccess()) {
                    // Cast without a check, so a successful deposit result must carry a
                    // DepositInfo; a null data value passes through unchanged.
                    DepositInfo depositInfo = (DepositInfo) result.data;
                    activity2.showDepositInfo(depositInfo);
                } else if (result.isError()) {
                    // On error the asset code, and its cached name when one exists, are still
                    // shown while the content layout is hidden.
                    activity2.binding.tvAssetCode.setText(activity2.assetCode);
                    activity2.binding.contentLayout.setVisibility(View.GONE);

                    // Looked up by code in the shared asset cache; when the code is not cached,
                    // the name view keeps whatever text it had.
                    CoinAsset coinInfo = ConfigCacheRegistry.getInstance().getAssetCache().getAsset(activity2.assetCode);
                    if (coinInfo != null) {
                        // For example, an asset whose cached name is Bitcoin is shown as
                        // (Bitcoin).
                        activity2.binding.tvAssetName.setText("(" + coinInfo.getAssetName() + ")");
                    }
                    int code = result.errorCode;
                    // Network failures get a generic try-later message, and any other error shows
                    // the server's own message as it is.
                    if (ErrorMapper.isNetworkError(code)) {
                        ToastUtils.showShort(activity2.getString(R.string.error_network_later_try));
                    } else {
                        ToastUtils.showShort(result.errorMessage);
                    }
                    // 2041: the account has to bind Google authentication before depositing
                    if (code == 2041) {
                        // Blocks depositing in the view model and reveals the binding prompt
                        // before its text is built.
                        activity2.depositCoinViewModel.canDeposit = false;
                        activity2.binding.viewBindGoogle.setVisibility(View.VISIBLE);
                        String content = activity2.getString(R.string.app_balance_deposit_need_bind);
                        String googleAuthText = activity2.getString(R.string.app_balance_deposit_google);
                        // The link text is found in the joined string with indexOf, so its first
                        // occurrence becomes clickable. It must appear in the joined string, or
                        // indexOf gives -1 and setSpan gets a negative start.
                        String txtContent = android.support.v4.media.CommonHelpers.joinTwo(content, googleAuthText);

                        SpannableStringBuilder span = new SpannableStringBuilder(txtContent);
                        int start = txtContent.indexOf(googleAuthText);
                        // Built with this observer and type 3; what a tap does is decided inside
                        // TypedClickableSpan.
                        TypedClickableSpan googleSpan = new TypedClickableSpan(this, 3);
                        span.setSpan(googleSpan, start, start + googleAuthText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        activity2.binding.bindTipText.setText(span);
                        // Without LinkMovementMethod the TextView would not pass taps on to the
                        // clickable span.
                        activity2.binding.bindTipText.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    // Runs after every error, code 2041 or not, so the deposit details are always
                    // refreshed with null once a load fails.
                    activity2.showDepositInfo(null);
                }
                return;
        }
    }

    /**
     * Case 1, case 2 and the default branch run the same steps for three list screens. They differ
     * only in the entity class and the retry listener class. They also differ in whether the
     * server's hasNext flag counts toward more pages, which case 2 ignores.
     */
    public final void handleListResult(PagedResult result) {
        boolean hasMore;
        switch (this.type) {
            case 1:
                BorrowListActivity activity = (BorrowListActivity) this.activity;
                if (result.isSuccess()) {
                    BorrowEntity borrowEntity = (BorrowEntity) result.data;
                    // More pages are assumed when a full page came back or the server sets
                    // hasNext. Example: with pageSize 20, 20 rows enable load more, while 12 rows
                    // with hasNext false disable it.
                    if (borrowEntity.data.size() >= activity.pageSize || borrowEntity.hasNext) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    activity.binding.refreshLayout.setEnableLoadMore(hasMore);
                    // The page number in the response, not the activity's counter, decides whether
                    // rows are replaced or appended.
                    if (borrowEntity.page == 1) {
                        activity.binding.statusView.showContent();
                        // When page 1 comes back empty, the rows are cleared and the empty view
                        // appears.
                        if (borrowEntity.data.isEmpty()) {
                            activity.dataList.clear();
                            activity.adapter.notifyDataSetChanged();
                            activity.binding.statusView.showEmpty();
                        } else {
                            activity.dataList.clear();
                            activity.dataList.addAll(borrowEntity.data);
                            activity.adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Later pages append; notifyDataSetChanged redraws the whole list rather
                        // than only the new range.
                        activity.dataList.addAll(borrowEntity.data);
                        activity.adapter.notifyDataSetChanged();
                    }
                    // The counter is read before it is overwritten below, so this choice follows
                    // the page the activity held while the request ran.
                    if (activity.page > 1) {
                        activity.binding.refreshLayout.finishLoadMore(true);
                    } else {
                        activity.binding.refreshLayout.finishRefresh(true);
                    }
                    // Brings the counter in line with the page the server returned.
                    activity.page = borrowEntity.page;
                } else if (result.isError()) {
                    if (activity.page > 1) {
                        activity.binding.refreshLayout.finishLoadMore(true);
                        // A failed load-more rolls the counter back by one, for example from 3 to
                        // 2; a failed refresh leaves it unchanged.
                        activity.page--;
                    } else {
                        activity.binding.refreshLayout.finishRefresh(true);
                    }

                    // With no rows on screen, the whole status view shows the error with a retry
                    // listener: type 2 for network errors, type 3 otherwise. With rows already
                    // shown, only a toast appears and the rows stay visible.
                    if (activity.dataList.isEmpty()) {
                        if (ErrorMapper.isNetworkError(result.errorCode)) {
                            activity.binding.statusView.showNetworkError(new BorrowListClickListener(activity, 2));
                        } else {
                            activity.binding.statusView.showError(result.errorMessage, new BorrowListClickListener(activity, 3));
                        }
                    } else {
                        ToastUtils.showShort(result.errorMessage);
                        activity.binding.statusView.showContent();
                    }
                } else {
                    // Any state other than success or error counts as loading; the full loading
                    // view appears only when the list is empty, so rows already shown are not
                    // hidden.
                    if (activity.dataList.isEmpty()) {
                        activity.binding.statusView.showLoading();
                    } else {
                        activity.binding.statusView.showContent();
                    }
                }
                return;
            case 2:
                PurchaseListActivity activity2 = (PurchaseListActivity) this.activity;
                if (result.isSuccess()) {
                    PointCardHistoryResponse cardHistoryResponse = (PointCardHistoryResponse) result.data;
                    // Unlike the other two lists, only a full page enables load more; for example,
                    // pageSize 20 with 19 rows disables it.
                    if (cardHistoryResponse.data.size() >= activity2.pageSize) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    activity2.binding.refreshLayout.setEnableLoadMore(hasMore);
                    if (cardHistoryResponse.page == 1) {
                        activity2.binding.statusView.showContent();
                        if (cardHistoryResponse.data.isEmpty()) {
                            activity2.dataList.clear();
                            activity2.adapter.notifyDataSetChanged();
                            activity2.binding.statusView.showEmpty();
                        } else {
                            activity2.dataList.clear();
                            activity2.dataList.addAll(cardHistoryResponse.data);
                            activity2.adapter.notifyDataSetChanged();
                        }
                    } else {
                        activity2.dataList.addAll(cardHistoryResponse.data);
                        activity2.adapter.notifyDataSetChanged();
                    }
                    if (activity2.page > 1) {
                        activity2.binding.refreshLayout.finishLoadMore(true);
                    } else {
                        activity2.binding.refreshLayout.finishRefresh(true);
                    }
                    activity2.page = cardHistoryResponse.page;
                } else if (result.isError()) {
                    if (activity2.page > 1) {
                        activity2.binding.refreshLayout.finishLoadMore(true);
                        activity2.page--;
                    } else {
                        activity2.binding.refreshLayout.finishRefresh(true);
                    }

                    if (activity2.dataList.isEmpty()) {
                        if (ErrorMapper.isNetworkError(result.errorCode)) {
                            activity2.binding.statusView.showNetworkError(new PurchaseListListener(activity2, 2));
                        } else {
                            activity2.binding.statusView.showError(result.errorMessage, new PurchaseListListener(activity2, 3));
                        }
                    } else {
                        ToastUtils.showShort(result.errorMessage);
                        activity2.binding.statusView.showContent();
                    }
                } else {
                    if (activity2.dataList.isEmpty()) {
                        activity2.binding.statusView.showLoading();
                    } else {
                        activity2.binding.statusView.showContent();
                    }
                }
                return;
            default:
                DalnoZaHistoryListActivity activity3 = (DalnoZaHistoryListActivity) this.activity;
                if (result.isSuccess()) {
                    DalnoZaHistoryResult historyResult = (DalnoZaHistoryResult) result.data;
                    // Same rule as the borrow list: a full page or the hasNext flag keeps load
                    // more enabled.
                    if (historyResult.getData().size() >= activity3.pageSize || historyResult.hasNext) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    activity3.binding.refreshLayout.setEnableLoadMore(hasMore);
                    if (historyResult.page == 1) {
                        activity3.binding.statusView.showContent();
                        if (historyResult.getData().isEmpty()) {
                            activity3.dataList.clear();
                            activity3.adapter.notifyDataSetChanged();
                            activity3.binding.statusView.showEmpty();
                        } else {
                            activity3.dataList.clear();
                            activity3.dataList.addAll(historyResult.getData());
                            activity3.adapter.notifyDataSetChanged();
                        }
                    } else {
                        activity3.dataList.addAll(historyResult.getData());
                        activity3.adapter.notifyDataSetChanged();
                    }
                    if (activity3.page > 1) {
                        activity3.binding.refreshLayout.finishLoadMore(true);
                    } else {
                        activity3.binding.refreshLayout.finishRefresh(true);
                    }
                    activity3.page = historyResult.page;
                } else if (result.isError()) {
                    if (activity3.page > 1) {
                        activity3.binding.refreshLayout.finishLoadMore(true);
                        activity3.page--;
                    } else {
                        activity3.binding.refreshLayout.finishRefresh(true);
                    }

                    if (activity3.dataList.isEmpty()) {
                        if (ErrorMapper.isNetworkError(result.errorCode)) {
                            activity3.binding.statusView.showNetworkError(new HistoryListListener(activity3, 2));
                        } else {
                            activity3.binding.statusView.showError(result.errorMessage, new HistoryListListener(activity3, 3));
                        }
                    } else {
                        ToastUtils.showShort(result.errorMessage);
                        activity3.binding.statusView.showContent();
                    }
                } else {
                    if (activity3.dataList.isEmpty()) {
                        activity3.binding.statusView.showLoading();
                    } else {
                        activity3.binding.statusView.showContent();
                    }
                }
                return;
        }
    }
}
