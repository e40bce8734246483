/*
 * A bottom sheet dialog that offers two radio choices, a cash account and a staking option, and
 * pre-selects one from the signed-in user's mining output option. onCreateView inflates the
 * layout, checks that every required view exists, and builds the binding by hand. onViewCreated
 * then reads that binding, so it depends on onCreateView having returned normally. onViewCreated
 * also observes the dialog's own EcologyMiningViewModel and sends throttled clicks from the close
 * and confirm buttons to ClickConsumer instances that receive this fragment.
 */
package io.garvotix.exchange.home.ui.ecology.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import rxview.ViewClicks;
import app.observer.ResultObserver;
import release.ClickConsumer;
import app.auth.session.UserSession;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.databinding.DialogEcologyFreeBtmxBinding;
import io.garvotix.exchange.home.ui.ecology.viewmodel.EcologyMiningViewModel;

import java.util.concurrent.TimeUnit;

public class ReleaseBTMXBottomDialogFragment extends BaseNoDragBottomSheetDialogFragment {

    public static final int DEFAULT_VALUE = 0x00;

    /**
     * Assigned only when every required view is found; otherwise onCreateView throws before
     * assigning it.
     */
    public DialogEcologyFreeBtmxBinding binding;

    /**
     * Scoped to this dialog through ViewModelProvider(this), so it is a different instance from
     * the activity-scoped EcologyMiningViewModel that BtmxFinancialFragment uses.
     */
    public EcologyMiningViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root is cast to ConstraintLayout below, so the layout's root element must be one or
        // the cast throws ClassCastException.
        View root = inflater.inflate(R.layout.dialog_ecology_free_btmx, container, false);

        // Bind the views by hand; the id of the first missing one is reported
        int id = R.id.btn_freed;
        // Each step stores the next id before looking it up, so the exception names the first view
        // that is absent. For example, if only tv_title is missing, id ends as R.id.tv_title.
        MaterialButton btnFreed = ViewBindings.findChildViewById(root, R.id.btn_freed);
        if (btnFreed != null) {
            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(root, R.id.ib_close);
            if (ibClose != null) {
                id = R.id.rb_btmx_staking;
                MaterialRadioButton rbBtmxStaking = ViewBindings.findChildViewById(root, R.id.rb_btmx_staking);
                if (rbBtmxStaking != null) {
                    id = R.id.rb_cash_account;
                    MaterialRadioButton rbCashAccount = ViewBindings.findChildViewById(root, R.id.rb_cash_account);
                    if (rbCashAccount != null) {
                        id = R.id.rg_freed_account;
                        RadioGroup rgFreedAccount = ViewBindings.findChildViewById(root, R.id.rg_freed_account);
                        if (rgFreedAccount != null) {
                            id = R.id.rl_title;
                            // rl_title and tv_title are checked only for presence; the binding
                            // constructor does not receive them.
                            if (ViewBindings.findChildViewById(root, R.id.rl_title) != null) {
                                id = R.id.tv_title;
                                if (ViewBindings.findChildViewById(root, R.id.tv_title) != null) {
                                    binding = new DialogEcologyFreeBtmxBinding((ConstraintLayout) root, btnFreed,
                                            ibClose, rbBtmxStaking, rbCashAccount, rgFreedAccount);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. getResourceName turns the stored id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(this).get(EcologyMiningViewModel.class);

        // The observer is tied to the view lifecycle, so it stops receiving values once the
        // dialog's view is destroyed.
        viewModel.outputOptionLiveData.observe(getViewLifecycleOwner(), new ResultObserver(this, 27));

        User user = UserSession.instance.getUser();
        // With no user, or an empty option, neither radio button is checked. The value "regular"
        // checks the cash account, and any other non-empty value checks staking.
        if (null != user) {
            String fromEarn = user.getMiningOutputOption();
            if (!TextUtils.isEmpty(fromEarn)) {
                if (TextUtils.equals(fromEarn, "regular")) {
                    binding.rbCashAccount.setChecked(true);
                } else {
                    binding.rbBtmxStaking.setChecked(true);
                }
            }
        }

        // throttleFirst passes the first click in each 1000 ms window and drops the rest. A double
        // tap therefore reaches the consumer once.
        ViewClicks.clicks(binding.ibClose)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ClickConsumer(this, 0));

        ViewClicks.clicks(binding.btnFreed)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ClickConsumer(this, 1));
    }
}
