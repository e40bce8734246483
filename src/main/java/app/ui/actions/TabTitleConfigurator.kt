/*
 * Sets each tab's text from the tabs array at the tab's position. Every tabType value, listed or
 * not, does the same thing, so tabs needs an entry for each position.
 */
package app.ui.actions

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabTitleConfigurator(private val tabs: Array<String>, private val tabType: Int
) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        when(tabType){
            0-> tab.text = tabs[i]
            1-> tab.text = tabs[i]
            2-> tab.text = tabs[i]
            3 -> tab.text = tabs[i]
            4 -> tab.text = tabs[i]
            else -> tab.text = tabs[i]
        }
    }
}
