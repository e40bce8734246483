/*
 * Feeds the view model's listLiveData with a PagedResult for each paged request. That result is
 * either an error carrying message and code, or the data with first-page and has-next flags.
 * onSubscribe passes the subscription to the view model alongside the base observer's own
 * handling.
 */
package app.farming.observers;

import io.garvotix.exchange.balance.ui.farming.viewmodel.ChainDreamMiningViewModel;
import io.garvotix.exchange.base.entity.InvestmentHttpResult;
import io.reactivex.disposables.Disposable;

import app.http.observer.BaseObserver;
import app.loadstate.PagedResult;

public final class MiningListObserver extends BaseObserver {

  public final ChainDreamMiningViewModel viewModel;
  public final boolean loadMore;
  public final int pageIndex;

  public MiningListObserver(ChainDreamMiningViewModel ChainDreamMiningViewModel, boolean loadMore, int pageIndex) {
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
    // For an error result, the requested pageIndex alone decides whether the failed page followed
    // an earlier one.
    viewModel.listLiveData.setValue(new PagedResult(msg, code, loadMore, pageIndex > 1));
  }

  @Override
  public void onSuccess(Object o) {
    // The getData() payload is passed on as is, together with page > 1 and isHasNext() from its
    // pagination.
    InvestmentHttpResult data = (InvestmentHttpResult) o;
    viewModel.listLiveData.setValue(new PagedResult(data.getData(),
        loadMore, data.getPagination().getPage() > 1, data.getPagination().isHasNext()));
  }
}
