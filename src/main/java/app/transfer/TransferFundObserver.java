/*
 * Turns LiveData results into the transfer screen's asset lists and redraws that screen. One class
 * serves five streams, and the type given at construction chooses which stream an instance
 * handles. Each branch casts the emitted object to a LoadResult. On success it maps the payload
 * into TransferEntity rows held in the activity's shared TransferLists, clearing the old rows
 * first. It then matches the activity's current asset code against the fresh list, adopts the
 * matched code and calls the show method for the active transfer direction. The coin-list branch
 * and the margin branch also start further requests, which post into the view model's LiveData.
 */
package app.transfer;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.api.WalletApi;
import app.auth.session.UserSession;
import events.EarnRefreshEvent;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import io.garvotix.exchange.balance.entity.Collateral2;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity;
import io.garvotix.exchange.balance.ui.transferfund.TransferFutureViewModel;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import merge.AssetMergeFunction;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtils;

/**
 * Each instance handles one stream, picked by type, and reads and writes the fields of the
 * activity it holds: transferLists, transferType, assetCode and viewModel.
 */
public final class TransferFundObserver implements Observer
{
    /**
     * Branch selector: 0 builds the future list from Collateral2 entries, 1 handles the transfer
     * result, 2 stores the coin list and starts the balance requests, 3 builds the financial list,
     * 4 builds the margin list, and any other value builds the cash list.
     */
    public final int type;
    public final TransferFundActivity activity;

