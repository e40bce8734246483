package listeners;

import java.util.List;

import app.http.observer.BaseObserver;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.trading.draw.cash.fav.CashFavoriteDrawFragment;
import io.reactivex.disposables.Disposable;
import toast.ToastUtil;

/**
 * Ends a favourites reload of the trading drawer (kind 5) once the favourites are saved: the
 * market rows already loaded are filtered again, or the markets are loaded when there are none.
 * isLoadMore is true for a pull or a retry, whose failure is reported.
 */
public final class ActionClickListener extends BaseObserver {

    public final int kind;
    public final CashFavoriteDrawFragment fragment;
    public final boolean isLoadMore;

    public ActionClickListener(int kind, CashFavoriteDrawFragment fragment, boolean isLoadMore) {
        this.kind = kind;
        this.fragment = fragment;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        fragment.addDisposable(d);
    }

    @Override
    public void onSuccess(Object response) {
        if (fragment.hasOriginData()) {
            fragment.parseData((List) BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue());
        } else {
            fragment.refreshData(isLoadMore);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        super.onFailure(errorCode, errorMsg);
        if (isLoadMore) {
            ToastUtil.show(errorMsg);
        }
        if (fragment.binding != null && fragment.binding.refreshLayout != null) {
            fragment.binding.refreshLayout.finishRefresh(false);
        }
    }
}
