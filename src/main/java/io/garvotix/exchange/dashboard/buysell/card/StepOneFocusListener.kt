/*
 * Recolors the outline of one CardAddStepOneFragment input as it gains or loses focus, using the
 * focused divider color while focused and the plain divider color otherwise.
 */
package io.garvotix.exchange.dashboard.buysell.card

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.ascendex.exchange.R

class StepOneFocusListener(private val fragment: CardAddStepOneFragment, private val kind: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        val color = if (hasFocus) ResourcesCompat.getColor(fragment.resources, R.color.x_focused_divider, null)
        else ResourcesCompat.getColor(fragment.resources, R.color.x_divider, null)

        // Kinds 0 to 3 select card number, expiry, security code and first name; any other value,
        // not just 4, falls through to the last-name field.
        when (kind) {
            0 -> fragment.binding.inputCardNum.setBoxStrokeColor(color)
            1 -> fragment.binding.inputExpiration.setBoxStrokeColor(color)
            2 -> fragment.binding.inputSecurityCode.setBoxStrokeColor(color)
            3 -> fragment.binding.inputFirstName.setBoxStrokeColor(color)
            else -> {
                fragment.binding.inputLastName.setBoxStrokeColor(color)
            }
        }

    }
}
