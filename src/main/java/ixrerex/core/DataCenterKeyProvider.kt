package ixrerex.core

import com.ixrerex.sdk.enums.IxrerexDataCenter

/** The encryption key of each data centre. */
interface DataCenterKeyProvider {
    fun configFor(dataCenter: IxrerexDataCenter): AleKeyConfig
}
