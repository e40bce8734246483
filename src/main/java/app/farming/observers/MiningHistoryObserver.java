/*
 * Publishes each result of a paged request as a PagedResult on the view model's historyLiveData,
 * in the same way as the other mining observers but with a different target field. loadMore and
 * pageIndex are captured at construction because a failed call returns no pagination to read them
 * from.
 */
package app.farming.observers;

import io.garvotix.exchange.balance.ui.farming.viewmodel.ChainDreamMiningViewModel;
import io.garvotix.exchange.base.entity.InvestmentHttpResult;
import io.reactivex.disposables.Disposable;

import app.http.observer.BaseObserver;
import app.loadstate.PagedResult;

public final class MiningHistoryObserver extends BaseObserver {

  public final ChainDreamMiningViewModel viewModel;
  public final boolean loadMore;
  public final int pageIndex;

  public MiningHistoryObserver(ChainDreamMiningViewModel ChainDreamMiningViewModel, boolean loadMore, int pageIndex) {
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
    // pageIndex > 1 marks any page after the first, so with pageIndex 1 the error is reported as a
    // first-page failure.
    viewModel.historyLiveData.setValue(new PagedResult(msg, code, loadMore, pageIndex > 1));
  }

  @Override
  public void onSuccess(Object o) {
    // Success takes the page number and hasNext from the server's pagination instead of pageIndex;
    // a null getPagination() would throw NullPointerException here.
    InvestmentHttpResult data = (InvestmentHttpResult) o;
    viewModel.historyLiveData.setValue(new PagedResult(data.getData(),
        loadMore, data.getPagination().getPage() > 1, data.getPagination().isHasNext()));
  }

}
