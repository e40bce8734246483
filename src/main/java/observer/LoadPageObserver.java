package observer;

import java.util.ArrayList;
import java.util.List;

import app.http.error.ErrorMapper;
import app.loadstate.PagedResult;
import io.garvotix.exchange.base.entity.LPage;
import io.garvotix.exchange.base.http.observer.error.ApiException;
import io.garvotix.exchange.home.ui.viewmodel.HomeViewmodel;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Posts one page of the message list to the view model's loadState. currentSize is the offset
 * the page was asked from (0 for the first page); a page shorter than the 20 asked for is the
 * last one.
 */
public final class LoadPageObserver implements Observer<Object> {

    private static final int PAGE_SIZE = 20;

    public final HomeViewmodel viewModel;
    public final long currentSize;
    public final boolean ignoreEmpty;

    public LoadPageObserver(HomeViewmodel viewModel, long currentSize, boolean ignoreEmpty) {
        this.viewModel = viewModel;
        this.currentSize = currentSize;
        this.ignoreEmpty = ignoreEmpty;
    }

    @Override
    public void onSubscribe(Disposable d) {
        viewModel.addDispos(d);
    }

    @Override
    public void onNext(Object value) {
        List items = value instanceof LPage && ((LPage) value).getList() != null
                ? ((LPage) value).getList() : new ArrayList<>();
        viewModel.getLoadState().setValue(new PagedResult<>(items, currentSize == 0L, ignoreEmpty, items.size() < PAGE_SIZE));
    }

    @Override
    public void onError(Throwable e) {
        ApiException exception = ErrorMapper.toApiException(e);
        viewModel.getLoadState().setValue(new PagedResult<>(exception.getDisplayMessage(), exception.getCode(), currentSize == 0L, ignoreEmpty));
    }

    @Override
    public void onComplete() {
        // The page has already been posted in onNext.
    }
}
