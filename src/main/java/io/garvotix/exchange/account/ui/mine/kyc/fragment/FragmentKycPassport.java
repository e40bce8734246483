/*
 * Passport screen with two photo slots, the passport front and the user holding it, working like
 * the ID card screen. A ready image is stored, uploaded through the view model and previewed in
 * its slot, and each upload result updates that slot's status. onTypeSelected uploads a slot's
 * kept file again when the slot calls back through the KycTypeCallback set in onViewCreated.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ascendex.exchange.R;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.account.ui.mine.kyc.fragment.util.C_TYPE;
import io.garvotix.exchange.account.ui.mine.kyc.fragment.view.KycStatusImageView;
import kyc.KycTypeCallback;
import app.loadstate.LoadResult;

import java.io.File;

public class FragmentKycPassport extends BaseUpLoadKycImageFragment implements KycTypeCallback {

    public KycStatusImageView fontImage;

    public KycStatusImageView holdImage;

    public MaterialButton confirmButton;

    @Override
    public void onImageReady(String filePath, C_TYPE type) {
        // The store and the upload run for any type; only the preview is limited to the two
        // passport slots.
        super.onImageReady(filePath, type);
        viewModel.uploadImage(filePath, type);
        if (type == C_TYPE.PASSPORT_FONT) {
            fontImage.loadImageFile(filePath);
        } else if (type == C_TYPE.PASSPORT_HOLD) {
            holdImage.loadImageFile(filePath);
        }
    }

    @Override
    public void onUploadResult(C_TYPE type, LoadResult result) {
        super.onUploadResult(type, result);
        // Results for ID card types still update batchIds in the superclass but change no slot
        // here.
        if (type == C_TYPE.PASSPORT_FONT) {
            fontImage.updateStatus(result);
        } else if (type == C_TYPE.PASSPORT_HOLD) {
            holdImage.updateStatus(result);
        }
    }

    @Override
    public void onTypeSelected(C_TYPE type) {
        // Skipped when no image was picked for the type or its cached copy is gone.
        File file = imageFiles.get(type);
        if (file != null && file.exists()) {
            viewModel.uploadImage(file.getAbsolutePath(), type);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kyc_passport, container, false);
        fontImage = view.findViewById(R.id.kvc_img_passport_font);
        TextView fontTip = view.findViewById(R.id.tv_title_img_font);
        holdImage = view.findViewById(R.id.kvc_img_passport_hold);
        confirmButton = view.findViewById(R.id.btn_confirm);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Indices 0, 1 and 2 go to the holding slot, the front slot and the confirm button.
        holdImage.setOnClickListener(new PassportClickListener(this, 0));
        fontImage.setOnClickListener(new PassportClickListener(this, 1));
        fontImage.setLisenter(this);
        holdImage.setLisenter(this);
        confirmButton.setOnClickListener(new PassportClickListener(this, 2));
    }
}
