/*
 * Opens a discover web page in the bridge web view when part of a content card is tapped. The URL
 * joins the web host, the current language code and a discover path, then appends a final segment
 * taken from the item.
 */
package io.garvotix.exchange.dashboard.discover

import android.view.View
import app.websocket.ApiHostProvider
import io.garvotix.exchange.dashboard.entity.discover.DiscoverInfo
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.library.core.language.LanguageUtil

class DiscoverContentClickListener(private val fragment: FragmentDiscoverContent, private val info: DiscoverInfo, private val action: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(action){
            0->{
                val link    =  info.category.name
                val host    =  ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode() +"/discover/"
                BridgeWebViewActivity.start(fragment.requireActivity(), host+link, link,false)
            }
            else->{
                // Any other action uses the item slug under the detail path instead, and that same
                // segment is passed as the third start argument.
                val link    =  info.slug
                val host    =  ApiHostProvider.getInstance().getWebHost() + LanguageUtil.getLanguageCode()+"/discover/detail/"
                BridgeWebViewActivity.start(fragment.requireActivity(), host+link, link,false)
            }
        }
    }
}
