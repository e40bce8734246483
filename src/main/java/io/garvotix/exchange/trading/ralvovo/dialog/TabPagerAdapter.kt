/*
 * Supplies the two pages of the balance dialog, creating an input fragment for each position and
 * making the pager's height follow the height each page reports. In the shown setup, both
 * constructor arguments are the same dialog.
 */
package io.garvotix.exchange.trading.ralvovo.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(
    val hostFragment: DialogAdjustBalanceFragment,
    val fragmentParent: DialogAdjustBalanceFragment
) : FragmentStateAdapter(fragmentParent) {

    val fragments: Array<AdjustBalanceInputFragment?> = arrayOfNulls(2) /** 数组Tab个数**/

    /** 创建Fragment **/
    override fun createFragment(position: Int): Fragment {
        // Position 0 is the add page and position 1 the remove page. The traderId is forwarded
        // only when the host has one.
        val isAdd = position == 0
        val traderId = hostFragment.arguments?.getString("traderId")

        val args = Bundle()
        args.putBoolean("isAdd", isAdd)
        traderId?.let { args.putString("traderId", it) }

        val fragment = AdjustBalanceInputFragment()
        fragment.arguments = args
        fragment.onResultCallback = { totalHeight: Int ->
            val currentH = fragmentParent.binding.viewPager.height
            if (currentH != totalHeight) { // 只有在高度变化时才触发动画，避免重复触发
                // Animates the pager from its current height to the reported one over 250 ms, for
                // example from 400 to 600 pixels, setting the height and requesting layout on each
                // frame.
                val anim = ValueAnimator.ofInt(currentH, totalHeight)
                anim.duration = 250L
                anim.setInterpolator(DecelerateInterpolator())
                anim.addUpdateListener { animation: ValueAnimator ->
                    val value = animation.animatedValue as Int
                    fragmentParent.binding.viewPager.layoutParams.height = value
                    fragmentParent.binding.viewPager.requestLayout() // 通知父容器重新测量Layout
                }
                anim.start()
            }
        }
        fragments[position] = fragment
        return fragment
    }

    /** Fragment数量 也就是Tab的数量 **/
    override fun getItemCount(): Int {
        // This must stay 2 to match the fragments array size and the add/remove mapping used in
        // createFragment and selectTab.
        return 2
    }
}
