/*
 * Builds the shared content frame, sets its toolbar as the action bar with the notification title
 * and a back button, and places the settings fragment in its container.
 */
package io.garvotix.exchange.account.ui.mine.notification;

import android.os.Bundle;

import com.ascendex.exchange.R;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityBaseContentBinding;

/**
 * Hosts the notification settings in the shared screen frame.
 */
public class NotificationSettingActivity extends BaseActivity {
    public static final int INIT_MARKER = 0;

    public ActivityBaseContentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBaseContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        binding.toolbarLayout.setTitle(getString(R.string.ba_notification_title));
        showBack();
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.app_container, new NotificationSettingFragment(), NotificationSettingFragment.class.getSimpleName())
                    .commit();
        }
    }
}
