/*
 * Handles clicks on the passport KYC screen, choosing the action by the index fixed at
 * construction. Index 0 opens the fragment's image chooser for the holding photo and index 1 for
 * the front photo. Any other index tries to submit the fragment's collected batch ids through its
 * view model as a passport request.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment;

import android.view.View;

import com.ascendex.exchange.R;

import toast.ToastUtils;

import io.garvotix.exchange.account.ui.mine.kyc.KycUploadActivity;
import io.garvotix.exchange.account.ui.mine.kyc.fragment.util.C_TYPE;

import java.util.HashMap;

public final class PassportClickListener implements View.OnClickListener {
    public final int index;
    public final FragmentKycPassport passport;

    public PassportClickListener(FragmentKycPassport passport, int index) {
        this.index = index;
        this.passport = passport;
    }

    @Override
    public final void onClick(View view) {
        // Several buttons share this one listener class, and the index stored at construction
        // tells them apart.
        switch (index) {
            case 0:
                passport.showChooseDialog(C_TYPE.PASSPORT_HOLD);
                break;
            case 1:
                passport.showChooseDialog(C_TYPE.PASSPORT_FONT);
                break;
            default:
                HashMap batchIds = passport.batchIds;
                // The passport flow has exactly two images, so any map size other than 2 shows the
                // "wait for upload" toast instead of submitting.
                if (batchIds.size() == 2) {
                    passport.viewModel.submitImages(batchIds, KycUploadActivity.KycType.PASSPORT);
                } else {
                    ToastUtils.showShort(passport.getResources().getString(R.string.app_kyc_wait_image_upload));
                }
                break;
        }
    }
}
