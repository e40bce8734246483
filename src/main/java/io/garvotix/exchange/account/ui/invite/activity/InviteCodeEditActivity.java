/*
 * Splits the current invite code into a fixed two-character prefix field and an editable remainder
 * field. The confirm button is enabled only while the remainder is non-empty. Confirm taps, at
 * most one per 500 ms, go to a handler built with this activity, and results from
 * inviteViewModel.inviteCodeLiveData go to an observer built with it too.
 */
package io.garvotix.exchange.account.ui.invite.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.dispatch.ActionConsumer;
import app.observer.ResultObserver;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityInviteCodeEditBinding;
import rxview.ViewClicks;

/**
 * Lets the user choose their own invite code. The code keeps the leading part of the current one
 * ("inviteCode" extra, first two characters) and the user types the rest: up to 8 letters and
 * digits. A saved code replaces the stored one and closes the screen.
 */
public class InviteCodeEditActivity extends BaseActivity {
    /**
     * The number of leading characters of the current code that go into the first field.
     */
    public static final int PREFIX_LENGTH = 2;

    public ActivityInviteCodeEditBinding binding;
    public InviteViewModel inviteViewModel;
    public EditText firstCodeInput;
    public EditText secondCodeInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInviteCodeEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_invite_code_edit_title));
        showBack();
        firstCodeInput = binding.firstCodeInput;
        secondCodeInput = binding.secondCodeInput;
        inviteViewModel = new ViewModelProvider(this).get(InviteViewModel.class);

        String current = getIntent().getStringExtra("inviteCode");
        if (!TextUtils.isEmpty(current)) {
            // Locale.ROOT keeps the case mapping independent of the device locale; under Turkish
            // rules, for example, "i" would otherwise become a dotted capital.
            current = current.toUpperCase(Locale.ROOT);
            // Example: "ABCD12" splits into "AB" and "CD12". A one-character code "A" splits into
            // "A" and "", because min keeps substring from running past the end.
            int split = Math.min(PREFIX_LENGTH, current.length());
            firstCodeInput.setText(current.substring(0, split));
            secondCodeInput.setText(current.substring(split));
            // Puts the cursor after the prefilled remainder so typing continues from there.
            secondCodeInput.setSelection(secondCodeInput.length());
        }
        // The first state is set before the watcher is attached, because the watcher sees only
        // later edits; without an "inviteCode" extra the button starts disabled.
        binding.btnConfirm.setEnabled(secondCodeInput.length() > 0);
        secondCodeInput.addTextChangedListener(new MultiTextWatcher(this, 0));
        // throttleFirst passes the first tap in each 500 ms window and drops the rest, and
        // addDisposable ties the subscription to this activity.
        addDisposable(ViewClicks.clicks(binding.btnConfirm)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionConsumer(this, 1)));
        inviteViewModel.inviteCodeLiveData.observe(this, new ResultObserver(this, 4));
    }
}
