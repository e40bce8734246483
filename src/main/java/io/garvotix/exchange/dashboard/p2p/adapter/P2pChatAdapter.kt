/*
 * Chat list adapter that gives each message one of two provider layouts, both sharing one image
 * preview helper.
 */
package io.garvotix.exchange.dashboard.p2p.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import io.garvotix.exchange.dashboard.p2p.ImagePreviewHelper
import io.garvotix.exchange.dashboard.p2p.entity.ChatMsgEntity
import chat.ChatLeftProvider
import chat.ChatRightProvider

class P2pChatAdapter(private val currentUserId: String, helper: ImagePreviewHelper) :
    BaseProviderMultiAdapter<ChatMsgEntity>() {
    init {
        // The providers bind any item; this adapter only ever holds chat messages.
        @Suppress("UNCHECKED_CAST")
        addItemProvider(ChatLeftProvider(helper) as BaseItemProvider<ChatMsgEntity>)
        @Suppress("UNCHECKED_CAST")
        addItemProvider(ChatRightProvider(helper) as BaseItemProvider<ChatMsgEntity>)
    }

    /**
     * Type 1 is returned only for a message with contentSource 2 sent by currentUserId. Every
     * other message, including the user's own messages with another source, gets type 0.
     */
    override fun getItemType(data: List<ChatMsgEntity>, position: Int): Int {
        if (data[position].contentSource == 2) {
            val fromUserId = data[position].fromUserId
            if (currentUserId == fromUserId) return 1
        }
        return 0
    }
}