    public TransferFundObserver(TransferFundActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Every branch casts obj to LoadResult, so this observer only fits streams that emit
     * LoadResult.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                final LoadResult res = (LoadResult) obj;
                TransferFundActivity act = this.activity;
                // The branch needs both success and non-null data, and it also skips an empty
                // list, so in those cases the previous futureList and view stay as they were.
                if (res.isSuccess() && res.data != null) {
                    final List<Collateral2> list = (List<Collateral2>) res.data;
                    if (!list.isEmpty()) {
                        TransferLists vmdata = act.transferLists;
                        ArrayList<TransferEntity> transferEntities = vmdata.futureList;
                        // The list is cleared before it is refilled, so repeated emissions replace
                        // the rows rather than append to them.
                        transferEntities.clear();

                        for (final Collateral2 asset : list) {
                            final TransferEntity entity = new TransferEntity();
                            entity.setAssetCode(asset.getAsset());
                            entity.setAssetName(asset.getAssetName());
                            // Concatenating with an empty string turns the balance and the max
                            // transferable into text for the entity.
                            entity.setAvailableBalance(asset.getBalance() + "");
                            entity.setMaxTransferable(asset.getMaxTransferable() + "");
                            entity.setPriceInUSDT(asset.getReferencePrice());
                            transferEntities.add(entity);
                        }

                        // Each direction below uses the lookup for its pair: findFuture for cash
                        // and future, findFinancialFuture for financial and future, and
                        // findMarginFuture for margin and future. When a match is found, its code
                        // replaces act.assetCode, so the screen shows a code from the fresh list.
                        // With no match the old code is kept and the view still redraws. Transfer
                        // types not listed keep the rebuilt list but trigger no redraw.
                        TransferEntity findAsset = null;
                        final TransferType transferType = act.transferType;
                        if (transferType == TransferType.FUTURE_TO_CASH) {
                            findAsset = vmdata.findFuture(act.assetCode, transferType);
                            if (findAsset != null) {
                                act.assetCode = findAsset.getAssetCode();
                            }
                            act.showFutureToCash();
                        }
                        else if (transferType == TransferType.CASH_TO_FUTURE) {
                            findAsset = vmdata.findFuture(act.assetCode, transferType);
                            if (findAsset != null) {
                                act.assetCode = findAsset.getAssetCode();
                            }
                            act.showCashToFuture();
                        }
                        else if (transferType == TransferType.FINANCIAL_TO_FUTURE) {
                            findAsset = vmdata.findFinancialFuture(act.assetCode, transferType);
                            if (findAsset != null) {
                                act.assetCode = findAsset.getAssetCode();
                            }
                            act.showFromFinancial();
                        }
                        else if (transferType == TransferType.FUTURE_TO_FINANCIAL) {
                            findAsset = vmdata.findFinancialFuture(act.assetCode, transferType);
                            if (findAsset != null) {
                                act.assetCode = findAsset.getAssetCode();
                            }
                            act.showFutureToFinancial();
                        }
                        else if (transferType == TransferType.MARGIN_TO_FUTURE) {
                            findAsset = vmdata.findMarginFuture(act.assetCode, transferType);
                            if (findAsset != null) {
                                act.assetCode = findAsset.getAssetCode();
                            }
                            act.showMarginFuture();
                        }
                        else if (transferType == TransferType.FUTURE_TO_MARGIN) {
                            findAsset = vmdata.findMarginFuture(act.assetCode, transferType);
                            if (findAsset != null) {
                                act.assetCode = findAsset.getAssetCode();
                            }
                            // Both margin directions call the same show method.
                            act.showMarginFuture();
                        }
                    }
                }
                return;

            case 1:
                final LoadResult res2 = (LoadResult) obj;
                TransferFundActivity act2 = this.activity;
                // Every emission reaches updateLoading before the success check, so failures and
                // in-progress states reach it as well.
                act2.updateLoading(res2, true);
                // On success a toast confirms the transfer, an EarnRefreshEvent goes out on the
                // default EventBus for any subscribers, and the activity closes. On failure the
                // screen stays open.
                if (res2.isSuccess()) {
                    ToastUtils.showShort(act2.getString(R.string.app_balance_transfers_sucess));
                    EventBus.getDefault().post(new EarnRefreshEvent());
                    act2.finish();
                }
                return;

            case 2:
                final LoadResult res3 = (LoadResult) obj;
                TransferFundActivity act3 = this.activity;
                if (res3.isSuccess()) {
                    // A raw cast stores the payload as coinAssets by reference.
                    act3.transferLists.coinAssets = (List) res3.data;
                    // Once the coin list is known, load collateral and financial balances for a logged-in user
                    TransferFutureViewModel futureModel = act3.viewModel;
                    UserSession session = UserSession.instance;
                    // The callback with type 0 writes the response or the failure into
                    // collateralData, which is the same LiveData handed to serviceWithLoading. The
                    // io_main and ObsHandHttpResult transformers are applied in that order before
                    // subscribing.
                    if (session.isLoggedIn()) {
                        ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(futureModel.collateralData, WalletApi.class))
                                .getFuturesCollateral()
                                .compose(RxSchedulersHelper.io_main())
                                .compose(RxSchedulersHelper.ObsHandHttpResult())
                                .subscribe(new TransferFutureCallback(futureModel, 0));
                    }
                    TransferFutureViewModel futureModel2 = act3.viewModel;
                    // The callback with type 3 sends both the list and any failure to
                    // financialAssetData.
                    if (session.isLoggedIn()) {
                        ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(futureModel2.financialAssetData, WalletApi.class))
                                .getFinanceBalances(UserSession.getAccountGroupId())
                                .compose(RxSchedulersHelper.io_main())
                                .compose(RxSchedulersHelper.ObsHandHttpResult())
                                .subscribe(new TransferFutureCallback(futureModel2, 3));
                    }
                }
                return;

            case 3:
                final LoadResult res4 = (LoadResult) obj;
                TransferFundActivity act4 = this.activity;
                if (res4.isSuccess()) {
                    final TransferLists vmdata2 = act4.transferLists;
                    final List<NewCoinAsset> list2 = (List<NewCoinAsset>) res4.data;
                    final ArrayList<TransferEntity> financialList = vmdata2.financialList;
                    // financialList is cleared and rebuilt from the NewCoinAsset entries. The cash
                    // available amount and the margin max transferable are copied only when those
                    // sub-accounts exist, so a missing account leaves that entity field unset.
                    financialList.clear();

                    for (final NewCoinAsset asset2 : list2) {
                        final TransferEntity entity2 = new TransferEntity();
                        entity2.setAssetCode(asset2.assetCode);
                        entity2.setAssetName(asset2.assetName);
                        entity2.setPriceInUSDT(asset2.getPriceInUSDT());
                        if (asset2.cashAccount != null) {
                            entity2.setAvailableBalance(asset2.cashAccount.availableAmount + "");
                        }
                        if (asset2.marginAccount != null) {
                            entity2.setMaxTransferable(asset2.marginAccount.maxTransferable + "");
                        }
                        entity2.setLogoUrl(asset2.getLogoUrl());
                        financialList.add(entity2);
                    }

                    // Only FINANCIAL_TO_MARGIN and FINANCIAL_TO_FUTURE redraw here. Each one uses
                    // the lookup for its target list and adopts the matched code before calling
                    // showFromFinancial.
                    TransferEntity findAsset2 = null;
                    final TransferType transferType2 = act4.transferType;
                    if (transferType2 == TransferType.FINANCIAL_TO_MARGIN) {
                        findAsset2 = vmdata2.findFinancialMargin(act4.assetCode, transferType2);
                        if (findAsset2 != null) {
                            act4.assetCode = findAsset2.getAssetCode();
                        }
                        act4.showFromFinancial();
                    }
                    else if (transferType2 == TransferType.FINANCIAL_TO_FUTURE) {
                        findAsset2 = vmdata2.findFinancialFuture(act4.assetCode, transferType2);
                        if (findAsset2 != null) {
                            act4.assetCode = findAsset2.getAssetCode();
                        }
                        act4.showFromFinancial();
                    }
                }
                return;

            case 4:
                final LoadResult res5 = (LoadResult) obj;
                TransferFundActivity act5 = this.activity;
                // Every emission of the margin stream also reaches updateLoading before the
                // success check.
                act5.updateLoading(res5, true);
                if (res5.isSuccess() && res5.data != null) {
                    final List<NewCoinAsset> marginAssets = (List<NewCoinAsset>) res5.data;
                    // An empty margin list leaves marginList untouched and starts none of the
                    // follow-up requests below.
                    if (!marginAssets.isEmpty()) {
                        ArrayList<TransferEntity> marginList = act5.transferLists.marginList;
                        marginList.clear();
                        for (final NewCoinAsset asset3 : marginAssets) {
                            final TransferEntity entity3 = new TransferEntity();
                            entity3.setAssetCode(asset3.assetCode);
                            entity3.setAssetName(asset3.assetName);
                            entity3.setPriceInUSDT(asset3.getPriceInUSDT());
                            if (asset3.cashAccount != null) {
                                entity3.setAvailableBalance(asset3.cashAccount.availableAmount + "");
                            }
                            if (asset3.marginAccount != null) {
                                // TextUtils.isEmpty is true for both null and "", and then the
                                // source object itself is rewritten to "0". For example, ""
                                // becomes "0" and "3.2" stays as it is.
                                if (TextUtils.isEmpty(asset3.marginAccount.maxTransferable)) {
                                    asset3.marginAccount.maxTransferable = "0";
                                }
                                entity3.setMaxTransferable(asset3.marginAccount.maxTransferable + "");
                            }
                            entity3.setLogoUrl(asset3.getLogoUrl());
                            marginList.add(entity3);
                        }

                        // Four directions redraw from the margin stream, and both financial ones
                        // use showFromFinancial.
                        final TransferType transferType3 = act5.transferType;
                        if (transferType3 == TransferType.CASH_TO_MARGIN) {
                            act5.showCashToMargin();
                        }
                        else if (transferType3 == TransferType.MARGIN_TO_CASH) {
                            act5.showMarginToCash();
                        }
                        else if (transferType3 == TransferType.FINANCIAL_TO_MARGIN) {
                            act5.showFromFinancial();
                        }
                        else if (transferType3 == TransferType.FINANCIAL_TO_FUTURE) {
                            act5.showFromFinancial();
                        }

                        // zip emits only after both the spot balances and the ranked asset list arrive.
                        // AssetMergeFunction combines them, and the result goes to cashAssetData.
                        // The cash request is not gated on login; the margin request is.
                        TransferFutureViewModel futureModel3 = act5.viewModel;
                        WalletApi walletApi = RetrofitFactory.create(WalletApi.class);
                        UserSession session2 = UserSession.instance;
                        Observable.zip(walletApi.getSpotBalances(UserSession.getAccountGroupId())
                                        .compose(RxSchedulersHelper.io_main())
                                        .compose(RxSchedulersHelper.ObsHandHttpResult()),
                                RetrofitFactory.create(WalletApi.class).getAssetsWithRank(UserSession.getAccountGroupId())
                                        .compose(RxSchedulersHelper.io_main())
                                        .compose(RxSchedulersHelper.ObsHandHttpResult()),
                                new AssetMergeFunction(futureModel3, 3))
                                .subscribe(futureModel3.createObserver(futureModel3.cashAssetData));
                        // Unlike the zip, this request goes through serviceWithLoading with
                        // marginAssetData, and its observer from createObserver is built for that
                        // same LiveData.
                        TransferFutureViewModel futureModel4 = act5.viewModel;
                        if (session2.isLoggedIn()) {
                            MutableLiveData marginData = futureModel4.marginAssetData;
                            ((WalletApi) androidx.room.AppHelpers.serviceWithLoading(marginData, WalletApi.class))
                                    .getMarginBalance(UserSession.getAccountGroupId())
                                    .compose(RxSchedulersHelper.io_main())
                                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                                    .subscribe(futureModel4.createObserver(marginData));
                        }
                    }
                }
                return;

            default:
                // Any type not matched above handles the cash stream. A failure returns without
                // touching cashList.
                final LoadResult res6 = (LoadResult) obj;
                TransferFundActivity act6 = this.activity;
                if (!res6.isSuccess()) return;

                final TransferLists vmdata4 = act6.transferLists;
                final List<NewCoinAsset> list3 = (List<NewCoinAsset>) res6.data;
                final ArrayList<TransferEntity> cashList = vmdata4.cashList;
                cashList.clear();

                // An empty successful list still clears cashList and triggers the redraw, unlike
                // the future and margin branches, which skip empty lists.
                for (final NewCoinAsset asset4 : list3) {
                    final TransferEntity entity4 = new TransferEntity();
                    entity4.setAssetCode(asset4.assetCode);
                    entity4.setAssetName(asset4.assetName);
                    entity4.setPriceInUSDT(asset4.getPriceInUSDT());
                    if (asset4.cashAccount != null) {
                        entity4.setAvailableBalance(asset4.cashAccount.availableAmount + "");
                    }
                    if (asset4.marginAccount != null) {
                        // maxTransferable is copied as it is here, without the "0" substitution
                        // that the margin branch applies.
                        entity4.setMaxTransferable(asset4.marginAccount.maxTransferable + "");
                    }
                    entity4.setLogoUrl(asset4.getLogoUrl());
                    cashList.add(entity4);
                }

                // The cash-to-margin, margin-to-cash and cash-to-options types redraw from the cash
                // stream.
                final TransferType transferType4 = act6.transferType;
                if (transferType4 == TransferType.CASH_TO_MARGIN) {
                    act6.showCashToMargin();
                }
                else if (transferType4 == TransferType.MARGIN_TO_CASH) {
                    act6.showMarginToCash();
                }
                else if (transferType4 == TransferType.CASH_TO_OPTIONS) {
                    // CASH_TO_OPTIONS redraws through showAccounts rather than a method for a
                    // single direction.
                    act6.showAccounts();
                }
        }
    }
}
