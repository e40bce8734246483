package io.garvotix.exchange.main.lockactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityPatternPasswordBinding;
import io.garvotix.exchange.main.lockactivity.fragment.PatternPasswordFragment;
import io.garvotix.exchange.main.lockactivity.fragment.RemovePatternPasswordFragment;
import io.garvotix.exchange.main.lockactivity.fragment.SetUpPatternPasswordFragment;

/**
 * Hosts the pattern screens: drawing a new pattern, unlocking the app with it, or checking it
 * before it is removed. The unlock screen cannot be left with back; the app goes to the
 * background instead.
 */
public class PatternPasswordActivity extends BaseActivity {

    public static final int MODE_SET_UP = 0;
    public static final int MODE_UNLOCK = 1;
    public static final int MODE_REMOVE = 2;

    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_TIPS_ADD = "isTipsAdd";

    public ActivityPatternPasswordBinding binding;

    public int mode;

    public static void start(Activity activity, int mode) {
        Intent intent = new Intent(activity, PatternPasswordActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPatternPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_SET_UP);
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment;
        Bundle args = new Bundle();
        if (mode == MODE_UNLOCK) {
            fragment = new PatternPasswordFragment();
        } else if (mode == MODE_REMOVE) {
            fragment = new RemovePatternPasswordFragment();
        } else {
            fragment = new SetUpPatternPasswordFragment();
            // The "set it later" link shows when the user is offered a pattern, not when they
            // asked for one.
            args.putBoolean(EXTRA_TIPS_ADD, getIntent().getBooleanExtra(EXTRA_TIPS_ADD, false));
        }
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(binding.flContent.getId(), fragment)
                .commit();
    }

    /**
     * The login password screen (request 1122) answers for the "forgot pattern" paths; once it
     * succeeded this screen is no longer needed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1122 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (mode == MODE_UNLOCK) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
