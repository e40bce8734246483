package io.garvotix.exchange.account.ui.invite.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.invite.entity.InviteBrokerCheckInfo;
import io.garvotix.exchange.account.ui.invite.fragment.InviteBrokerFragment;
import io.garvotix.exchange.account.ui.invite.fragment.InviteFragment;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityInviteBinding;

/**
 * Invite screen. The "inviteBrokerCheckInfo" extra tells whether the user is a broker, who gets
 * the broker page with its several invite codes; everyone else gets the regular invite page.
 */
public class InviteActivity extends BaseActivity {
    public ActivityInviteBinding binding;
    public InviteBrokerCheckInfo brokerCheckInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInviteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_invite_title));
        showBack();
        brokerCheckInfo = getIntent().getParcelableExtra("inviteBrokerCheckInfo");
        if (savedInstanceState == null) {
            Fragment fragment = brokerCheckInfo != null && brokerCheckInfo.isBroker()
                    ? new InviteBrokerFragment() : new InviteFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.invite_content, fragment).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pages read the user's referral info (invite code, rebate ratios) from this
        // activity's view model; it is read again on each return, so a code changed on the edit
        // screen shows.
        new ViewModelProvider(this).get(InviteViewModel.class).loadInviteCode();
    }
}
