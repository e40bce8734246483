/*
 * Handles clicks on the reward points screen and picks its action from the clickType fixed at
 * construction. Types 0, 1 and 2 start MainFlutterActivity on the welfare_center route in
 * background mode, with destroy_engine_with_activity set to true. Type 1 adds defaultIndex=1 to
 * the route, while types 0 and 2 build identical intents. Any other type hands the invite link
 * view to Utils.copyText and shows a success toast.
 */
package io.garvotix.exchange.dashboard.pointsystem

import android.content.Intent
import android.view.View

import toast.ToastUtil

import flutter.BackgroundMode

import com.ascendex.exchange.R

import io.garvotix.exchange.core.flutter.MainFlutterActivity
import io.garvotix.exchange.utils.Utils

class RewardClickListener(val fragment: RewardPointsFragment, val clickType:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            1-> {
                val mBackgroundMode = BackgroundMode.background
                // requireContext throws if the fragment is no longer attached when the click
                // arrives.
                val rewardIntent: Intent = Intent(fragment.requireContext(), MainFlutterActivity::class.java)
                    .putExtra("route", "welfare_center?defaultIndex=1")
                    .putExtra("background_mode", mBackgroundMode)
                    .putExtra("destroy_engine_with_activity", true);
                fragment.startActivity(rewardIntent)
            }
            2-> {
                val mBackgroundMode = BackgroundMode.background
                val rewardIntent: Intent =
                    Intent(fragment.requireContext(), MainFlutterActivity::class.java).putExtra(
                        "route",
                        "welfare_center"
                    ).putExtra(
                        "background_mode",
                        mBackgroundMode
                    ).putExtra(
                        "destroy_engine_with_activity", true
                    );
                fragment.startActivity(rewardIntent)
            }
            0-> {
                val mBackgroundMode = BackgroundMode.background
                val rewardIntent: Intent =
                    Intent(fragment.requireContext(), MainFlutterActivity::class.java).putExtra(
                        "route",
                        "welfare_center"
                    ).putExtra(
                        "background_mode",
                        mBackgroundMode
                    ).putExtra(
                        "destroy_engine_with_activity", true
                    );
                fragment.startActivity(rewardIntent)
            }

            else -> {
                // When the invite link text is empty, nothing is copied and no success toast
                // appears.
                if (!fragment.binding.tvInviteLink.text.isNullOrEmpty()){
                    Utils.copyText(fragment.binding.tvInviteLink, fragment.requireContext())
                    ToastUtil.show(fragment.getString(R.string.app_commot_copy_success))
                }
            }
        }
    }
}
