/*
 * Shows a tips dialog from the leverage_tips_dialog layout. Its cancel button's clicks go to a
 * ClickRouter built with this fragment and index 3.
 */
package io.garvotix.exchange.trading.ui.leverage.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ascendex.exchange.R;

import app.popup2.ClickRouter;

import io.garvotix.exchange.base.ui.BaseDialogFragment;

public class MarginAboutDialogFragment extends BaseDialogFragment {


    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.leverage_tips_dialog, container, false);

        // The layout must contain dialog_btn_cancel; otherwise findViewById returns null and
        // setting the listener throws NullPointerException.
        Button cancelBtn = view.findViewById(R.id.dialog_btn_cancel);
        cancelBtn.setOnClickListener(new ClickRouter(this, 3));

        return view;
    }
}
