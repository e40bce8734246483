/*
 * Screen for setting the anti-phishing code. Typing in the code field is streamed through
 * TextViewObservables into an ActionConsumer. Confirm opens AuthVerifyDialogFragment, whose send
 * requests go to a DispatchingListener bound to this activity. The outcome arrives through the
 * view model's antiPhishingResult and is handled by a ResultObserver.
 */
package io.garvotix.exchange.account.ui.mine.fish;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import app.dispatch.ActionConsumer;
import app.observer.ResultObserver;
import app.rx.binding.TextViewObservables;
import dispatch2.DispatchingListener;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.databinding.ActivityFishCodeBinding;

/**
 * Sets the anti-phishing code. The code (4 to 20 characters) is sent after the user has
 * confirmed with a verification code; success shows a confirmation and marks the user as
 * having one.
 */
public class FishCodeActivity extends BaseActivity {
    public ActivityFishCodeBinding binding;
    public AntiPhishingViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFishCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_fish_title));
        showBack();
        // Scoped to this activity, so the same instance survives rotation and keeps any pending
        // result.
        viewModel = new ViewModelProvider(this).get(AntiPhishingViewModel.class);
        // The subscription goes to addDisposable rather than a field here.
        addDisposable(TextViewObservables.textChanges(binding.etAntiPhishingCode.getEdContent())
                .subscribe(new ActionConsumer(this, 3)));
        binding.confirmButton.setOnClickListener(v -> {
            AuthVerifyDialogFragment dialog = new AuthVerifyDialogFragment();
            dialog.isHighVerify = false;
            dialog.hasHelpInput = false;
            dialog.isLoggedIn = false;
            // A fresh dialog is built on each tap with these flags, so no state carries over from
            // an earlier attempt.
            dialog.sendPresenter = new DispatchingListener(this, 0);
            dialog.extraArguments = new Bundle();
            dialog.hasExtras = false;
            dialog.show(getSupportFragmentManager(), "anti_phishing_verify");
        });
        // LiveData binds the observer to this activity's lifecycle, so results are delivered only
        // while it is at least started.
        viewModel.antiPhishingResult.observe(this, new ResultObserver(this, 9));
    }
}
