/*
 * Lays out the notification settings and wires each row and switch to a click listener and each
 * view-model result to an observer, each built with this fragment and a distinct index. The
 * channel layouts follow the session's email flag, the trading switches wait on a request made
 * only for a logged-in user, and the push switch is reread from the system on every resume.
 */
package io.garvotix.exchange.account.ui.mine.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;

import app.auth.session.UserSession;
import app.notification2.NotificationSettingClickListener;
import app.notification2.NotificationSettingObserver;
import io.garvotix.exchange.account.ui.mine.notification.viewmodel.NotificationSettingViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FmNotificationSettingLayoutBinding;

/**
 * Notification settings. The ticked row is the channel notices go to; push follows whether the
 * system lets the app notify; the trading notice switches show once their state is loaded.
 * tradeType remembers which trading switch a pending change belongs to.
 */
public class NotificationSettingFragment extends BaseFragment {
    public FmNotificationSettingLayoutBinding binding;
    public NotificationSettingViewModel viewModel;
    /**
     * Starts as "cash", one of the two type strings setTradingNoticeSwitch takes.
     */
    public String tradeType = "cash";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FmNotificationSettingLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the fragment, so the results survive rotation but not leaving the screen.
        viewModel = new ViewModelProvider(this).get(NotificationSettingViewModel.class);
        boolean email = UserSession.instance.isNotificationEmail();
        // Exactly one of the two layouts is visible: enabledLayout when the session's email flag
        // is set, disabledLayout otherwise.
        binding.enabledLayout.setVisibility(email ? View.VISIBLE : View.GONE);
        binding.disabledLayout.setVisibility(email ? View.GONE : View.VISIBLE);

        binding.llEmail.setOnClickListener(new NotificationSettingClickListener(this, 0));
        binding.llPhone.setOnClickListener(new NotificationSettingClickListener(this, 1));
        binding.pushSwitch.setOnClickListener(new NotificationSettingClickListener(this, 2));
        binding.cashSwitch.setOnClickListener(new NotificationSettingClickListener(this, 3));
        binding.futuresSwitch.setOnClickListener(new NotificationSettingClickListener(this, 4));

        // The observers use the view lifecycle, so they stop when the view is destroyed and a new
        // view gets the latest value again.
        viewModel.emailSettingLiveData.observe(getViewLifecycleOwner(), new NotificationSettingObserver(this, 0));
        viewModel.phoneSettingLiveData.observe(getViewLifecycleOwner(), new NotificationSettingObserver(this, 1));
        viewModel.tradingNoticeSwitchStatus.observe(getViewLifecycleOwner(), new NotificationSettingObserver(this, 2));
        viewModel.setSwitchResult.observe(getViewLifecycleOwner(), new NotificationSettingObserver(this, 3));
        // Without a login no request is made, so tradingNoticeSwitchStatus never gets a value and
        // its observer is never called.
        if (UserSession.instance.isLoggedIn()) {
            viewModel.getTradingNoticeSwitch();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Push may have been switched in the system settings meanwhile.
        binding.pushSwitch.setChecked(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled());
    }
}
