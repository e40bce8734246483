/*
 * Shows a bottom sheet listing broker invite codes. The caller passes the list as a Serializable
 * argument under "brokerInviteCodeList", and onAttach reads it before any view is made.
 * onCreateView checks three children and binds the close icon and the RecyclerView. onViewCreated
 * shows the list through BrokerInviteCodeListAdapter and limits its height when it is long. It
 * also wires close and item-click callbacks. The caller sets listener before showing the sheet.
 */
package io.garvotix.exchange.account.ui.invite.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.core.state.AccountPickCallbacks;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.AccountClickListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.account.ui.invite.adapter.BrokerInviteCodeListAdapter;
import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult;
import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.databinding.FragmentBrokerInviteCodeListBinding;

import java.util.List;

import app.datetime.DensityUtils2;

import app.invite2.TextResultCallback;

public class BrokerInviteCodeBottomDailogFragment extends BaseNoDragBottomSheetDialogFragment {

    public FragmentBrokerInviteCodeListBinding binding;

    /**
     * Precondition: the arguments must hold a List under "brokerInviteCodeList", since
     * onViewCreated calls size() on it without a null check.
     */
    public List inviteCodeList;
    /**
     * The caller assigns it before show; InviteBrokerFragment passes a DialogActionCallback.
     */
    public TextResultCallback listener;


    public static final int DEFAULT_CODE = 0;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast is unchecked; the list's element type is only assumed by the adapter.
        inviteCodeList = (List) getArguments().getSerializable("brokerInviteCodeList");
    }

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_broker_invite_code_list, container, false);
        // Every required child is looked up in turn; the first one missing is reported by its id.
        int id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(view, R.id.iv_close);
        if (ivClose != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView);
            if (recyclerView != null) {
                id = R.id.tv_title;
                if (ViewBindings.findChildViewById(view, R.id.tv_title) != null) {
                    // Assumes the layout root is a ConstraintLayout; another root type throws
                    // ClassCastException.
                    ConstraintLayout rootView = (ConstraintLayout) view;
                    // tv_title is required but not kept in the binding.
                    binding = new FragmentBrokerInviteCodeListBinding(rootView, ivClose, recyclerView);
                    return rootView;
                }
            }
        }
        // id names the first missing child, since it is set before each lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The close listener gets this fragment and the code 11.
        binding.ivClose.setOnClickListener(new AccountClickListener(this, 11));
        BaseQuickAdapter<BrokerInviteCodeListResult, BaseViewHolder> adapter = new BrokerInviteCodeListAdapter(inviteCodeList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        // Cap the list height once it holds more than five codes.
        if (inviteCodeList.size() > 5){
            // Casting to ConstraintLayout.LayoutParams assumes the RecyclerView's parent is a
            // ConstraintLayout.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.recyclerView.getLayoutParams();
            // For example, 6 codes give a fixed 330 dp list that scrolls; with 5 or fewer the
            // height set in the layout applies.
            layoutParams.height = DensityUtils2.dpToPx(330.0f);
            binding.recyclerView.setLayoutParams(layoutParams);
        }
        // Item clicks go to a callback built with this fragment and the code 15.
        adapter.setOnItemClickListener(new AccountPickCallbacks(this, 15));
    }
}
