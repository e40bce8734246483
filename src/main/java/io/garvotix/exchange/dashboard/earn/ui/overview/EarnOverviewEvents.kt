package io.garvotix.exchange.dashboard.earn.ui.overview

import io.garvotix.exchange.dashboard.earn.entity.EarnMyAssetsItemConvert
import org.greenrobot.eventbus.EventBus

/** The event bus the earn overview posts to. */
object BusUtil {
    @JvmField
    val element: EventBus = EventBus.getDefault()
}

/** Asks the earn dashboard to show the product list instead of the user's holdings. */
class SwitchEarningFragmentEvent

/** Asks the earn dashboard to show the products of the tapped holding. */
data class EarnSwitchToProductListFragmentEvent(val item: EarnMyAssetsItemConvert)
