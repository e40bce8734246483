/*
 * Opens from start() with a BindType extra and falls back to EMAIL_BIND_ADD when none arrives. It
 * sets the toolbar title from that type and, on first creation only, adds either the on/off
 * fragment for the two ON_OR_OFF types or the bind fragment under fm_content, passing the same
 * type in its arguments. The RegisterViewModel is scoped to this activity, so it lives as long as
 * the activity does. updateBindType is public so a later step can change both the stored type and
 * the title.
 */
package io.garvotix.exchange.account.ui.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.account.ui.bind.fragment.BindFragment;
import io.garvotix.exchange.account.ui.bind.fragment.BindTurnOnAndOffFragment;
import io.garvotix.exchange.account.ui.regist.viewmodel.RegisterViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityBindBinding;

/**
 * Binds an email or a phone number, or switches the verification of one on or off. The kind of
 * work comes in as the "bindType" extra and is handed to the fragment shown.
 */
public class BindActivity extends BaseActivity {
    public ActivityBindBinding binding;
    public RegisterViewModel viewModel;
    public BindType bindType;

    /**
     * The enum is Serializable, so it travels as a serializable extra and onCreate reads it back
     * with getSerializableExtra.
     */
    public static void start(Activity activity, BindType bindType) {
        Intent intent = new Intent(activity, BindActivity.class);
        intent.putExtra("bindType", bindType);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        viewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        bindType = (BindType) getIntent().getSerializableExtra("bindType");
        // Covers launches that skip start() or pass no type.
        if (bindType == null) {
            bindType = BindType.EMAIL_BIND_ADD;
        }
        updateBindType(bindType);
        // After recreation the fragment manager restores the fragment already added; adding
        // another here would stack a second one on top.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bindType", bindType);
            // Example: PHONE_BIND_ON_OR_OFF gets BindTurnOnAndOffFragment, while PHONE_BIND_LOGIN
            // or EMAIL_BIND_REGISTER gets BindFragment.
            Fragment fragment = (bindType == BindType.EMAIL_BIND_ON_OR_OFF || bindType == BindType.PHONE_BIND_ON_OR_OFF)
                    ? new BindTurnOnAndOffFragment() : new BindFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fm_content, fragment).commit();
        }
    }

    /**
     * Sets the title that belongs to the step now shown.
     */
    public final void updateBindType(BindType type) {
        // type must not be null: past the first two checks it is dereferenced by isEmail().
        bindType = type;
        int title;
        // The ON_OR_OFF checks come first because EMAIL_BIND_ON_OR_OFF is also an email type and
        // would otherwise get the plain bind-email title.
        if (type == BindType.EMAIL_BIND_ON_OR_OFF) {
            title = R.string.ba_bind_email_switch_title;
        } else if (type == BindType.PHONE_BIND_ON_OR_OFF) {
            title = R.string.ba_bind_phone_switch_title;
        } else if (type.isEmail()) {
            title = R.string.ba_bind_email_title;
        } else {
            // Every remaining non-email type lands here; PHONE_BIND_REGISTER and
            // PHONE_BIND_SUCCESS, for example, both get the bind-phone title.
            title = R.string.ba_bind_phone_title;
        }
        setTitle(getString(title));
    }
}
