/*
 * Restyles the collapsing header of one of three screens as its app bar changes state.
 * mActivityType picks the screen: 0 for AirDropActivity, 1 for AscendexEarnActivity, and any other
 * value for TraderDetailActivity. The activity passed in must be of that class, or the cast throws
 * ClassCastException on the first callback. Each update sets colors, visibility, scrim or
 * background directly on that screen's binding. A repeated call with the same state therefore
 * gives the same look.
 */
package booster.card

import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.appbar.AppBarOffsetListener
import com.ascendex.exchange.R
import com.google.android.material.appbar.AppBarLayout
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.home.ui.card.AirDropActivity
import io.garvotix.exchange.home.ui.earn.AscendexEarnActivity
import io.garvotix.exchange.trading.ralvovo.trader.detail.TraderDetailActivity
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.listener.AppBarStateChangeListener

/**
 * The activity is held for the listener's whole lifetime and is cast again on every callback, not
 * once.
 */
class ActionClickListener(@JvmField val activity: BaseActivity, @JvmField val mActivityType: Int) :
    AppBarOffsetListener() {
    /**
     * The state may be null. In every branch a null state falls through to the final else and is
     * styled like an intermediate state.
     */
    override fun onStateChanged(
        appBarLayout: AppBarLayout?,
        state: AppBarStateChangeListener.State?
    ) {
        // Type 0 has three cases. Any state other than expanded or collapsed, including null,
        // shows a transparent scrim and makes the action text INVISIBLE, so it keeps its space.
        if (mActivityType == 0) {
            // Expanded leaves the scrim color as the previous state set it. Collapsed switches to
            // the theme title color and background scrim and removes the header from the layout.
            if (state === AppBarStateChangeListener.State.EXPANDED) {
                (activity as AirDropActivity).binding.tvTitle.setTextColor(activity.getResources().getColor(R.color.white))
                (activity as AirDropActivity).binding.headerView.setVisibility(View.VISIBLE)
                (activity as AirDropActivity).binding.tvAction.setVisibility(View.VISIBLE)
                (activity as AirDropActivity).binding.tvAction.setTextColor(activity.resources.getColor(R.color.white))
            } else if (state === AppBarStateChangeListener.State.COLLAPSED) {
                (activity as AirDropActivity).binding.tvTitle.setTextColor(activity.resources.getColor(R.color.theme_title))
                (activity as AirDropActivity).binding.collapsingToolbar.setContentScrimColor(activity.resources.getColor(R.color.theme_color_bg))
                (activity as AirDropActivity).binding.headerView.setVisibility(View.GONE)
                (activity as AirDropActivity).binding.tvAction.setVisibility(View.VISIBLE)
                (activity as AirDropActivity).binding.tvAction.setTextColor(activity.resources.getColor(R.color.theme_title))
            } else {
                (activity as AirDropActivity).binding.collapsingToolbar.setContentScrimColor(
                    activity.resources.getColor(
                        R.color.transparent
                    )
                )
                (activity as AirDropActivity).binding.tvTitle.setTextColor(activity.resources.getColor(R.color.white))
                (activity as AirDropActivity).binding.headerView.setVisibility(View.VISIBLE)
                (activity as AirDropActivity).binding.tvAction.setVisibility(View.INVISIBLE)
            }
        } else if (mActivityType == 1) {
            // Collapsed gives the content a flat background color. Every other state puts back the
            // theme_corner_top_bg drawable.
            if (state === AppBarStateChangeListener.State.COLLAPSED) {
                (activity as AscendexEarnActivity).binding.contentLayout
                    .setBackgroundColor(activity.resources.getColor(R.color.theme_color_bg, null))
            } else {
                (activity as AscendexEarnActivity).binding.contentLayout
                    .setBackground(
                        ResourcesCompat.getDrawable(
                            activity.resources,
                            R.drawable.theme_corner_top_bg,
                            null
                        )
                    )
            }
        } else {
            // The title shows only when the bar is fully collapsed. Expanded and intermediate
            // states both hide it.
            if (state === AppBarStateChangeListener.State.EXPANDED) {
                (activity as TraderDetailActivity).binding.tvTitle.let {
                    UIUtils.makeGone(it)
                }
            } else if (state === AppBarStateChangeListener.State.COLLAPSED) {
                (activity as TraderDetailActivity).binding.tvTitle.let {
                    UIUtils.makeVisibility(it)
                }
            } else {
                (activity as TraderDetailActivity).binding.tvTitle.let {
                    // This gives the same result as the expanded case, and it also covers a null
                    // state.
                    UIUtils.makeGone(it)
                }
            }
        }
    }
}
