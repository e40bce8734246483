package com.ixrerex.core.models

import com.ixrerex.commons.PersistWith
import com.ixrerex.commons.camera.ImageData
import com.ixrerex.core.data.ScanMode
import com.ixrerex.core.model.StaticModel
import com.ixrerex.sdk.enums.IxrerexCredentialPart

/**
 * One part to capture and how; complete once its image has been taken.
 */
@PersistWith("ScanPartModel")
open class ScanPartModel(
    val part: IxrerexCredentialPart,
    val mode: ScanMode
) : StaticModel {
    var image: ImageData? = null

    open fun isComplete(): Boolean = image != null
}
