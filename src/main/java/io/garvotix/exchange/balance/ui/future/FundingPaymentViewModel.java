package io.garvotix.exchange.balance.ui.future;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.api.WalletApi;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.Collateral2;

import app.api.FuturesApi;
import app.auth.session.UserSession;
import app.http.RetrofitFactory;
import app.loadstate.PagedResult;
import contract.ContractSelection;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;

/**
 * Paged futures records: funding rates or the user's funding payments (fundingRatesResult),
 * asset settlements (liquidationRecordResult) and takeovers (takeoverRecordResult, also named
 * loadState). contractSelection holds the contract the funding rate history is narrowed to.
 */
public class FundingPaymentViewModel extends AutoDisposViewModel {

    public final MutableLiveData<PagedResult> fundingRatesResult = new MutableLiveData<>();
    public final MutableLiveData<PagedResult> liquidationRecordResult = new MutableLiveData<>();
    public final MutableLiveData<PagedResult> takeoverRecordResult = new MutableLiveData<>();
    public final MutableLiveData<PagedResult> loadState = takeoverRecordResult;
    public final MutableLiveData<ContractSelection> contractSelection = new MutableLiveData<>();

    /** Funding rate history of all contracts, or of symbol when it is not empty. */
    public void loadFundingRates(int page, int pageSize, String symbol, boolean refresh) {
        fundingRatesResult.setValue(new PagedResult(refresh, page > 1));
        RetrofitFactory.createService(FuturesApi.class)
                .getFundingRates(page, pageSize, symbol == null || symbol.isEmpty() ? null : symbol)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new FundingPaymentCallback(this, refresh, page, 0));
    }

    /** Funding paid or received by the user's positions. */
    public void loadFundingPayments(int page, int pageSize, boolean isRalvoVo, boolean refresh) {
        if (!UserSession.instance.isLoggedIn()) return;
        fundingRatesResult.setValue(new PagedResult(refresh, page > 1));
        RetrofitFactory.createService(FuturesApi.class)
                .getFundingPayments(UserSession.getAccountGroupId(), page, pageSize, isRalvoVo)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(new FundingPaymentCallback(this, refresh, page, 1));
    }

    /**
     * Asset settlements of the futures account; with a trader account id those of that trader
     * (copy trading), otherwise the user's own, narrowed by isRalvoVo.
     */
    public void loadSettlements(int page, int pageSize, String traderAccountId, boolean isRalvoVo, boolean refresh) {
        if (!UserSession.instance.isLoggedIn()) return;
        liquidationRecordResult.setValue(new PagedResult(refresh, page > 1));
        if (traderAccountId != null && !traderAccountId.isEmpty()) {
            RetrofitFactory.createService(FuturesApi.class)
                    .getLiquidationRecords(UserSession.getAccountGroupId(), page, pageSize, traderAccountId)
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(new FundingPaymentCallback(this, refresh, page, 3));
        } else {
            RetrofitFactory.createService(FuturesApi.class)
                    .getTxHistory(UserSession.getAccountGroupId(), page, pageSize, isRalvoVo)
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(new FundingPaymentCallback(this, refresh, page, 2));
        }
    }

    /** Assets accepted as futures collateral, with their factors. */
    public final MutableLiveData<LoadResult<List<Collateral2>>> collateralInfoResult = new MutableLiveData<>();

    public void loadCollateralInfo() {
        androidx.room.AppHelpers.serviceWithLoading(collateralInfoResult, WalletApi.class)
                .getFuturesCollateral()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(collateralInfoResult));
    }
}
