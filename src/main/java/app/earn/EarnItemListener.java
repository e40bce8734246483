/*
 * Serves the earn activity as its item-click, search and retry listener. An item click opens the
 * staking or DeFi detail for the tapped product, search text filters the list again, and a retry
 * click reloads the products.
 */
package app.earn;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.auth.session.UserSession;
import searching.SearchListener;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.balance.ui.financial.StakingType;
import io.garvotix.exchange.home.ui.defi.DeFiProductDetailActivity;
import io.garvotix.exchange.home.ui.earn.AscendexEarnActivity;
import io.garvotix.exchange.home.ui.earn.entity.InvestmentHotEntity;
import io.garvotix.exchange.home.ui.staking.AllStakingDetailActivity;
import io.garvotix.exchange.widget.ViewClickListener;

import java.util.List;

public final class EarnItemListener implements OnItemClickListener, SearchListener, ViewClickListener {

    public final int type;
    public final AscendexEarnActivity activity;

    public EarnItemListener(AscendexEarnActivity ascendexEarnActivity, int type) {
        this.type = type;
        this.activity = ascendexEarnActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        AscendexEarnActivity ascendexEarnActivity = this.activity;
        // A logged-out user is sent to login, and the tapped item is ignored.
        if (!UserSession.instance.isLoggedIn()) {
            LoginNavigator.startLogin(ascendexEarnActivity);
            return;
        }
        // position indexes whatever list the adapter holds when the item is tapped.
        InvestmentHotEntity investmentHotEntity = (InvestmentHotEntity) ascendexEarnActivity.adapter.getData().get(position);
        // A staking product opens the detail for its first base asset and does nothing if it has
        // none. A DeFi product opens by its own asset, and other product types are ignored.
        if (StakingType.isStaking(investmentHotEntity.getProductType())) {
            List<InvestmentHotEntity.AssetBean> baseAsset = investmentHotEntity.getBaseAsset();
            if (baseAsset == null || baseAsset.isEmpty()) {
                return;
            }
            String asset = baseAsset.get(0).getAsset();
            AllStakingDetailActivity.start(ascendexEarnActivity, asset);
            return;
        }
        if (StakingType.isDeFi(investmentHotEntity.getProductType())) {
            String asset2 = investmentHotEntity.getAsset().getAsset();
            DeFiProductDetailActivity.start(ascendexEarnActivity, asset2);
        }
    }

    @Override
    public final void onSearchChanged(String text) {
        AscendexEarnActivity ascendexEarnActivity = this.activity;
        // Leading and trailing spaces are trimmed before filtering.
        ascendexEarnActivity.filterProducts(text.trim());
    }

    @Override
    public final void onClick(View view) {
        // EarnDataObserver creates type 2 for the network-error retry and type 3 for the
        // other-error retry; both reload the products.
        switch (this.type) {
            case 2:
                this.activity.viewModel.loadProducts();
                return;
            default:
                this.activity.viewModel.loadProducts();
                return;
        }
    }
}
