/*
 * Each loader sends one request and delivers its outcome to one LiveData. Single results pass
 * through io_main and then ObsHandHttpResult into createObserver for the same LiveData. The three
 * paged loaders first set a loading PagedResult themselves and then hand the response to a list
 * observer given this ViewModel, the refresh flag and the page. queryQuote and startCountdown both
 * stop the running countdown first, so at most one countdown feeds countdownLiveData. Every page
 * request asks for PAGE_SIZE rows.
 */
package io.garvotix.exchange.balance.ui.farming.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.api.ChainMiningApi;
import app.api.WalletApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.farming.observers.MiningDetailObserver;
import app.farming.observers.MiningHistoryObserver;
import app.farming.observers.MiningListObserver;
import app.loadstate.LoadResult;
import app.loadstate.PagedResult;
import io.garvotix.exchange.balance.ui.farming.entity.ChainDreamQuoteInfo;
import io.garvotix.exchange.balance.ui.farming.entity.ChainMiningAddressEntity;
import io.garvotix.exchange.balance.ui.farming.entity.ChainMiningEntity;
import io.garvotix.exchange.balance.ui.farming.entity.MonthlyCost;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Mining account ("chain dream mining"): the electricity bill due, paying it with a quoted asset,
 * withdrawing mined coins, deposit addresses and the three record lists.
 * Paged lists: listLiveData payments (MiningListObserver), detailLiveData bills
 * (MiningDetailObserver), historyLiveData wallet transactions (MiningHistoryObserver).
 */
public class ChainDreamMiningViewModel extends AutoDisposViewModel {
    /**
     * Sent as pageSize on every page request built by pageParams.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Filled by loadFeeCurrent; it receives nothing while the user is logged out.
     */
    public final MutableLiveData<LoadResult<MonthlyCost>> feeCurrentResult = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Object>> withdrawResult = new MutableLiveData<>();
    /** Assets the bill can be paid with. */
    public final MutableLiveData<LoadResult<List<ChainMiningEntity>>> chainListLiveData = new MutableLiveData<>();
    /**
     * Filled by queryQuote, and so also by updateChain.
     */
    public final MutableLiveData<LoadResult<ChainDreamQuoteInfo>> quoteLiveData = new MutableLiveData<>();
    /** Result of paying the bill. */
    public final MutableLiveData<LoadResult<ChainDreamQuoteInfo>> requestLiveData = new MutableLiveData<>();
    /** Seconds left before the quote is refreshed; 0 asks for a new quote. */
    public final MutableLiveData<Long> countdownLiveData = new MutableLiveData<>();
    /**
     * Filled by loadAddress; the address dialog watches it with two observers.
     */
    public final MutableLiveData<LoadResult<ChainMiningAddressEntity>> addressLiveData = new MutableLiveData<>();
    /**
     * Payments pages; loadPayments sets the loading value itself before MiningListObserver
     * delivers the response.
     */
    public final MutableLiveData<PagedResult> listLiveData = new MutableLiveData<>();
    /**
     * Bill pages; loadFees sets the loading value before MiningDetailObserver delivers the
     * response.
     */
    public final MutableLiveData<PagedResult> detailLiveData = new MutableLiveData<>();
    /**
     * Wallet transaction pages; loadTransactions sets the loading value before
     * MiningHistoryObserver delivers the response.
     */
    public final MutableLiveData<PagedResult> historyLiveData = new MutableLiveData<>();

    /**
     * The single running countdown subscription, kept so that a new count or a new quote can end
     * it early.
     */
    private Disposable countdown;

