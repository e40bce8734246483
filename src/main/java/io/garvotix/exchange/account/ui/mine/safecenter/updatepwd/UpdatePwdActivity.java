/*
 * Builds the shared content frame, sets its toolbar as the action bar titled for the password
 * change with a back button, and adds the change-password fragment to its container.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.updatepwd;

import android.os.Bundle;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.fragment.UpdatePwdFragment;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityBaseContentBinding;

/**
 * Hosts the change-password form in the shared screen frame.
 */
public class UpdatePwdActivity extends BaseActivity {
    public ActivityBaseContentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBaseContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        binding.toolbarLayout.setTitle(getString(R.string.ba_update_pwd_title));
        showBack();
        // Skipped on recreation, when the fragment manager has already restored the form; adding
        // it again would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.app_container, new UpdatePwdFragment(), UpdatePwdFragment.class.getSimpleName())
                    .commit();
        }
    }
}
