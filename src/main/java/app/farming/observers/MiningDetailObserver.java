/*
 * Turns the outcome of one paged request into a PagedResult posted on the view model's
 * detailLiveData. The constructor fixes whether the call appends a further page and which page was
 * requested. onSubscribe hands the subscription to the view model, then onFailure or onSuccess
 * publishes.
 */
package app.farming.observers;

import io.garvotix.exchange.balance.ui.farming.viewmodel.ChainDreamMiningViewModel;
import io.garvotix.exchange.base.entity.InvestmentHttpResult;
import io.reactivex.disposables.Disposable;

import app.http.observer.BaseObserver;
import app.loadstate.PagedResult;

public final class MiningDetailObserver extends BaseObserver {

  public final ChainDreamMiningViewModel viewModel;
  public final boolean loadMore;
  public final int pageIndex;

  public MiningDetailObserver(ChainDreamMiningViewModel ChainDreamMiningViewModel, boolean loadMore, int pageIndex) {
    this.viewModel = ChainDreamMiningViewModel;
    this.loadMore = loadMore;
    this.pageIndex = pageIndex;
  }

  @Override
  public void onSubscribe(Disposable disposable) {
    super.onSubscribe(disposable);
    viewModel.addDispos(disposable);

  }

  @Override
  public void onFailure(int code, String msg) {
    super.onFailure(code, msg);
    // A failure carries no pagination, so the not-first-page flag uses the requested pageIndex: 1
    // gives false, 3 gives true.
    viewModel.detailLiveData.setValue(new PagedResult(msg, code, loadMore, pageIndex > 1));
  }

  @Override
  public void onSuccess(Object o) {
    // This is an unchecked cast. Here the not-first-page flag follows the page the server reports,
    // not pageIndex.
    InvestmentHttpResult data = (InvestmentHttpResult) o;
    viewModel.detailLiveData.setValue(new PagedResult(data.getData(),
        loadMore, data.getPagination().getPage() > 1, data.getPagination().isHasNext()));
  }
}
