/*
 * Starts two independent loads, the default fee schedule and the futures fee schedule. Each feeds
 * its own LiveData, which is rendered by a FeeScheduleObserver built with a different kind. Each
 * LiveData gets a fresh LoadResult before its request starts, so its observer receives a value
 * before any response. Both requests run on the IO scheduler, deliver on the main thread, and are
 * tied to the view model's observer. Three info taps are throttled and handed to
 * FeeScheduleActionConsumer.
 */
package io.garvotix.exchange.account.ui.mine.fee;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import java.util.concurrent.TimeUnit;

import app.api.MainApi;
import app.auth.session.UserSession;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import fee.schedule.callbacks.FeeAssetPopup;
import fee.schedule.callbacks.FeeScheduleActionConsumer;
import fee.schedule.callbacks.FeeScheduleObserver;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.databinding.ActivityFeeScheduleBinding;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import rxview.ViewClicks;

/**
 * The user's trading fee levels: spot and margin, then futures, each with the volume and platform
 * token holding needed for the next level. A sub-account sees only its own figures.
 */
public class FeeScheduleActivity extends BaseActivity {
    public ActivityFeeScheduleBinding binding;
    public boolean isSubAccount;
    public AutoDisposViewModel viewModel;
    public final MutableLiveData feeLiveData = new MutableLiveData<>();
    public final MutableLiveData futuresFeeLiveData = new MutableLiveData<>();

    /**
     * Shows a level as "VIP n".
     */
    public static void showVipLevel(TextView levelView, int level) {
        levelView.setText(levelView.getContext().getString(R.string.ba_fee_vip_level, level));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeeScheduleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_fee_title));
        showBack();
        // Read once at creation and kept for the screen's lifetime.
        isSubAccount = UserSession.instance.isSubuser();
        viewModel = new ViewModelProvider(this).get(AutoDisposViewModel.class);
        feeLiveData.observe(this, new FeeScheduleObserver(this, 0));
        futuresFeeLiveData.observe(this, new FeeScheduleObserver(this, 1));
        // throttleFirst passes the first click and drops any other within the next 500 ms, so a
        // quick double tap is acted on once.
        addDisposable(ViewClicks.clicks(binding.tvRateGuide).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new FeeScheduleActionConsumer(this, 0)));
        addDisposable(ViewClicks.clicks(binding.coinMargin.tipIcon).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new FeeScheduleActionConsumer(this, 1)));
        addDisposable(ViewClicks.clicks(binding.futures.tipIcon).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new FeeScheduleActionConsumer(this, 2)));

        // One service instance serves both requests. They may finish in either order, but each
        // writes only to its own LiveData, so the order does not matter.
        MainApi api = RetrofitFactory.createService(MainApi.class);
        feeLiveData.setValue(new LoadResult());
        api.getDefaultFeeSchedule()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(viewModel.createObserver(feeLiveData));
        futuresFeeLiveData.setValue(new LoadResult());
        api.getFuturesFeeSchedule()
                .compose(RxSchedulersHelper.io_main())
                .compose(RxSchedulersHelper.ObsHandHttpResult())
                .subscribe(viewModel.createObserver(futuresFeeLiveData));
    }

    /**
     * Explains a fee block in a popup under its info icon.
     */
    public final void showTipPopup(ImageView icon, TextView title) {
        // The popup receives this activity, the root view, the icon and the block's title. It is
        // then anchored at the icon with no offset.
        FeeAssetPopup popup = new FeeAssetPopup(this, this, binding.getRoot(), icon, title);
        popup.showAsDropDown(icon, 0, 0);
    }
}
