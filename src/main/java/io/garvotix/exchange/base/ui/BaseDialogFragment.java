/*
 * Base dialog with a custom background and a width equal to the smaller screen side minus 24 dp on
 * each side; its height fits the content.
 */
package io.garvotix.exchange.base.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.ascendex.exchange.R;

import app.util.display.DisplayUtil;

public class BaseDialogFragment  extends DialogFragment  {


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 创建 Dialog
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 设置 Dialog 的背景
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_2);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();

        // Example: if dpToPx(24) returns 72, the margin is 144, and a smaller side of 1080 px
        // gives a width of 936.
        int horizontalMargin = DisplayUtil.dpToPx(24.0F) * 2;

        layoutParams.width = DisplayUtil.getSmallerScreenSide() - horizontalMargin;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 检查是否存在对话框
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 创建 DisplayMetrics 对象并获取屏幕的宽高
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // 设置对话框的宽和高
            int horizontalMargin = DisplayUtil.dpToPx(24.0F) * 2;
            // The same width is applied again to the live window here, with WRAP_CONTENT height.
            // Using the smaller side keeps the width the same in portrait and landscape.
            dialog.getWindow().setLayout(DisplayUtil.getSmallerScreenSide() - horizontalMargin, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

}
