package ixrerex.core

import com.ixrerex.sdk.enums.IxrerexDataCenter

class DataCenterKeys : DataCenterKeyProvider {

    private val euKeys = AleKeyConfig(
        AleRegionKeys.eu(),
        AleKeys.ALE_KEY_ID_EU,
        AleKeys.ALE_PUBLIC_KEY_EU
    )

    private val usKeys = AleKeyConfig(
        AleRegionKeys.us(),
        AleKeys.ALE_KEY_ID_US,
        AleKeys.ALE_PUBLIC_KEY_US
    )

    private val sgKeys = AleKeyConfig(
        AleRegionKeys.sg(),
        AleKeys.ALE_KEY_ID_SG,
        AleKeys.ALE_PUBLIC_KEY_SG
    )

    /**
     * Exhaustive over IxrerexDataCenter, so adding a data center stops compilation until its key
     * config is mapped here.
     */
    override fun configFor(dataCenter: IxrerexDataCenter): AleKeyConfig = when (dataCenter) {
        IxrerexDataCenter.EU -> euKeys
        IxrerexDataCenter.US -> usKeys
        IxrerexDataCenter.SG -> sgKeys
    }

}
