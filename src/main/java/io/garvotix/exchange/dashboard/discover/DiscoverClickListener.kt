/*
 * Handles a tap on a discover screen control by opening one of two web links from the fragment's
 * host activity, chosen by the action number fixed at construction.
 */
package io.garvotix.exchange.dashboard.discover

import android.view.View
import io.garvotix.exchange.core.configcache.WebLinks

/**
 * action 0: Discover center
 * other actions: Help center
 * */

class DiscoverClickListener(private val fragment: FragmentDiscover, private val action : Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            // requireActivity throws if the fragment is no longer attached when the click arrives.
            0-> WebLinks.openDiscover(fragment.requireActivity())
            else-> WebLinks.openHelpCenter(fragment.requireActivity())
        }
    }
}
