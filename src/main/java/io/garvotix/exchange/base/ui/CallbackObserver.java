/*
 * Observer that ties a request to a BaseActivity or a BaseFragment. Subscribing registers the
 * disposable with the target and may show its loading dialog, completion may hide it, failure may
 * toast the message, and success passes the body to callback. kind picks the type that target is
 * cast to; the two branches do the same work and differ only in the cast.
 */
package io.garvotix.exchange.base.ui;

import app.http.observer.BaseObserver;
import toast.ToastUtils;
import io.reactivex.disposables.Disposable;

public final class CallbackObserver extends BaseObserver {

    public final ResultCallback callback;
    public final boolean showLoading, showError;

    /**
     * Must be a BaseActivity when kind is SOURCE_ACTIVITY and a BaseFragment otherwise, or the
     * casts below throw ClassCastException.
     */
    public final Object  target;

    // BaseActivity.SOURCE_ACTIVITY when the target is a BaseActivity, otherwise a BaseFragment
    public final int kind;

    public CallbackObserver(final Object target, final ResultCallback callback, final boolean showLoading,
                            final boolean showError, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.showLoading = showLoading;
        this.showError = showError;
    }

    @Override
    public final void onComplete() {

        // Within this class loading is hidden only here; onFailure and onSuccess leave the dialog
        // alone.
        switch (kind) {
            case BaseActivity.SOURCE_ACTIVITY:
                super.onComplete();
                if (showLoading) {
                    (((BaseActivity) target)).hideLoading();
                }
                break;

            default:
                super.onComplete();
                if (showLoading) {
                    ((BaseFragment) target).hideLoading();
                }
                break;
        }
    }

    @Override
    public final void onFailure(final int code, final String msg) {

        switch (kind) {
            case BaseActivity.SOURCE_ACTIVITY:
                super.onFailure(code, msg);
                if (showError) {
                    ToastUtils.showShort(msg);
                }
                break;

            default:
                super.onFailure(code, msg);
                if (showError) {
                    ToastUtils.showShort(msg);
                }
                break;
        }
    }

    @Override
    public final void onSubscribe(final Disposable disposable) {

        switch (kind) {
            case BaseActivity.SOURCE_ACTIVITY:
                // super runs first, then the target takes the disposable and disposes it with its
                // own lifecycle.
                super.onSubscribe(disposable);
                ((BaseActivity) target).addDisposable(disposable);
                if (showLoading) {
                    ((BaseActivity) target).showProgressbarLoading();
                }
                break;

            default:
                super.onSubscribe(disposable);
                ((BaseFragment) target).addDisposable(disposable);
                if (showLoading) {
                    ((BaseFragment) target).showProgressbarLoading();
                }
                break;
        }


    }

    @Override
    public final void onSuccess(final Object body) {

        switch (kind) {
            case BaseActivity.SOURCE_ACTIVITY:
                // The body is passed untyped; the raw ResultCallback accepts any Object.
                callback.onResult(body);
                break;
            default:
                callback.onResult(body);
                break;
        }
    }
}
