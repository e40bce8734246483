/*
 * Handles the three results of the chat's photo flow, picked by the type given at construction: 0
 * is the camera permission, 1 is the take-picture result, and any other value is a picked image
 * URI. The permission branch creates the target file and stores it in the activity's photoFile,
 * and the picture branch uploads that same file. So photoFile must be set before the take-picture
 * result arrives. A denial, cancellation or null result shows a toast instead of uploading.
 */
package io.garvotix.exchange.dashboard.p2p

import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import app.datetime.FileUtils
import com.ascendex.exchange.R
import java.io.File
import toast.ToastUtils

class P2PChatResultCallback(
  private val activity: P2PChatActivity,
  private val type: Int
) : ActivityResultCallback<Any?> {
  override fun onActivityResult(result: Any?) {
    when (type) {
      // Camera permission result: create the target file and start the camera
      0 -> {
        val cameraResult = result as Boolean
        if (cameraResult) {
          // The current time in milliseconds gives each capture its own file name in the app's
          // external pictures directory.
          activity.photoFile = File(
            activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "IMG_" + System.currentTimeMillis() + ".jpg"
          )
          activity.photoFile?.parentFile?.mkdirs()

          val photoURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val authority = "${activity.packageName}.fileprovider"
            FileProvider.getUriForFile(activity, authority, activity.photoFile!!)
          } else {
            Uri.fromFile(activity.photoFile)
          }
          activity.takePictureLauncher?.launch(photoURI)
        } else {
          ToastUtils.showShort(activity.getString(R.string.app_need_carmera_permission))
        }
      }
      // Take picture result
      1 -> {
        val success = result as Boolean
        if (success && activity.photoFile != null) {
          activity.uploadImage(activity.photoFile!!)
        } else {
          ToastUtils.showShort(activity.resources.getString(R.string.app_img_cancel_chose))
        }
      }
      // Picked image result
      else -> {
        val uri = result as Uri?
        if (uri != null) {
          val file = FileUtils.getFileFromUri(activity, uri)
          activity.uploadImage(file)
        } else {
          ToastUtils.showShort(activity.resources.getString(R.string.app_img_cancel_chose))
        }
      }
    }
  }
}
