/*
 * Shows a non-cancelable invite tier dialog and feeds it from the activity's shared
 * InviteViewModel. onCreateView checks four children and keeps the close icon, the tier layout and
 * the confirm text in the binding. onViewCreated gives the close and confirm views the same
 * listener class with codes 0 and 1. It then observes inviteLevelData through a ResultObserver
 * tied to the view's lifecycle. Because the model is activity-scoped, any screen in the same
 * activity that fills inviteLevelData updates this dialog.
 */
package io.garvotix.exchange.account.ui.invite.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.base.ui.BaseDialogFragment;
import io.garvotix.exchange.databinding.DialogInviteLevelLayoutBinding;

import app.invite.dialog.InviteLevelClickListener;
import app.observer.ResultObserver;

public class InviteLevelDialogFragment extends BaseDialogFragment {

    /**
     * Set in onCreateView once every required child is found, and read in onViewCreated.
     */
    public DialogInviteLevelLayoutBinding binding;

    public static final int DEFAULT_CODE = 0;

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.dialog_invite_level_layout, container, false);
        // Every required child is looked up in turn; the first one missing is reported by its id.
        int id = R.id.d_title;
        if (ViewBindings.findChildViewById(view, R.id.d_title) != null) {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(view, R.id.iv_close);
            if (ivClose != null) {
                id = R.id.layout_tier;
                LinearLayout layoutTier = ViewBindings.findChildViewById(view, R.id.layout_tier);
                if (layoutTier != null) {
                    id = R.id.tv_confirm;
                    TextView tvConfirm = ViewBindings.findChildViewById(view, R.id.tv_confirm);
                    if (tvConfirm != null) {
                        // Assumes the layout root is a LinearLayout; another root type throws
                        // ClassCastException.
                        LinearLayout rootView = (LinearLayout) view;
                        binding = new DialogInviteLevelLayoutBinding(rootView, ivClose, layoutTier, tvConfirm);
                        return rootView;
                    }
                }
            }
        }
        // id names the first child that was missing, because it is updated before each lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Close and confirm share one listener class; the second argument, 0 here and 1 below,
        // tells the two apart.
        binding.ivClose.setOnClickListener(new InviteLevelClickListener(this, 0));
        binding.tvConfirm.setOnClickListener(new InviteLevelClickListener(this, 1));

        // Back presses and touches outside no longer dismiss the dialog.
        setCancelable(false);

        // The view model comes from getActivity(), not from this dialog. Observing with the view lifecycle
        // owner stops updates when the view is destroyed.
        new ViewModelProvider(getActivity()).get(InviteViewModel.class).inviteLevelData.observe(getViewLifecycleOwner(), new ResultObserver(this, 6));

    }
}
