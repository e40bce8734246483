/*
 * Handles two kinds of event for AddCollectWayDialogFragment: a tap on an item's child view in a
 * payment list, and an activity result, with the `action` given at construction choosing how the
 * result is read. A tap first stores the tapped PaymentInfoValue on the fragment, and the upload
 * row then offers a choice between camera and album. The permission-result branch creates the
 * target file, keeps it in `fragment.imageFile` and starts the camera. The capture branch later
 * reads that same field to upload. So the permission callback must run before the capture
 * callback, or the capture finds no file.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import io.garvotix.exchange.account.ui.mine.kyc.fragment.ImagePickerClickListener
import io.garvotix.exchange.dashboard.p2p.entity.PaymentInfoValue
import app.datetime.FileUtils
import toast.ToastUtils
import java.io.File

class AddCollectWayCallback(private val fragment: AddCollectWayDialogFragment,
    private val action: Int) : OnItemChildClickListener, ActivityResultCallback<Any?> {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Set before the view id is checked, so a tap on any child view changes the current
        // payment value. The safe cast leaves it null when the item is not a PaymentInfoValue.
        fragment.currentPaymentValue = adapter.data[position] as? PaymentInfoValue
        when (view.id) {
            R.id.ll_upload_file -> {
                // The position of each label in this array is the index the listener below
                // receives: 0 for taking a picture and 1 for the album.
                val strArr = arrayOf(fragment.requireContext().resources.getString(R.string.app_mine_choose_take_picture),
                    fragment.requireContext().resources.getString(R.string.app_mine_choose_album))
                val builder = AlertDialog.Builder(fragment.requireContext())
                builder.setItems(strArr, ImagePickerClickListener(fragment, 1))
                builder.create().show()
            }
            else -> Unit
        }
    }

    // action 1: image picked from the album, 2: camera permission result, otherwise: picture taken
    override fun onActivityResult(result: Any?) {
        when (action) {
            1 -> {
                // A null result, meaning nothing was picked, takes the else branch and only shows
                // the cancel toast.
                val uri = result as Uri?
                if (uri != null) {
                    val fileFromUri: File =
                        FileUtils.getFileFromUri(fragment.requireActivity(), uri)
                    fragment.uploadImage(fileFromUri)
                } else {
                    ToastUtils.showShort(fragment.resources.getString(R.string.app_img_cancel_chose))
                }
            }
            2 -> {
                if (result as Boolean) {
                    // Each capture gets a fresh name such as IMG_<currentTimeMillis>.jpg in the
                    // app's external pictures directory, so an earlier photo is not overwritten.
                    val imgFile = File(fragment.requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "IMG_${System.currentTimeMillis()}.jpg")
                    // Kept on the fragment because the capture result arrives in a different
                    // callback, the else branch, which uploads this file.
                    fragment.imageFile = imgFile
                    // Creates the pictures directory if it is absent. The result is not checked.
                    imgFile.parentFile?.mkdirs()
                    val uriForFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileProvider.getUriForFile(fragment.requireActivity(),
                            fragment.requireActivity().packageName + ".fileprovider",
                            fragment.imageFile!!)
                    } else {
                        Uri.fromFile(fragment.imageFile)
                    }
                    // If the launcher is null, nothing is launched and no message is shown.
                    fragment.takePictureLauncher?.launch(uriForFile)
                } else {
                    ToastUtils.showShort(fragment.getString(R.string.app_need_carmera_permission))
                }
            }
            else -> {
                // True means the camera saved a picture to the Uri it was given. A null
                // `imageFile`, or false, both end in the cancel toast.
                if (result as Boolean) {
                    fragment.imageFile?.let { file ->
                        fragment.uploadImage(file)
                    } ?: run {
                        ToastUtils.showShort(fragment.resources.getString(R.string.app_img_cancel_chose))
                    }
                } else {
                    ToastUtils.showShort(fragment.resources.getString(R.string.app_img_cancel_chose))
                }
            }
        }
    }
}
