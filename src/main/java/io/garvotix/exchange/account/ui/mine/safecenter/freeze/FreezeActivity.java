/*
 * Shows the account-freeze screen. The activity sets up a toolbar and an activity-scoped
 * FreezeViewModel, puts a FreezeFragment in its container, and observes the view model's
 * freezeResult for as long as it lives. FreezeFragment fills a titled confirmation form whose
 * confirm button starts disabled. Its checkbox and button events go to separate listener objects
 * that receive the fragment itself. FreezeSuccessFragment binds its layout by hand and sends its
 * two clickable views to one listener class, told apart by the constants 0 and 1.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.freeze;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.ActivityBaseContentBinding;
import io.garvotix.exchange.databinding.FmFreezeSuccessLayoutBinding;

import java.util.Locale;

import app.analytics.AnalyticsTracker;
import app.freeze.FreezeActionListener;
import app.observer.ResultObserver;
import app.auth.session.UserSession;

public class FreezeActivity extends BaseActivity {
    public static final int REQUEST_CODE_DEFAULT = 0;
    /**
     * Obtained in onCreate from a provider scoped to this activity, so any fragment that asks
     * ViewModelProvider(activity) for FreezeViewModel shares this instance and its freezeResult.
     */
    public FreezeViewModel viewModel;
    public ActivityBaseContentBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBaseContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        binding.toolbarLayout.setTitle(getResources().getString(R.string.app_account_safe_freeze));
        showBack();
        viewModel = new ViewModelProvider(this).get(FreezeViewModel.class);
        // The fragment manager restores added fragments itself after recreation, so adding only on
        // a fresh start keeps a single FreezeFragment in app_container.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new FreezeFragment();
            // An empty but non-null bundle, so getArguments() inside the fragment does not return
            // null.
            fragment.setArguments(new Bundle());
            transaction.add(R.id.app_container, fragment, FreezeFragment.class.getSimpleName()).commit();
        }
        // This activity is the lifecycle owner, so the observer is only called while the activity
        // is at least started and is removed when it is destroyed.
        viewModel.freezeResult.observe(this, new ResultObserver(this, 10));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so coming back to the screen logs it again
        // under the same fixed name.
        AnalyticsTracker.logActivityScreen(this, "冻结账号页");
    }

    public static class FreezeFragment extends BaseFragment {
        public static final int TAG_DEFAULT = 0;
        public AppCompatCheckBox checkBox;
        public MaterialButton confirmButton;
        public TextView titleView;
        public AppCompatCheckBox mcbFreezeSubAccount;

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fm_freeze_layout, container, false);
            titleView = view.findViewById(R.id.title);
            checkBox = view.findViewById(R.id.ck_isCheck);
            confirmButton = view.findViewById(R.id.confirm_button);
            mcbFreezeSubAccount = view.findViewById(R.id.mcb_freeze_sub_account);
            // The confirm button starts disabled. Nothing in this class turns it on directly;
            // onViewCreated gives the checkbox a listener that holds this fragment.
            confirmButton.setEnabled(false);
            return view;
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Locale.US makes the formatting independent of the device locale, and the user's
            // display name is passed as the format argument of the title string.
            titleView.setText(String.format(Locale.US, getResources().getString(R.string.app_account_safe_freeze_title), UserSession.instance.getDisplayName()));
            confirmButton.setOnClickListener(new androidx.navigation.AccountClickListener(this, 23));

            checkBox.setOnCheckedChangeListener(new FreezeCheckedListener(this));
        }
    }

    public static class FreezeSuccessFragment extends BaseFragment {
        public static final int CODE_DEFAULT = 0;

        public FmFreezeSuccessLayoutBinding binding;

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fm_freeze_success_layout, container, false);
            // id always holds the ID of the view about to be looked up, so the exception below
            // names the first one that is missing; with bt_oky present but tv_sub_title absent, it
            // names tv_sub_title.
            int id = R.id.bt_oky;
            MaterialButton btOky = ViewBindings.findChildViewById(view, R.id.bt_oky);
            if (btOky != null) {
                id = R.id.tv_sub_title;
                TextView tvSubTitle = ViewBindings.findChildViewById(view, R.id.tv_sub_title);
                if (tvSubTitle != null) {
                    // The cast requires the layout's root to be a LinearLayout; any other root
                    // fails here with ClassCastException.
                    LinearLayout rootView = (LinearLayout) view;
                    binding = new FmFreezeSuccessLayoutBinding(rootView, btOky, tvSubTitle);
                    return rootView;
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }


        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Both views get the same listener class with this fragment, and only the second
            // argument, 0 or 1, differs.
            binding.btOky.setOnClickListener(new FreezeActionListener(this, 0));

            binding.tvSubTitle.setOnClickListener(new FreezeActionListener(this, 1));
        }
    }
}
