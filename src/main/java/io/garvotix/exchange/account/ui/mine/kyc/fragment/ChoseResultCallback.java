/*
 * Receives the three activity results started by BaseChoseFragment and picks a branch by the index
 * given at registration: 0 for the gallery pick, 1 for the camera permission, and any other value
 * for the camera capture. A picked image or captured photo goes to handleSelectedFile. When the
 * permission is granted, a new target file is stored in tempFile and the camera is launched with a
 * content Uri to it. A cancel or a denial shows a toast.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment;

import android.net.Uri;
import android.os.Environment;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;

import com.ascendex.exchange.R;

import app.datetime.FileUtils;
import toast.ToastUtils;

import java.io.File;

public final class ChoseResultCallback implements ActivityResultCallback {

    public final int actionIndex;

    public final BaseChoseFragment fragment;

    public ChoseResultCallback(BaseChoseFragment fragment, int actionIndex) {
        this.actionIndex = actionIndex;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (actionIndex) {
            case 0:
                // PickContent returns a null Uri when the user cancels.
                Uri data = (Uri) result;
                if (data != null) {
                    File file = FileUtils.uriToFile(fragment.getContext(), data);
                    fragment.handleSelectedFile(file);
                } else {
                    ToastUtils.showShort(fragment.getResources().getString(R.string.app_img_cancel_chose));
                }
                break;
            case 1:
                Boolean permissionGranted = (Boolean) result;
                if (permissionGranted) {
                    // The file is named from the current time in milliseconds, under temp in the
                    // app's DCIM folder, so each capture goes to a new file.
                    fragment.tempFile = new File(fragment.getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM),
                            "/temp/" + System.currentTimeMillis() + ".jpg");
                    // The camera cannot write into a missing folder, so the parent folder is
                    // created first.
                    if (!fragment.tempFile.getParentFile().exists()) {
                        fragment.tempFile.getParentFile().mkdirs();
                    }
                    //获取文件Uri
                    // The camera writes through the app's file provider: MediaStore takes no path in
                    // the app's own folder on Android 10 and later.
                    Uri uri = FileProvider.getUriForFile(fragment.getContext(), "com.ascendex.exchange.fileprovider", fragment.tempFile);
                    // TakePicture reports back with a Boolean, which the default branch below
                    // handles.
                    fragment.takePictureLauncher.launch(uri);
                } else {
                    ToastUtils.showShort(fragment.getResources().getString(R.string.app_need_carmera_permission));
                }
                break;
            default:
                Boolean pictureSaved = (Boolean) result;
                if (pictureSaved) {
                    // tempFile was set in the permission branch before the camera was launched,
                    // and currentType still holds the type chosen in the dialog.
                    fragment.handleSelectedFile(fragment.tempFile);
                } else {
                    ToastUtils.showShort(fragment.getResources().getString(R.string.app_img_cancel_chose));
                }
                break;
        }
    }
}
