/*
 * Confirmation dialog shown once the anti-phishing code is set. Its OK button only dismisses the
 * dialog. Dismissal by any route then finishes the host activity, so the user lands back before
 * the code screen.
 */
package io.garvotix.exchange.account.ui.mine.fish;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import io.garvotix.exchange.databinding.DialogFishSuccessBinding;

/**
 * Tells the user the anti-phishing code is set. Closing it also closes the screen behind it,
 * whose work is done.
 */
public class SuccessDialogFragment extends DialogFragment {
    public DialogFishSuccessBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFishSuccessBinding.inflate(inflater, container, false);
        // dismiss triggers onDismiss, which is where the host screen is closed.
        binding.btnOk.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The fragment can be detached when dismissal is delivered; in that case there is no
        // activity to finish and nothing else happens.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
