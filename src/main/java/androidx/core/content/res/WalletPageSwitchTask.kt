package androidx.core.content.res

import io.garvotix.exchange.balance.ui.balance.BalanceFragment
import io.garvotix.exchange.main.MainActivity

/**
 * Work posted to a view's queue with its inputs. kind picks the task and the type host must have.
 */
class WalletPageSwitchTask(
    @JvmField val index: Int,
    @JvmField val kind: Int,
    @JvmField val host: Any
) : Runnable {

    /**
     * Kind 3: the wallet tab was opened for one of its pages (0 cash, 1 margin, 2 futures, 3 copy
     * trading, 4 earn). The wallet fragment already attached to the main screen switches to that
     * page; before it is attached there is nothing to switch.
     */
    override fun run() {
        val activity = host as MainActivity
        activity.supportFragmentManager.fragments
            .filterIsInstance<BalanceFragment>()
            .firstOrNull()
            ?.binding
            ?.viewPager
            ?.setCurrentItem(index, false)
    }
}
