/*
 * Turns a tap in the chat's photo-source dialog into an action by item index: 0 asks for the
 * camera permission and 1 opens the picker for any image type.
 */
package io.garvotix.exchange.dashboard.p2p

import android.Manifest
import android.content.DialogInterface

class P2PChatDialogClickListener(
  private val activity: P2PChatActivity
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    when (which) {
      TAKE_PHOTO -> {
        // The launcher is nullable, so if it is unset the tap does nothing.
        activity.requestPermissionLauncher?.launch(Manifest.permission.CAMERA)
      }
      SELECT_PHOTO -> {
        activity.pickImageLauncher.launch("image/*")
      }
    }
  }

  companion object {
    private const val TAKE_PHOTO = 0
    private const val SELECT_PHOTO = 1
  }

}