    public void loadFeeCurrent() {
        // Returns silently without posting any value, so observers of feeCurrentResult stay
        // unchanged.
        if (!UserSession.instance.isLoggedIn()) return;
        // The request is created through serviceWithLoading with the target LiveData, and its
        // result is written back into that same LiveData.
        androidx.room.AppHelpers.serviceWithLoading(feeCurrentResult, ChainMiningApi.class).getFeeCurrent()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(feeCurrentResult));
    }

    public void loadChainList() {
        // Unlike loadFeeCurrent, this request is sent without a login check.
        androidx.room.AppHelpers.serviceWithLoading(chainListLiveData, ChainMiningApi.class).getMiningAssets()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(chainListLiveData));
    }

    /** Asks for a quote to pay amount of the bill with the asset. */
    public void queryQuote(String payingAsset, String amount) {
        // Stops the old countdown first so it cannot reach 0 and ask for yet another quote while
        // this one loads.
        stopCountdown();
        // The body is built from a HashMap, so for payingAsset "BTC" and amount "10" the JSON
        // holds both keys, in no fixed order.
        HashMap<String, String> params = new HashMap<>();
        params.put("payingAsset", payingAsset);
        params.put("amount", amount);
        androidx.room.AppHelpers.serviceWithLoading(quoteLiveData, WalletApi.class)
                .getChainDreamFeeQuote(JsonRequestBody.jsonBodyFromHashMap(params))
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(quoteLiveData));
    }

    /** Another paying asset was picked: a new quote for it. */
    public void updateChain(String payingAsset, String amount) {
        // Delegates directly, so it also stops the countdown and replaces quoteLiveData.
        queryQuote(payingAsset, amount);
    }

    /** Counts seconds down to 0 into countdownLiveData; a new count replaces a running one. */
    public void startCountdown(long seconds) {
        stopCountdown();
        // intervalRange emits ticks 0 through seconds, the first at once and then one per second,
        // and the map turns them into a count down. For example, 3 gives 3, 2, 1, 0 over three
        // seconds, and 0 emits a single 0 at once. A value of -1 emits nothing, and anything lower
        // makes intervalRange throw. Values are moved to the main thread because LiveData.setValue
        // must be called there.
        countdown = Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS)
                .map(tick -> seconds - tick)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countdownLiveData::setValue, Throwable::printStackTrace);
        // Also handed to addDispos, while the field keeps a handle so stopCountdown can end it
        // early.
        addDispos(countdown);
    }

    public void stopCountdown() {
        // Does nothing when no countdown has started or it is already finished or disposed, so
        // repeated calls do no harm.
        if (countdown != null && !countdown.isDisposed()) countdown.dispose();
    }

    public void loadAddress(String asset) {
        // The asset is passed exactly as given, including an empty string.
        androidx.room.AppHelpers.serviceWithLoading(addressLiveData, ChainMiningApi.class).getMiningAddress(asset)
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(createObserver(addressLiveData));
    }

    /**
     * For example, page 2 with asset "BTC" gives page "2", pageSize "20" and asset "BTC". A null
     * or empty asset leaves out the asset key, so the list is not narrowed.
     */
    private Map<String, String> pageParams(String asset, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        if (asset != null && !asset.isEmpty()) params.put("asset", asset);
        return params;
    }

    /** Payments made toward the bill. */
    public void loadPayments(String asset, int page, boolean refresh) {
        // Set synchronously, so this must run on the main thread; the second flag is true only for
        // pages after the first.
        listLiveData.setValue(new PagedResult(refresh, page > 1));
        // Passes null instead of a LiveData and skips ObsHandHttpResult; MiningListObserver
        // receives the raw response and decides what reaches listLiveData.
        androidx.room.AppHelpers.serviceWithLoading(null, ChainMiningApi.class).getMiningPayments(pageParams(asset, page))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new MiningListObserver(this, refresh, page));
    }

    /** Monthly electricity bills. */
    public void loadFees(String asset, int page, boolean refresh) {
        // The same loading signal as for payments, set on detailLiveData before the request.
        detailLiveData.setValue(new PagedResult(refresh, page > 1));
        // MiningDetailObserver gets the refresh flag and page so it can tell the result of a fresh
        // load from the result of an added page.
        androidx.room.AppHelpers.serviceWithLoading(null, ChainMiningApi.class).getMiningFees(pageParams(asset, page))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new MiningDetailObserver(this, refresh, page));
    }

    /** Deposits and withdrawals of the mining wallet. */
    public void loadTransactions(int page, boolean refresh) {
        // Loading is signalled on historyLiveData before the request, just as in the other two
        // list loaders.
        historyLiveData.setValue(new PagedResult(refresh, page > 1));
        // A null asset means pageParams never adds the asset key, so transactions are always
        // requested unfiltered.
        androidx.room.AppHelpers.serviceWithLoading(null, ChainMiningApi.class).getMiningTransactions(pageParams(null, page))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new MiningHistoryObserver(this, refresh, page));
    }
}
