/*
 * Shows a bottom sheet that explains the two review steps of a submission and highlights the step
 * given by the stepType argument. The argument is read when the fragment attaches, so it must be
 * set before the dialog is shown. onCreateView then inflates and binds the layout, and
 * onViewCreated styles both steps from stepType and wires the two buttons. A value of 1 opens the
 * first step's details and greys out the second step; any other value marks the first step with an
 * icon and opens the second.
 */
package io.garvotix.exchange.account.ui.mine.kyc.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.base.ui.BaseNoDragBottomSheetDialogFragment;
import io.garvotix.exchange.databinding.FragmentDialogAuthTipsLayoutBinding;

/**
 * 审核提交类型提示
 */
public class AuthTipsBottomDialogFragment extends BaseNoDragBottomSheetDialogFragment {

    /**
     * Built only in onCreateView, and only once every required view has been found; onViewCreated
     * reads it.
     */
    public FragmentDialogAuthTipsLayoutBinding binding;

    /**
     * Which step to highlight: 1 selects the first step and any other value selects the second.
     */
    public int stepType;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getArguments() is null when no Bundle was set, so callers must pass arguments; a Bundle
        // without the stepType key yields 1.
        stepType = getArguments().getInt("stepType", 1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_auth_tips_layout, container, false);
        // Every required view must be present; the first missing one is reported by its resource name
        int id;
        // Each successful lookup falls through to the next one; a break leaves the block with id
        // still holding the lookup that failed, and the code after the block turns that id into
        // the message.
        missingId:
        {
            id = R.id.btn_know;
            MaterialButton btnKnow = ViewBindings.findChildViewById(view, id);
            if (btnKnow == null) {
                break missingId;
            }
            id = R.id.group_step_one;
            Group groupStepOne = ViewBindings.findChildViewById(view, id);
            if (groupStepOne == null) {
                break missingId;
            }
            id = R.id.group_step_two;
            Group groupStepTwo = ViewBindings.findChildViewById(view, id);
            if (groupStepTwo == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageButton ivClose = ViewBindings.findChildViewById(view, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_step_one;
            ImageView ivStepOne = ViewBindings.findChildViewById(view, id);
            if (ivStepOne == null) {
                break missingId;
            }
            id = R.id.tv_step_one;
            TextView tvStepOne = ViewBindings.findChildViewById(view, id);
            if (tvStepOne == null) {
                break missingId;
            }
            id = R.id.tv_step_one_tip_1;
            // The tip texts, title and divider are checked for presence but not kept, because the
            // binding holds only the root and nine child views.
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_step_one_tip_2;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_step_one_title;
            TextView tvStepOneTitle = ViewBindings.findChildViewById(view, id);
            if (tvStepOneTitle == null) {
                break missingId;
            }
            id = R.id.tv_step_two;
            TextView tvStepTwo = ViewBindings.findChildViewById(view, id);
            if (tvStepTwo == null) {
                break missingId;
            }
            id = R.id.tv_step_two_tip_1;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_step_two_tip_2;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_step_two_tip_3;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tv_step_two_title;
            TextView tvStepTwoTitle = ViewBindings.findChildViewById(view, id);
            if (tvStepTwoTitle == null) {
                break missingId;
            }
            id = R.id.tv_title;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.v_line;
            if (ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // throws ClassCastException here.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new FragmentDialogAuthTipsLayoutBinding(root, btnKnow, groupStepOne, groupStepTwo, ivClose,
                    ivStepOne, tvStepOne, tvStepOneTitle, tvStepTwo, tvStepTwoTitle);
            return root;
        }
        // Reached only through a break; getResourceName gives the full package:type/entry form, so
        // a missing close button is reported with a name ending in id/iv_close.
        String missingName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First step current: its badge shows the number 1 instead of the icon, its title is bold
        // and its tips group is shown, while the second step's number and title are disabled and
        // its tips are hidden.
        if (stepType == 1) {
            binding.tvStepOne.setText("1");
            binding.ivStepOne.setVisibility(View.GONE);
            binding.tvStepOneTitle.setTypeface(null, Typeface.BOLD);
            binding.groupStepOne.setVisibility(View.VISIBLE);

            binding.tvStepTwo.setEnabled(false);
            binding.tvStepTwoTitle.setEnabled(false);
            binding.tvStepTwoTitle.setTypeface(null, Typeface.NORMAL);
            binding.groupStepTwo.setVisibility(View.GONE);
        } else {
            binding.tvStepOne.setText("");
            binding.ivStepOne.setVisibility(View.VISIBLE);
            binding.tvStepOneTitle.setTypeface(null, Typeface.NORMAL);
            binding.groupStepOne.setVisibility(View.GONE);

            binding.tvStepTwo.setEnabled(true);
            binding.tvStepTwoTitle.setEnabled(true);
            binding.tvStepTwoTitle.setTypeface(null, Typeface.BOLD);
            binding.groupStepTwo.setVisibility(View.VISIBLE);
        }

        binding.btnKnow.setOnClickListener(new DialogDismissClickListener(this, 0));
        binding.ivClose.setOnClickListener(new DialogDismissClickListener(this, 1));
    }
}
