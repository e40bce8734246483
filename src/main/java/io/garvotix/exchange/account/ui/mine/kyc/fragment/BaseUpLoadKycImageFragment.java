/*
 * Keeps, for each KYC image type, the latest picked image and, once its upload succeeds, the
 * server's batch id, and connects the fragment to KycFileUpLoadViewModel. onImageReady records a
 * new image and discards that type's old batch id. onUploadResult, driven by UploadObserver,
 * stores the new id on success. The subclasses shown start the uploads and check that every needed
 * batch id is present.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import io.garvotix.exchange.account.ui.mine.kyc.entity.UploadResultData;
import io.garvotix.exchange.account.ui.mine.kyc.fragment.util.C_TYPE;
import io.garvotix.exchange.account.ui.mine.kyc.viewmodel.KycFileUpLoadViewModel;
import io.garvotix.exchange.utils.Utils;
import app.loadstate.LoadResult;

import java.io.File;
import java.util.HashMap;

public class BaseUpLoadKycImageFragment extends BaseChoseFragment {

    public KycFileUpLoadViewModel viewModel;

    public final HashMap<C_TYPE, File> imageFiles = new HashMap<>();

    /**
     * Holds a type only after a successful upload of its current image; a failed upload leaves the
     * type absent.
     */
    public final HashMap<C_TYPE, String> batchIds = new HashMap<>();


    @Override
    public void onImageReady(String filePath, C_TYPE type) {

        // A replaced image invalidates its earlier batch id until the new upload succeeds.
        if (batchIds.containsKey(type)) {
            batchIds.remove(type);
        }
        imageFiles.put(type, new File(filePath));
    }

    public void onUploadResult(C_TYPE type, LoadResult result) {
        if (result.isSuccess()) {
            UploadResultData data = (UploadResultData) result.data;
            batchIds.put(type, data.batchId);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(KycFileUpLoadViewModel.class);

        // Receives a new 32-character value each time the activity is created.
        viewModel.requestId = Utils.getRandomString(32);

        // Indices 0 to 4 must match the type mapping in UploadObserver's switch, and index 5
        // handles the final submit.
        viewModel.idCardHoldResult.observe(getViewLifecycleOwner(), new UploadObserver(this, 0));
        viewModel.idCardFrontResult.observe(getViewLifecycleOwner(), new UploadObserver(this, 1));
        viewModel.idCardBackResult.observe(getViewLifecycleOwner(), new UploadObserver(this, 2));

        viewModel.passportFrontResult.observe(getViewLifecycleOwner(), new UploadObserver(this, 3));
        viewModel.passportHoldResult.observe(getViewLifecycleOwner(), new UploadObserver(this, 4));

        viewModel.submitResult.observe(getViewLifecycleOwner(), new UploadObserver(this, 5));

    }
}
