package io.garvotix.exchange.balance.ui.margin.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.api.WalletApi;
import app.auth.session.UserSession;
import app.loadstate.LoadResult;
import balance.LeverageAssetCallback;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginRiskBalance;
import io.garvotix.exchange.trading.ui.leverage.entity.MBaseAsset;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Margin account of the asset dialog. LeverageAssetCallback type 0 fills marginRisk with the
 * account risk (MarginRiskBalance), any other type fills marginAssets with the margin assets.
 * rateResult carries a leverage change (its new rate).
 */
public class LeverageAssetViewModel extends AutoDisposViewModel {
    /** Account risk: balances, margins, cushion and leverage. */
    public final MutableLiveData<LoadResult<MarginRiskBalance>> marginRisk = new MutableLiveData<>();
    /** Margin assets of the account. */
    public final MutableLiveData<LoadResult<List<MBaseAsset>>> marginAssets = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Integer>> rateResult = new MutableLiveData<>();

    public void loadRisk(String symbol) {
        if (!UserSession.instance.isLoggedIn()) return;
        androidx.room.AppHelpers.serviceWithLoading(marginRisk, WalletApi.class)
                .getMarginRisk(UserSession.getAccountGroupId(), symbol)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new LeverageAssetCallback(this, 0));
    }

    public void loadAssets() {
        if (!UserSession.instance.isLoggedIn()) return;
        androidx.room.AppHelpers.serviceWithLoading(marginAssets, WalletApi.class)
                .getMarginAssets(UserSession.getAccountGroupId())
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new LeverageAssetCallback(this, 1));
    }
}
