/*
 * Sends a dialog's camera-or-gallery choice to the activity-result launchers of the fragment that
 * showed the dialog. The kind field decides which of two fragment types the host is cast to. The
 * clicked item index then chooses between requesting the camera permission and opening the content
 * picker for images.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import android.Manifest
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import io.garvotix.exchange.dashboard.p2p.dialog.AddCollectWayDialogFragment

/**
 * Handles the camera / gallery choice of a dialog; [kind] 0 serves a [BaseChoseFragment],
 * any other value an [AddCollectWayDialogFragment].
 */
class ImagePickerClickListener(
    host: Fragment,
    kind: Int,
): DialogInterface.OnClickListener {

    val host: Fragment
    val kind: Int

    init {
        this.kind = kind
        this.host = host

    }
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind is 0 and the host is not a
                // BaseChoseFragment.
                val fragment = host as BaseChoseFragment
                when (which) {
                    // Index 0 asks for the camera permission and index 1 opens the image picker;
                    // any other index does nothing. A null launcher also makes the tap do nothing.
                    0 -> fragment.requestPermissionLauncher?.launch(Manifest.permission.CAMERA)
                    1 -> fragment.pickContentLauncher?.launch("image/*")
                }
            }
            else -> {

                // Every kind other than 0 comes here, so the host has to be an
                // AddCollectWayDialogFragment or the cast throws.
                val fragment = host as AddCollectWayDialogFragment

                when (which) {
                    0 -> fragment.permissionLauncher?.launch(Manifest.permission.CAMERA)
                    1 -> fragment.pickMedia.launch("image/*")
                }
            }
        }
    }

}
