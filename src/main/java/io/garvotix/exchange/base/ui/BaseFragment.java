package io.garvotix.exchange.base.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import app.auth.session.UserSession;
import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import toast.ToastUtils;
import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment base that ties Rx disposables to its lifecycle and sends loading to the host
 * BaseActivity.
 */
public class BaseFragment extends BaseVisibleFragment {

    /**
     * The composite disposable of this fragment.
     */
    private CompositeDisposable compositeDisposable = null;

    /**
     * Collects a disposable that is disposed with this fragment's view.
     *
     * @param disposable the disposable
     */
    /**
     * The activity this fragment is attached to, or null once it is detached.
     */
    public androidx.fragment.app.FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * The host as a BaseActivity, or null when the fragment is detached or hosted elsewhere.
     */
    @Nullable
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * clear disposes the current items but keeps the composite usable for later adds.
     */
    public void clearComposite() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public BaseObserver createObserver(ResultCallback callback) {
        return createObserver(callback, false, false);
    }

    public BaseObserver createObserver(ResultCallback callback, boolean showError,
                                           boolean showLoading) {
        // Kind 1 is not SOURCE_ACTIVITY, so the observer casts its target to BaseFragment.
        return new CallbackObserver(this, callback, showLoading, showError, 1);
    }

    /***
     * Global uniform processing for http error toast
     * @param loadResult LoadResult
     */
    public void handleErrorToast(@NonNull LoadResult loadResult) {
        if (loadResult.isError()) {
            String errorMsg = loadResult.errorMessage;
            // Errors toast only while this fragment is visible and resumed; otherwise they are
            // dropped silently.
            if (isVisible() && getLifecycle().getCurrentState() ==
                    Lifecycle.State.RESUMED) {

                /*
                 *Prevent none visible fragment pop toast
                 */
                ToastUtils.showShort(errorMsg);
            }
        }
    }

    /**
     * Hide the global wait loading
     */
    public void hideLoading() {
        // Without a BaseActivity host, loading calls do nothing.
        if (getActivity() == null || !(getActivity() instanceof BaseActivity)) {
            return;
        }

        ((BaseActivity) getActivity()).hideLoading();
    }

    public boolean isLoginStart() {

        if (!UserSession.instance.isLoggedIn()) {

            // requireActivity throws if this fragment is not attached.
            LoginNavigator.start(this.requireActivity(), 0);
            return false;
        }

        return true;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Loading is hidden here so a fragment whose view is gone cannot leave the host's dialog
        // showing.
        hideLoading();

        // dispose, unlike the clear in onStop, ends the composite for good.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }

    }

    /**
     * Clears the collected disposables when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Calls still running are cut off whenever the fragment stops, not only when its view is
        // destroyed.
        clearComposite();
    }

    /**
     * Show global wait loading
     */
    public void showProgressbarLoading() {
        showProgressbarLoading("");
    }

    /***
     * Process loading state according to LoadResult.
     * @param loadResult the load result
     */
    public void updateLoading(@NonNull LoadResult loadResult) {
        updateLoading(loadResult, false);
    }

    /***
     * Processing loading state according to LoadResult.
     * @param loadResult the load result
     * @param showErrorToast Whether to automatically show http error toast
     */
    public void updateLoading(@NonNull LoadResult loadResult,
                              boolean showErrorToast) {

        // A null result only hides loading.
        if (loadResult == null) {
            hideLoading();
            return;
        }

        //Process Loading
        if (loadResult.isLoading()) {
            showProgressbarLoading();
        } else {
            hideLoading();
        }
        //Process Error
        if (showErrorToast && loadResult.isError()) {
            // The toast is further limited to when this fragment is visible and resumed.
            handleErrorToast(loadResult);
        }
    }

    public void showProgressbarLoading(String messsage) {
        if (getActivity() == null || !(getActivity() instanceof BaseActivity)) {
            return;
        }

        ((BaseActivity) getActivity()).showProgressbarLoading(messsage);
    }

}
