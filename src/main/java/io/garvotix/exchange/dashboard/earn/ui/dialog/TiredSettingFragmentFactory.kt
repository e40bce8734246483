/*
 * Builds an AboutTiredSettingFragment whose arguments Bundle carries the base asset under
 * "baseAsset" and the input data as a Parcelable under "tieredSetting".
 */
package io.garvotix.exchange.dashboard.earn.ui.dialog

import android.os.Bundle

object TiredSettingFragmentFactory {
    fun newInstance(baseAsset: String, data: AboutTiredSettingFragment.InputData): AboutTiredSettingFragment {
        val args = Bundle()
        val fragment = AboutTiredSettingFragment()
        args.putString("baseAsset", baseAsset)
        args.putParcelable("tieredSetting", data)
        fragment.arguments = args
        return fragment
    }
}
