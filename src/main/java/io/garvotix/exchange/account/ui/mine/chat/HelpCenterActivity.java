package io.garvotix.exchange.account.ui.mine.chat;

import android.os.Bundle;
import android.view.View;

import com.ascendex.exchange.R;

import app.help.HelpCenterClickListener;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityHelpCenterBinding;

/**
 * Help: the help centre pages, a support ticket, and the live chat with customer service. The
 * chat is offered unless the caller passes "chatEnabled" false.
 */
public class HelpCenterActivity extends BaseActivity {
    public ActivityHelpCenterBinding binding;
    public boolean chatEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHelpCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle(getString(R.string.ba_help_center));
        showBack();
        chatEnabled = getIntent().getBooleanExtra("chatEnabled", true);
        binding.tvOnlineService.setVisibility(chatEnabled ? View.VISIBLE : View.GONE);
        binding.tvHelpCenter.setOnClickListener(new HelpCenterClickListener(this, 0));
        binding.tvSubmitTicket.setOnClickListener(new HelpCenterClickListener(this, 1));
        binding.tvOnlineService.setOnClickListener(new HelpCenterClickListener(this, 2));
    }
}
