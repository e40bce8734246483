package refresh;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.garvotix.exchange.trading.draw.cash.fav.CashFavoriteDrawFragment;

/**
 * Reloads the favourites of the trading drawer, from a pull on its list or from the retry
 * button of its error view.
 */
public final class CashFavoriteRetryAction implements OnRefreshListener, View.OnClickListener {

    public final CashFavoriteDrawFragment fragment;

    public CashFavoriteRetryAction(CashFavoriteDrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.favRefresh(false);
    }

    @Override
    public void onClick(View v) {
        fragment.favRefresh(false);
    }
}
