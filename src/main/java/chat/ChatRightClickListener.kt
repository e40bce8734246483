/*
 * Handles taps on outgoing message rows. Each tap reads the item at the holder's current position
 * through the provider's adapter and returns early when it is null. It then either resends through
 * the activity or hands the item to the preview helper.
 */
package chat

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.dashboard.p2p.entity.ChatMsgEntity

/**
 * 右边消息点击事件
 * 0: 重发事件
 * 其他: 图片点击预览事件
 */
class ChatRightClickListener(
    private val provider: ChatRightProvider,
    private val holder: BaseViewHolder,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val item: ChatMsgEntity? =
                    provider.getAdapter()?.getItem(holder.bindingAdapterPosition) as ChatMsgEntity?
                item ?: return
                val helper = provider.listener
                // Resend submits the same contentType and content again through the activity's
                // chatViewModel with its orderId. The failed entry itself is not touched here.
                helper.activity
                    .run {
                        chatViewModel.sendMessage(item.contentType, item.content, orderId)
                    }
            }
            else -> {
                val item: ChatMsgEntity? =
                    provider.getAdapter()?.getItem(holder.bindingAdapterPosition) as ChatMsgEntity?
                item ?: return
                provider.listener.showImagePreview(item)
            }
        }
    }
}
