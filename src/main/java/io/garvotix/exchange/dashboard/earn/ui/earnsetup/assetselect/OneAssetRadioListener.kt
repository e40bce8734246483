/*
 * Re-renders the owning fragment's display from the current text of its earn input whenever the
 * checked radio button changes.
 */
package io.garvotix.exchange.dashboard.earn.ui.earnsetup.assetselect

import android.widget.RadioGroup

class OneAssetRadioListener(val fragment: OneAssetFragment, val type: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (type) {
            0 -> fragment.updateDisplay(fragment.binding.xEdEarnInput.getEditTentContent())
            else -> fragment.updateDisplay(fragment.binding.xEdEarnInput.getEditTentContent())
        }
    }
}
