/*
 * Starts the full-screen capture activity that matches the camera's configured orientation.
 * Liveness capture with a supplied surface texture throws NotImplementedError before any intent is
 * built; otherwise the orientation selects one of four activity classes.
 */
package com.jallelor.sdk.camera2

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import com.jallelor.sdk.claim.AssuranceType
import com.jallelor.sdk.camera.CameraOptions
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.impl.ui.FullLandscapeActivity
import com.jallelor.sdk.impl.ui.FullPortraitActivity
import com.jallelor.sdk.impl.ui.FullReverseLandscapeActivity
import com.jallelor.sdk.impl.ui.FullReversePortraitActivity
import com.jallelor.sdk.launcher.ActivityLauncher
import com.jallelor.sdk.utils.BaseCoroutineScope

internal class OrientedActivityLauncher(
    private val context: Context,
    private val options: CameraOptions,
    private val surfaceTexture: SurfaceTexture?
) : BaseCoroutineScope(), ActivityLauncher {

    override fun launch(assuranceType: AssuranceType) {
        if (assuranceType == AssuranceType.LIVENESS && surfaceTexture != null) throw NotImplementedError()

        // The when expression covers all four orientations without an else, so adding an
        // orientation stops compilation until a branch is added.
        val intent = when (options.cameraInfo.orientation) {
            Orientation.PORTRAIT -> Intent(context, FullPortraitActivity::class.java)
            Orientation.LANDSCAPE -> Intent(context, FullLandscapeActivity::class.java)
            Orientation.REVERSE_PORTRAIT -> Intent(context, FullReversePortraitActivity::class.java)
            Orientation.REVERSE_LANDSCAPE -> Intent(context, FullReverseLandscapeActivity::class.java)
        }
        // NEW_TASK lets startActivity succeed when the held context is not an Activity, such as an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
