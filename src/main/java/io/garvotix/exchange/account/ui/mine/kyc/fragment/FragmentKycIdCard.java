/*
 * ID card screen with three photo slots: the front, the back and the user holding the card.
 * Tapping a slot opens the camera-or-album chooser for its type. Once an image is ready it is
 * stored, uploaded at once through the view model and previewed in its slot, and each upload
 * result updates that slot's status. The confirm button submits only when all three batch ids
 * exist, and onTypeSelected uploads a slot's kept file again when that slot calls back.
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

public class FragmentKycIdCard extends BaseUpLoadKycImageFragment implements KycTypeCallback {

    public KycStatusImageView fontImage;

    public KycStatusImageView backImage;

    public KycStatusImageView holdImage;

    public MaterialButton confirmButton;

    @Override
    public void onImageReady(String filePath, C_TYPE type) {
        super.onImageReady(filePath, type);
        viewModel.uploadImage(filePath, type);
        // Any type other than holding or front, in practice ID_CARD_BACK, goes to the back slot.
        if (type == C_TYPE.ID_CARD_HOLD) {
            holdImage.loadImageFile(filePath);
        } else if (type == C_TYPE.ID_CARD_FONT) {
            fontImage.loadImageFile(filePath);
        } else {
            backImage.loadImageFile(filePath);
        }
    }

    @Override
    public void onUploadResult(C_TYPE type, LoadResult result) {
        super.onUploadResult(type, result);
        // Uses the same slot mapping as onImageReady, so a result for any other type updates the
        // back slot.
        if (type == C_TYPE.ID_CARD_HOLD) {
            holdImage.updateStatus(result);
        } else if (type == C_TYPE.ID_CARD_FONT) {
            fontImage.updateStatus(result);
        } else {
            backImage.updateStatus(result);
        }
    }

    @Override
    public void onTypeSelected(C_TYPE type) {
        // Nothing is uploaded if no image was picked for this type or its cached copy is gone.
        File file = imageFiles.get(type);
        if (file != null && file.exists()) {
            viewModel.uploadImage(file.getAbsolutePath(), type);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kyc_id_card, container, false);
        // Kept in fields because onViewCreated and the result callbacks use them later.
        holdImage = view.findViewById(R.id.kvc_img_hold);
        fontImage = view.findViewById(R.id.kvc_img_font);
        TextView fontTip = view.findViewById(R.id.tv_title_img_font);
        backImage = view.findViewById(R.id.kvc_img_back);
        confirmButton = view.findViewById(R.id.btn_confirm);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Indices 0, 1 and 2 open the chooser for the back, front and holding slots, and 3 is the
        // confirm action.
        backImage.setOnClickListener(new IdCardClickListener(this, 0));
        fontImage.setOnClickListener(new IdCardClickListener(this, 1));
        holdImage.setOnClickListener(new IdCardClickListener(this, 2));

        // The slots report back to onTypeSelected through this fragment.
        holdImage.setLisenter(this);
        fontImage.setLisenter(this);
        backImage.setLisenter(this);

        confirmButton.setOnClickListener(new IdCardClickListener(this, 3));
    }

}
