package margin.socket;

import android.text.TextUtils;
import android.view.View;

import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import io.garvotix.exchange.base.http.observer.error.ApiException;
import io.garvotix.exchange.kline.entity.NowMyOrder;
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel;
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel;
import io.garvotix.exchange.widget.search.SearchEditText;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Receives one stream for one of three owners; kind tells which: 0 the last price of the margin
 * symbol (MarginTradingViewModel), 1 the open orders (OpenOrderListViewModel), 3 the text of a
 * search field (SearchEditText).
 */
public final class OrderListObserver implements Observer<Object> {

    public final Object owner;
    public final int kind;

    public OrderListObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (kind == 0) {
            ((MarginTradingViewModel) owner).addDispos(d);
        } else if (kind == 1) {
            ((OpenOrderListViewModel) owner).addDispos(d);
        }
    }

    @Override
    public void onNext(Object value) {
        switch (kind) {
            case 0:
                ((MarginTradingViewModel) owner).lastPrice.setValue((String) value);
                break;
            case 1: {
                OpenOrderListViewModel model = (OpenOrderListViewModel) owner;
                NowMyOrder result = (NowMyOrder) value;
                if (result.isSuccess()) {
                    ArrayList<NowMyOrder.DataBean> orders = result.data == null
                            ? new ArrayList<>() : new ArrayList<>(result.data);
                    model.postOrderList(orders);
                    model.getOrderCountLiveData().postValue(orders.size());
                } else {
                    model.getOrderListLiveData().postValue(new LoadResult<>(result.code, result.message));
                }
                break;
            }
            default: {
                SearchEditText searchEditText = (SearchEditText) owner;
                String text = value == null ? "" : value.toString();
                // The close icon shows only while there is text to clear.
                searchEditText.closeIcon.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                if (searchEditText.searchListener != null) {
                    searchEditText.searchListener.onSearchChanged(text);
                }
                break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (kind == 1) {
            ApiException exception = ErrorMapper.toApiException(e);
            ((OpenOrderListViewModel) owner).getOrderListLiveData()
                    .postValue(new LoadResult<>(exception.getCode(), exception.getDisplayMessage()));
        }
        // Without a ticker the margin screen falls back to the market list's price; a search
        // field has no error to show.
    }

    @Override
    public void onComplete() {
        // The value has already been delivered in onNext.
    }
}
