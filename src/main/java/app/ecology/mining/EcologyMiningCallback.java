/*
 * Delivers one page of a paged request into one of three LiveData of EcologyMiningViewModel,
 * chosen by kind. Kind 0 targets miningPageLiveData, kind 1 targets miningRecordPageLiveData, and
 * any other value targets financialHistoryLiveData. Kinds 0 and 1 expect a TPage and other kinds
 * expect a FinancialHistoryResult. Each kind reports its failures to the same LiveData as its
 * successes. Every subscription is registered with the model through addDispos, and the refresh
 * flag given at construction is copied into every PagedResult.
 */
package app.ecology.mining;

import app.http.observer.BaseObserver;
import app.loadstate.PagedResult;
import io.garvotix.exchange.balance.ui.financial.entity.FinancialHistoryResult;
import io.garvotix.exchange.base.entity.TPage;
import io.garvotix.exchange.home.ui.ecology.viewmodel.EcologyMiningViewModel;
import io.reactivex.disposables.Disposable;

public final class EcologyMiningCallback extends BaseObserver {

    // Selects which LiveData of the view model receives the result.
    public final int kind;
    public final EcologyMiningViewModel model;
    public final boolean refresh;
    /**
     * The requested page number; it is used only on failure, where no response page is available.
     */
    public final int page;

    public EcologyMiningCallback(EcologyMiningViewModel model, boolean refresh, int page, int kind) {
        this.kind = kind;
        this.model = model;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        switch (kind) {
            case 0:
                super.onSubscribe(d);
                model.addDispos(d);
                break;
            case 1:
                super.onSubscribe(d);
                model.addDispos(d);
                break;
            default:
                super.onSubscribe(d);
                model.addDispos(d);
                break;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        switch (kind) {
            case 0:
                dispatchPage((TPage) o);
                break;
            case 1:
                dispatchPage((TPage) o);
                break;
            default:
                FinancialHistoryResult result = (FinancialHistoryResult) o;
                // The third argument is true for any page after the first: page 1 gives false and
                // page 2 gives true. hasNext is taken from the response.
                model.financialHistoryLiveData.setValue(
                        new PagedResult(result.data, refresh, result.page > 1, result.hasNext));
                break;
        }
    }

    @Override
    public final void onFailure(int code, String msg) {
        switch (kind) {
            case 0:
                super.onFailure(code, msg);
                // Builds the error result with the requested page, so a failed load of page 3 is
                // still marked as a later page.
                model.miningPageLiveData.setValue(new PagedResult(msg, code, refresh, page > 1));
                break;
            case 1:
                super.onFailure(code, msg);
                model.miningRecordPageLiveData.setValue(new PagedResult(msg, code, refresh, page > 1));
                break;
            default:
                super.onFailure(code, msg);
                model.financialHistoryLiveData.setValue(new PagedResult(msg, code, refresh, page > 1));
                break;
        }
    }

    /**
     * The parameter page shadows the int field of the same name; inside this method page is the
     * TPage response.
     */
    public final void dispatchPage(TPage page) {
        switch (kind) {
            case 0:
                model.miningPageLiveData.setValue(new PagedResult(page.getData(), refresh, page.getPage() > 1,
                        page.hasMore()));
                break;
            default:
                model.miningRecordPageLiveData.setValue(new PagedResult(page.getData(), refresh, page.getPage() > 1,
                        page.hasMore()));
                break;
        }
    }
}
