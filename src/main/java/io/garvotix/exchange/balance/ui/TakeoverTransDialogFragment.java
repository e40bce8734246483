/*
 * Builds the explanation dialog for a takeover transfer: a title hidden when empty, a content text
 * with at most one linked phrase, and a confirm button that dismisses it. The link is built in
 * onViewCreated from the arguments and markWords, and the window is styled in onStart, after the
 * dialog has been created.
 */
package io.garvotix.exchange.balance.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.bind.callback.TypedClickableSpan;
import io.garvotix.exchange.databinding.DialogTakeoverBinding;

/**
 * Explains the takeover transfer record of a margin order. Arguments "title" and "content"; markWords, set before
 * show, is the part of the content linked to the liquidation notice (TypedClickableSpan kind 2).
 */
public class TakeoverTransDialogFragment extends DialogFragment {
    public DialogTakeoverBinding binding;
    /** Words of the content shown as a link; no link when null or absent from the content. */
    public String markWords;

    /**
     * May return null if called after the fragment has been detached.
     */
    public Activity getHostActivity() {
        return getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogTakeoverBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the title is null, so the title view is hidden, and the content falls
        // back to an empty string.
        String title = args == null ? null : args.getString("title");
        String content = args == null ? "" : args.getString("content", "");
        binding.tvTitle.setText(title);
        binding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        SpannableString text = new SpannableString(content);
        // An empty or null markWords skips the search; indexOf then finds only the first match, so
        // "fee notice" inside "fee notice and fee notice" is linked from 0 to 10.
        int start = TextUtils.isEmpty(markWords) ? -1 : content.indexOf(markWords);
        if (start >= 0) {
            text.setSpan(new TypedClickableSpan(this, 2), start, start + markWords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Needed so taps on the span are delivered to it.
            binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
        binding.tvContent.setText(text);
        binding.btnConfirm.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // White background, and 85 percent of the screen width cut to whole pixels, e.g. 720
            // gives 612.
            getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
