/*
 * Binds outgoing messages into item_p2p_chat_right_layout rows as view type 1. Content is filled
 * by contentType and the time is formatted from msgSendTime. isSuccess switches between showing
 * the time and showing the failure and resend controls. Resend and image taps go to
 * ChatRightClickListener, which reads this provider's adapter and listener.
 */
package chat

import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.datetime.DateUtils
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.dashboard.p2p.ImagePreviewHelper
import io.garvotix.exchange.dashboard.p2p.entity.ChatMsgEntity
import java.util.Date

class ChatRightProvider(val listener: ImagePreviewHelper) : BaseItemProvider<Any>() {
    override val itemViewType: Int = 1
    override val layoutId: Int = R.layout.item_p2p_chat_right_layout

    override fun convert(holder: BaseViewHolder, item: Any) {

        val chat = item as ChatMsgEntity
        // Types 2 and 3 both load content into the same image view. Any other type sets no
        // content, so a reused row may keep earlier text or image.
        when (chat.contentType) {
            1 -> {
                holder.setText(R.id.tv_chat_content, chat.content)
            }
            2 -> {
                Glide.with(context)
                    .load(chat.content)
                    .placeholder(R.mipmap.asset_loading_img)
                    .into(holder.getView<ImageView>(R.id.iv_content_img))
            }
            3 -> {
                Glide.with(context)
                    .load(chat.content)
                    .placeholder(R.mipmap.asset_loading_img)
                    .into(holder.getView<ImageView>(R.id.iv_content_img))
            }
        }
        holder.setVisible(R.id.tv_chat_content, chat.isTxt())
        holder.setVisible(R.id.iv_content_img, chat.isPicture())
        // msgSendTime is parsed as epoch milliseconds and formatted with DateUtils.slashMinute.
        holder.setText(
            R.id.tv_time,
            DateUtils.slashMinute.format(Date(chat.msgSendTime.toLong())),
        )
        // 发送失败时显示失败提示和重发按钮，否则显示时间
        holder.setGone(R.id.tv_time, !chat.isSuccess)
        holder.setGone(R.id.tv_send_failed, chat.isSuccess)
        // tv_send_failed and iv_resend share one condition, so they always appear together and
        // never alongside tv_time.
        holder.setGone(R.id.iv_resend, chat.isSuccess)
        // 重发
        holder.getView<ImageFilterView>(R.id.iv_resend)
            .setOnClickListener(ChatRightClickListener(this, holder, 0))
        // A tap on the content image goes to the preview path through type 1. The listener is set
        // on every bind because holders are reused.
        holder.getView<ImageFilterView>(R.id.iv_content_img)
            .setOnClickListener(ChatRightClickListener(this, holder, 1))
    }
}
