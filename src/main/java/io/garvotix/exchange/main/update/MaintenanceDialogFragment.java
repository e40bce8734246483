/*
 * Dialog that shows a maintenance notice taken from its arguments. The title appears only when one
 * is given, and the button label depends on whether the notice is forced. A forced notice cannot
 * be cancelled with back or an outside tap. Both dismiss and cancel store the current time under
 * mm_dialog and remove the Maintenance entry from the window manager, so either way out leaves the
 * same record.
 */
package io.garvotix.exchange.main.update;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;
import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.dashboard.activitys.BaseHomeDialogFragment;
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher;
import io.garvotix.exchange.home.ui.nup.alert.windowmanager.WindowType;
import io.garvotix.exchange.main.entitiy.MaintenanceInfo;

import app.alert.WindowDialogManager;

public class MaintenanceDialogFragment extends BaseHomeDialogFragment {
    public TextView contentView, titleView;
    public MaintenanceInfo info;
    public MaterialButton confirmButton;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        //通过bundle获取到maintenanceInfo
        info = getArguments().getParcelable("maintenanceInfo");
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.maintenance_dialog, container, false);
        titleView = rootView.findViewById(R.id.web_title);
        contentView = rootView.findViewById(R.id.tv_update_content);
        confirmButton = rootView.findViewById(R.id.dialog_btn_sure);


        TextView errorTipsView = rootView.findViewById(R.id.tv_update_error_tips);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A forced notice blocks back and outside-tap cancellation, so only the button can close
        // it.
        setCancelable(!info.isForced);

        // A tip that is blank after trimming closes the dialog at once; that dismiss still records
        // the time and removes the window entry.
        if (TextUtils.isEmpty(info.tips.trim())) {
            dismiss();
            return;
        }

        if (info.isForced) {
            confirmButton.setText(getResources().getString(R.string.maintenance_confirm_close));
        } else {
            confirmButton.setText(getResources().getString(R.string.app_balance_dialog_lock_know));
        }

        contentView.setText(info.tips);
        confirmButton.setOnClickListener(new EarnClickDispatcher(this, 25));

        // isEmpty covers both a null and an empty title, hiding the title view in either case.
        if(TextUtils.isEmpty(info.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(info.title);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel skips the dismiss overrides, so it clears the suppression set in show too.
        WindowDialogManager.instance.suppressed = false;
        MMKV.defaultMMKV().encode("mm_dialog", System.currentTimeMillis());
        WindowDialogManager.instance.removeWindow(WindowType.Maintenance);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The time is written after the framework dismiss, each time the dialog is closed this
        // way.
        MMKV.defaultMMKV().encode("mm_dialog", System.currentTimeMillis());
        WindowDialogManager.instance.removeWindow(WindowType.Maintenance);
    }
}
