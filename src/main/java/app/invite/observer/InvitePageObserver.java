/*
 * Receives the result of one paged invite request and posts it to the view model. onSubscribe
 * hands the request's disposable to the view model. onSuccess casts the response to TPage and
 * posts a data PagedResult, and onFailure posts an error PagedResult after the base handling. The
 * target is liveData1 for pageType 0, liveData2 for 1 and liveData3 for any other value. In
 * onSubscribe and onSuccess every branch does the same thing.
 */
package app.invite.observer;

import app.http.observer.BaseObserver;
import app.loadstate.PagedResult;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.base.entity.TPage;
import io.reactivex.disposables.Disposable;

public final class InvitePageObserver extends BaseObserver {

    /**
     * Passed through unchanged into every PagedResult this observer posts.
     */
    public final boolean append;
    public final int page;
    public final InviteViewModel viewModel;
    public final int pageType;

    public InvitePageObserver(InviteViewModel residentViewModel, boolean append, int page, int pageType) {
        this.pageType = pageType;
        this.viewModel = residentViewModel;
        this.append = append;
        this.page = page;
    }

    public final void postPage(TPage tPage) {
        switch (this.pageType) {
            case 0:
                // The third argument comes from the response's own page number, so page 1 yields
                // false and page 2 yields true.
                this.viewModel.liveData1.setValue(new PagedResult(tPage.getData(), this.append, tPage.getPage() > 1, tPage.hasMore()));
                return;
            case 1:
                this.viewModel.liveData2.setValue(new PagedResult(tPage.getData(), this.append, tPage.getPage() > 1, tPage.hasMore()));
                return;
            default:
                this.viewModel.liveData3.setValue(new PagedResult(tPage.getData(), this.append, tPage.getPage() > 1, tPage.hasMore()));
                return;
        }
    }

    @Override
    public final void onFailure(int errorCode, String message) {
        switch (this.pageType) {
            case 0:
                super.onFailure(errorCode, message);
                // On failure the page flag comes from the requested page given to the constructor,
                // since no response page exists.
                this.viewModel.liveData1.setValue(new PagedResult(message, errorCode, this.append, this.page > 1));
                return;
            case 1:
                super.onFailure(errorCode, message);
                this.viewModel.liveData2.setValue(new PagedResult(message, errorCode, this.append, this.page > 1));
                return;
            default:
                super.onFailure(errorCode, message);
                this.viewModel.liveData3.setValue(new PagedResult(message, errorCode, this.append, this.page > 1));
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        switch (this.pageType) {
            case 0:
                super.onSubscribe(disposable);
                // Registering the disposable lets the view model cancel the request.
                this.viewModel.addDispos(disposable);
                return;
            case 1:
                super.onSubscribe(disposable);
                this.viewModel.addDispos(disposable);
                return;
            default:
                super.onSubscribe(disposable);
                this.viewModel.addDispos(disposable);
                return;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (this.pageType) {
            case 0:
                // A response that is not a TPage throws ClassCastException here.
                postPage((TPage) response);
                return;
            case 1:
                postPage((TPage) response);
                return;
            default:
                postPage((TPage) response);
                return;
        }
    }
}
