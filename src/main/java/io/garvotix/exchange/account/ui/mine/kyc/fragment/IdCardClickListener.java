/*
 * Maps a click on the ID card screen to an action by the index given at construction. Indices 0, 1
 * and 2 open the photo chooser for the back, front and holding types, and any other index submits.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment;

import android.view.View;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.mine.kyc.KycUploadActivity;
import io.garvotix.exchange.account.ui.mine.kyc.fragment.util.C_TYPE;

import toast.ToastUtils;

/**
 * 监听身份证认证点击事件
 */
public final class IdCardClickListener implements View.OnClickListener {

    public final int buttonIndex;

    public final FragmentKycIdCard fragment;

    public IdCardClickListener(FragmentKycIdCard fragment, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (buttonIndex) {
            case 0:
                fragment.showChooseDialog(C_TYPE.ID_CARD_BACK);
                break;
            case 1:
                fragment.showChooseDialog(C_TYPE.ID_CARD_FONT);
                break;
            case 2:
                fragment.showChooseDialog(C_TYPE.ID_CARD_HOLD);
                break;
            default:
                // Three entries mean each slot's current image has uploaded successfully;
                // otherwise the user is asked to wait for the uploads.
                if (fragment.batchIds.size() == 3) {
                    fragment.viewModel.submitImages(fragment.batchIds, KycUploadActivity.KycType.ID_CARD);
                } else {
                    ToastUtils.showShort(fragment.getResources().getString(R.string.app_kyc_wait_image_upload));
                }
                break;
        }
    }
}
