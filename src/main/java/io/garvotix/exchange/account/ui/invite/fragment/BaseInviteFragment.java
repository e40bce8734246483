/*
 * Defines the shared layout and click wiring for invite screens, leaving the variant behavior to
 * subclasses. onCreateView is final, so every subclass gets the same layout: a child container,
 * four history or join rows and three bottom buttons. onViewCreated attaches InviteClickListener
 * with codes 0 to 5 to six of those views, then calls hideFooter so the subclass can hide parts of
 * the layout. The binding is set in onCreateView and must exist before onViewCreated runs.
 */
package io.garvotix.exchange.account.ui.invite.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentBaseInviteLayoutBinding;

import app.invite2.InviteClickListener;

public abstract class BaseInviteFragment extends BaseFragment {

    /**
     * Set once every required child passes its check in onCreateView; onViewCreated and subclass
     * hooks such as hideFooter read it.
     */
    public FragmentBaseInviteLayoutBinding binding;

    public static final int DEFAULT_CODE = 0;

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_base_invite_layout, container, false);
        // Every required child is looked up in turn; the first one missing is reported by its id.
        int id = R.id.invite_container;
        if (ViewBindings.findChildViewById(view, R.id.invite_container) != null) {
            id = R.id.layout_invite_history;
            LinearLayout layoutInviteHistory = ViewBindings.findChildViewById(view, R.id.layout_invite_history);
            if (layoutInviteHistory != null) {
                id = R.id.layout_invite_join;
                LinearLayout layoutInviteJoin = ViewBindings.findChildViewById(view, R.id.layout_invite_join);
                if (layoutInviteJoin != null) {
                    id = R.id.layout_invite_rebate_history;
                    LinearLayout layoutInviteRebateHistory = ViewBindings.findChildViewById(view,
                            R.id.layout_invite_rebate_history);
                    if (layoutInviteRebateHistory != null) {
                        id = R.id.layout_invite_refund_history;
                        LinearLayout layoutInviteRefundHistory = ViewBindings.findChildViewById(view,
                                R.id.layout_invite_refund_history);
                        if (layoutInviteRefundHistory != null) {
                            id = R.id.ll_bottom_layout;
                            if (ViewBindings.findChildViewById(view, R.id.ll_bottom_layout) != null) {
                                id = R.id.tv_invite_face;
                                TextView tvInviteFace = ViewBindings.findChildViewById(view, R.id.tv_invite_face);
                                if (tvInviteFace != null) {
                                    id = R.id.tv_invite_join;
                                    AppCompatTextView tvInviteJoin = ViewBindings.findChildViewById(view,
                                            R.id.tv_invite_join);
                                    if (tvInviteJoin != null) {
                                        id = R.id.tv_invite_paper;
                                        AppCompatTextView tvInvitePaper = ViewBindings.findChildViewById(view,
                                                R.id.tv_invite_paper);
                                        if (tvInvitePaper != null) {
                                            // Assumes the layout root is a ConstraintLayout;
                                            // another root type throws ClassCastException.
                                            ConstraintLayout rootView = (ConstraintLayout) view;
                                            // invite_container and ll_bottom_layout are checked
                                            // but not bound; subclasses address invite_container
                                            // by id, as InviteBrokerFragment does in its fragment
                                            // transaction.
                                            binding = new FragmentBaseInviteLayoutBinding(rootView, layoutInviteHistory,
                                                    layoutInviteJoin, layoutInviteRebateHistory,
                                                    layoutInviteRefundHistory, tvInviteFace, tvInviteJoin,
                                                    tvInvitePaper);
                                            return rootView;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first missing child, since it is updated before each lookup.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Subclasses that override this must call super, because the click listeners and the
     * hideFooter call live here.
     */
    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All six views share one listener class; the integer 0 to 5 is what tells the targets
        // apart.
        binding.layoutInviteRebateHistory.setOnClickListener(new InviteClickListener(this, 2));
        binding.layoutInviteRefundHistory.setOnClickListener(new InviteClickListener(this, 1));
        binding.layoutInviteHistory.setOnClickListener(new InviteClickListener(this, 0));
        binding.tvInviteJoin.setOnClickListener(new InviteClickListener(this, 3));
        binding.tvInvitePaper.setOnClickListener(new InviteClickListener(this, 4));
        binding.tvInviteFace.setOnClickListener(new InviteClickListener(this, 5));
        // Called last, after the binding and listeners are in place, so the subclass can change
        // visibility safely.
        hideFooter();
    }

    /**
     * Called from onViewCreated; implementations hide the parts of the shared layout their variant
     * does not use.
     */
    public abstract void hideFooter();

    /**
     * Not called from this class; InviteBrokerFragment implements it by opening the broker invite
     * code sheet.
     */
    public abstract void onFirstTabSelected();

    public abstract void onSecondTabSelected();

    /**
     * Abstract so each variant chooses how invite history is opened; InviteBrokerFragment starts
     * InviteHistoryActivity with type INVITE.
     */
    public abstract void openInviteHistory();

    public abstract void openRebateHistory();
}
