/*
 * Base screen that the other UI classes rely on. It applies the saved language to its context,
 * owns one lazily built loading dialog and one lazily built CompositeDisposable, and releases both
 * in onDestroy. CallbackObserver, made through createObserver, calls back into addDisposable,
 * showProgressbarLoading and hideLoading, so requests started here are tied to this screen's
 * lifetime. It also hosts a fragment back stack in R.id.container, marks the window secure while
 * paused, and offers status bar, up button, login check and logout dialog helpers.
 */
package io.garvotix.exchange.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.library.core.language.LanguageUtil;
import app.auth.session.UserSession;
import app.http.observer.BaseObserver;
import app.loadstate.LoadResult;
import toast.ToastUtils;
import loading.LoadingDialog;
import loading.LoadingDialogBuilder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseActivity extends AppCompatActivity {

    /**
     * Kind value that makes CallbackObserver cast its target to BaseActivity; any other kind is
     * cast to BaseFragment.
     */
    public static final int SOURCE_ACTIVITY = 0;
    /**
     * Built on the first showProgressbarLoading and reused after that; destroyLoading drops it, so
     * the next show builds a new one.
     */
    private LoadingDialog loadingDialog = null;

    /**
     * The composite disposable of this Activity.
     */
    private CompositeDisposable compositeDisposable = null;


    /**
     * Collects a disposable of this Activity's calls.
     *
     * @param disposable the disposable to keep
     */
    public void addDisposable(Disposable disposable) {
        // Null is ignored, so callers can pass a disposable straight through.
        if (disposable == null) {
            return;
        }
        // Created on first use; onDestroy disposes it and sets it back to null.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    // Takes the base configuration but keeps the current ui mode
    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        // setTo overwrites every field, so uiMode is saved first and restored afterwards; a null
        // configuration goes to super unchanged.
        if (configuration != null) {
            int uiMode = configuration.uiMode;
            configuration.setTo(getBaseContext().getResources().getConfiguration());
            configuration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(configuration);
    }

    // Wraps the context with the saved language
    @Override
    public void attachBaseContext(Context newBase) {
        // The language tag is read from the incoming context on every attach, so each new screen
        // picks up the tag saved at that moment.
        super.attachBaseContext(
                LanguageUtil.createLocaleContext(newBase, LanguageUtil.getSavedLanguageTag(newBase))
        );
    }

    /**
     * Plain observer: no error toast and no loading dialog, and the result goes only to callback.
     */
    public BaseObserver createObserver(ResultCallback callback) {
        return createObserver(callback, false, false);
    }

    public BaseObserver createObserver(ResultCallback callback, boolean showError,
                                           boolean showLoading) {
        // CallbackObserver takes the flags as loading before error, the reverse of this signature,
        // so keep the order straight when editing either one.
        return new CallbackObserver(this, callback, showLoading, showError, SOURCE_ACTIVITY);
    }

    /**
     * Hides the dialog, then forgets it; onDestroy calls this so the screen holds no dialog once
     * destroyed.
     */
    public void destroyLoading() {
        hideLoading();
        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }

    /***
     * Global unified handling for http error toast
     * @param loadResult LoadResult
     */
    public void handleErrorToast(@NonNull LoadResult loadResult) {
        // Only error results show a toast; loading and success results do nothing here.
        if (loadResult.isError()) {
            String errorMsg = loadResult.errorMessage;
            //检测http错误提示

            ToastUtils.showShort(errorMsg);
        }
    }

    /**
     * Hides the loading.
     */
    /**
     * Shows the fragment in the screen's R.id.container on the back stack, so popFragment comes
     * back to the one before.
     */
    public void startFragment(androidx.fragment.app.Fragment fragment) {
        // The simple class name is both the fragment tag and the back stack name, so two fragments
        // of one class share a tag. commitAllowingStateLoss lets this run after the state is
        // saved, but then the change may not survive a restore.
        String tag = fragment.getClass().getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Goes back one fragment; with none left on the back stack the screen closes.
     */
    public void popFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public void hideLoading() {

        // There is nothing to hide before the first showProgressbarLoading; the dialog is kept for
        // reuse, not released.
        if (loadingDialog == null) {
            return;
        }

        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    public boolean isLoginStart() {

        // A logged-out user is sent to login and the caller gets false, so it can stop. True means
        // the session is already logged in.
        if (!UserSession.instance.isLoggedIn()) {

            LoginNavigator.start(this, 0);
            return false;
        }

        return true;
    }

    public boolean isNight() {
        // Reads only the app-wide default night mode, so MODE_NIGHT_FOLLOW_SYSTEM counts as not
        // night even on a dark display.
        return AppCompatDelegate.getDefaultNightMode()
                == AppCompatDelegate.MODE_NIGHT_YES;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BMApplication.getInstance().checkIsReally();

    }


    @Override
    public void onDestroy() {
        // Loading and subscriptions are released before super.onDestroy, so pending requests stop
        // delivering to this screen before it is torn down.
        destroyLoading();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by showBack closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * FLAG_SECURE is set only while paused and is cleared again in onResume, so the screen can be
     * captured in the foreground but not after it leaves.
     */
    @Override
    public void onPause() {
        super.onPause();


        /*
         * Prohibition: user screenshots or screen capture
         */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

    }

    @Override
    public void onResume() {
        super.onResume();
        /*
         * Release screen capture capture isolation
         */
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * Sets the status bar flags: dark status bar text when dark is set, a layout behind the status bar
     * when isShowAlpha is set, and a light navigation bar outside night mode.
     *
     * @param activity activity
     */
    public void setAndroidNativeLightStatusBar(Activity activity, boolean isShowAlpha, boolean dark) {
        // Each branch below replaces the whole visibility value and drops any flags set earlier;
        // only the navigation bar step afterwards reads and changes the current value.
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            if (isShowAlpha) {//白底黑字
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {//设置状态栏字色为白色
            if (isShowAlpha) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }

        //下面就是修改底部tab的颜色
        int defaultUI = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Example: dark true and isShowAlpha false give LIGHT_STATUS_BAR. Outside night mode
        // LIGHT_NAVIGATION_BAR is then OR-ed in; in night mode that bit is cleared and only the
        // status bar flag stays.
        int currentUI = !isNight() ? defaultUI | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : defaultUI & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        activity.getWindow().getDecorView().setSystemUiVisibility(currentUI);

    }

    public void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // Same as the three-argument form, without laying out behind the status bar.
        setAndroidNativeLightStatusBar(activity, false, dark);
    }

    public void showBack() {
        // The action bar may be absent, and then only the title is cleared.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        setTitle("");
    }

    /**
     * 显示logout 的dialog
     */
    public void showLogOutDialog() {
        String loginOutTips = getResources().getString(R.string.app_account_logout_message);
        showLogOutDialog(loginOutTips);
    }

    public void showLogOutDialog(String tips) {
        // Null or empty tips fall back to the default logout message, so the dialog body is never
        // blank.
        if (TextUtils.isEmpty(tips)) {
            tips = getResources().getString(R.string.app_account_logout_message);
        }
        // Each call creates a new dialog with one confirm button and shows it under the tag
        // "login_out_tips".
        SampleDialogFragment dialogFragment = new SampleDialogFragment();
        dialogFragment.title = getResources().getString(R.string.app_account_logout_tips);
        dialogFragment.content = tips;
        dialogFragment.singleButton = true;
        dialogFragment.confirmText = getResources().getString(R.string.app_confirm);
        dialogFragment.confirmListener = new ActivityFragmentClickListener2(this, 4);
        dialogFragment.show(getSupportFragmentManager(), "login_out_tips");
    }

    /**
     * Show custom loading progressbar
     */
    public void showProgressbarLoading() {
        showProgressbarLoading("");
    }

    /***
     * Loading state according to LoadResult
     * @param loadResult the load result
     */
    public void updateLoading(LoadResult loadResult) {
        // Same as passing false: loading is tracked but errors get no toast.
        updateLoading(loadResult, false);
    }

    /***
     * Processing loading state according to LoadResult
     * @param loadResult the load result
     * @param showErrorToast Whether to automatically show http error toast
     */
    public void updateLoading(LoadResult loadResult, boolean showErrorToast) {
        //Process loading
        if (loadResult.isLoading()) {
            // Any state that is not loading, success and error included, hides the dialog.
            showProgressbarLoading();
        } else {
            hideLoading();
        }
        //Process error
        if (showErrorToast && loadResult.isError()) {
            ToastUtils.showShort(loadResult.errorMessage);
        }
    }


    public void showProgressbarLoading(String message) {
        if (loadingDialog == null) {
            LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
            builder.cancelable = true;
            loadingDialog = builder.build();
        }
        // The dialog is shown only when it is not already visible, so overlapping requests leave a
        // single dialog on screen.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

}
