package io.garvotix.exchange.account.ui.mine.choosehost;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import java.util.Locale;

import app.api.TwoFactorApi;
import app.auth.session.UserSession;
import app.dispatch.ActionConsumer;
import app.handlers.ResultMapper;
import app.handlers.SettingsClickListener;
import app.http.RetrofitFactory;
import app.observer.ResultObserver;
import app.websocket.ApiHostProvider;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.core.AppConfig;
import io.garvotix.exchange.databinding.ActivitySettingsBinding;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.library.core.language.LanguageUtil;
import io.reactivex.Observable;

/**
 * Settings: display currency, language, notification channel, API line, network test and cache.
 * Each row opens its own screen through SettingsClickListener; the values shown are read again
 * on every resume, so a change made on the next screen shows on return.
 */
public class SettingsActivity extends BaseActivity {
    public static final int INIT_MARKER = 0;

    public ActivitySettingsBinding binding;
    public final MutableLiveData userResult = new MutableLiveData<>();
    public AutoDisposViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_settings_title));
        showBack();
        binding.llCurrency.setOnClickListener(new SettingsClickListener(this, 0));
        binding.llLanguage.setOnClickListener(new SettingsClickListener(this, 1));
        binding.llNotification.setOnClickListener(new SettingsClickListener(this, 2));
        binding.llHost.setOnClickListener(new SettingsClickListener(this, 3));
        binding.llClearCache.setOnClickListener(new SettingsClickListener(this, 4));
        binding.llNetTesting.setOnClickListener(new SettingsClickListener(this, 5));
        viewModel = new ViewModelProvider(this).get(AutoDisposViewModel.class);
        userResult.observe(this, new ResultObserver(this, 8));
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.currencyText.setText(AppConfig.getInstance().getCurrency().toUpperCase(Locale.US));
        Locale locale = LanguageUtil.getCurrentLocale();
        binding.languageText.setText(locale.getDisplayName(locale));
        String host = ApiHostProvider.getInstance().getFastHost();
        if (!TextUtils.isEmpty(host)) {
            String name = Uri.parse(host).getHost();
            addDisposable(Observable.just(name == null ? host : name).subscribe(new ActionConsumer(this, 2)));
        }
        // The notification channel belongs to an account, so the row shows only when logged in.
        if (UserSession.instance.isLoggedIn()) {
            binding.llNotification.setVisibility(View.VISIBLE);
            RetrofitFactory.getApiService().getUserInfo(new java.util.HashMap<>())
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    // The row is labelled from the session, so the fetched user is saved first.
                    .doOnNext(UserSession.instance::saveUser)
                    .subscribe(viewModel.createObserver(userResult));
        } else {
            binding.llNotification.setVisibility(View.GONE);
        }
        showCacheSize();
    }

    /**
     * Measures the cache directory off the main thread and shows its size.
     */
    public final void showCacheSize() {
        addDisposable(Observable.just(0)
                .map(new ResultMapper(this, 0))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(size -> binding.cacheText.setText(String.valueOf(size))));
    }
}
