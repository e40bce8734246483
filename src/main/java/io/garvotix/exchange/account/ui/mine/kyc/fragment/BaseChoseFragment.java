/*
 * Base for screens that let the user supply a KYC photo from the camera or from the image gallery.
 * showChooseDialog records the target type in currentType and starts either a camera permission
 * request or a gallery pick. The three launchers registered in onViewCreated deliver their results
 * to ChoseResultCallback, which passes the file to handleSelectedFile. That method checks the
 * extension and size, copies the file into the cache directory under a name chosen from
 * currentType, and gives the path to the subclass through onImageReady.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ascendex.exchange.R;

import app.datetime.FileUtils;
import io.garvotix.exchange.account.ui.mine.kyc.fragment.util.C_TYPE;
import io.garvotix.exchange.base.ui.BaseFragment;
import toast.ToastUtils;

import java.io.File;

public abstract class BaseChoseFragment extends BaseFragment {

    /**
     * Created in onViewCreated, so all three launchers are null until the view exists.
     */
    public ActivityResultLauncher pickContentLauncher;

    public ActivityResultLauncher requestPermissionLauncher;

    public ActivityResultLauncher takePictureLauncher;

    /**
     * Set by showChooseDialog and read later by handleSelectedFile, after the external activity
     * returns.
     */
    public C_TYPE currentType;

    /**
     * 打开照相应用的文件
     */
    public File tempFile;

    public static class PickContent extends ActivityResultContract {
        @Override
        public Intent createIntent(@NonNull Context context, @NonNull Object input) {
            String mimeType = (String) input;
            return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    .setType(mimeType);
        }

        @Override
        public Object parseResult(int resultCode, @Nullable Intent intent) {
            if (intent == null || resultCode != Activity.RESULT_OK) return null;
            return intent.getData();
        }
    }

    /**
     * Returns the name from its first dot onward, so photo.png gives .png and scan.v2.jpg gives
     * .v2.jpg; a name with no dot comes back whole.
     */
    public static String getSuffix(String fileName) {
        String suffix = fileName;
        if (suffix.contains(".")) {
            int startIndex = suffix.indexOf(".");
            suffix = suffix.substring(startIndex);
        }
        return suffix;
    }

    public void showChooseDialog(C_TYPE type) {
        currentType = type;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setItems(new String[]{getResources().getString(R.string.app_mine_choose_take_picture),
                getResources().getString(R.string.app_mine_choose_album)}, (dialogInterface, index) -> {
            switch (index) {
                case 0: {//权限申请
                    // The camera is not opened here; the permission callback opens it once access
                    // is granted.
                    requestPermissionLauncher.launch(Manifest.permission.CAMERA);
                    break;
                }
                case 1:
                    pickContentLauncher.launch("image/*");
                    break;
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }


    public abstract void onImageReady(String filePath, C_TYPE type);

    public void handleSelectedFile(File file) {
        // A missing file is dropped silently, with no message to the user.
        if (!file.exists()) return;
        String filePath = file.getName();

        // Only the ending of the lower-cased name is tested, so PHOTO.JPG passes and a .gif is
        // refused with the picture-type message.
        if (filePath.toLowerCase().endsWith("jpg") || filePath.toLowerCase().endsWith("png") || filePath.toLowerCase().endsWith("jpeg")) {
            // -1 for anything that is not an existing regular file, and -1 always passes the size
            // check.
            long length = FileUtils.isFileExists(file) && file.isFile() ? file.length() : -1;
            // The limit is 4 * 1024 * 1024 = 4,194,304 bytes; a 5,000,000-byte photo is refused
            // with a message containing <=4M.
            if (length > 4 * 1024 * 1024) {
                ToastUtils.showShort(String.format(getString(R.string.app_account_upload_file_size), "<=4M"));
                return;
            }

            File resultFile;
            // Front images of either document are named front, holding images holding, and every
            // other type, including ID_CARD_BACK, back; for example, a.jpg picked for ID_CARD_FONT
            // becomes front.jpg in the cache.
            if (currentType == C_TYPE.ID_CARD_FONT || currentType == C_TYPE.PASSPORT_FONT) {
                resultFile = new File(getContext().getCacheDir() + File.separator + "front" + getSuffix(file.getName()));
            } else if (currentType == C_TYPE.ID_CARD_HOLD || currentType == C_TYPE.PASSPORT_HOLD) {
                resultFile = new File(getContext().getCacheDir() + File.separator + "holding" + getSuffix(file.getName()));
            } else {
                resultFile = new File(getContext().getCacheDir() + File.separator + "back" + getSuffix(file.getName()));
            }

            if (resultFile.exists()) {
                resultFile.delete();
            }
            boolean copyResult = FileUtils.copyFile(file, resultFile);
            // If the copy fails, the original path is passed on instead, so the subclass still
            // receives a path.
            onImageReady(copyResult ? resultFile.getAbsolutePath() : file.getAbsolutePath(), currentType);
        } else {
            ToastUtils.showShort(getString(R.string.app_account_picture_type));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Indices 0, 1 and 2 select the gallery, permission and camera branches of
        // ChoseResultCallback; this runs before the fragment starts, as registerForActivityResult
        // requires.
        pickContentLauncher = registerForActivityResult(new PickContent(), new ChoseResultCallback(this, 0));

        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ChoseResultCallback(this, 1));

        takePictureLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ChoseResultCallback(this, 2));
    }

}
