/*
 * Handles click events on the futures poster screen. The constructor's action code picks the
 * toggle: 0 flips the amount toggle, 1 flips the leverage toggle, and any other value flips the
 * price toggle.
 */
package io.garvotix.exchange.balance.ui.future

import android.view.View
import io.garvotix.exchange.databinding.ActivityFuturePaperBinding
import io.reactivex.functions.Consumer

class FuturePaperClickConsumer(
    private val binding: ActivityFuturePaperBinding,
    private val activity: FuturePaperActivity,
    private val action: Int
) : Consumer<Any> {
    override fun accept(o: Any) {
        when (action) {
            0 -> activity.toggleAmountSelection(!binding.amountToggle.isSelected())
            1 -> {
                // Flip the leverage toggle and show its layout only while it is selected
                val selected = !binding.leverageToggle.isSelected()
                // The new state is read from the binding given to the constructor but written to
                // the activity's current binding. If that binding is null, nothing changes and the
                // poster is not re-rendered.
                val activityBinding = activity.binding
                if (activityBinding != null) {
                    activityBinding.leverageToggle.setSelected(selected)
                    val leverageLayout = activityBinding.leverageLayout
                    if (selected) {
                        leverageLayout.setVisibility(View.VISIBLE)
                    } else {
                        // INVISIBLE rather than GONE keeps the layout's space, so the poster does
                        // not shift when leverage is hidden.
                        leverageLayout.setVisibility(View.INVISIBLE)
                    }
                    activity.renderPoster()
                }
            }
            else -> activity.togglePriceSelection(!binding.priceToggle.isSelected())
        }
    }
}
