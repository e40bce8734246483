/*
 * Binds incoming chat messages into item_p2p_chat_left_layout rows. convert casts each item to
 * ChatMsgEntity, then fills the avatar and name and shows the content according to contentType. It
 * also formats the send time and attaches ChatLeftClickListener instances. Those listeners call
 * back into this provider for its adapter and listener, so both must stay reachable from here.
 */
package chat

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.ImageView
import app.datetime.DateUtils
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.dashboard.p2p.ImagePreviewHelper
import io.garvotix.exchange.dashboard.p2p.entity.ChatMsgEntity
import io.garvotix.exchange.utils.StringUtils
import java.util.Date

/**
 * 左边消息布局（对方消息）
 */
class ChatLeftProvider(val listener: ImagePreviewHelper) : BaseItemProvider<Any>() {
    /**
     * This provider uses view type 0, while ChatRightProvider uses 1.
     */
    override val itemViewType: Int = 0
    override val layoutId: Int = R.layout.item_p2p_chat_left_layout

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Any item that is not a ChatMsgEntity throws ClassCastException here.
        val chat = item as ChatMsgEntity

        // Customer-service messages get a fixed "CS" avatar and no name. Otherwise only a
        // non-empty nickname sets the name, the first-letter avatar and a colour derived from the
        // name. A null or empty nickname clears the name and the letter and shows the layout's
        // colour.
        if (chat.contentSource == 1 /* 1: cs */) {
            holder.setText(R.id.tv_name, "")
            holder.setText(R.id.tv_avtar, "CS")
            holder.setBackgroundResource(R.id.ifv_avtar_bg, R.color.theme_color)
        } else {
            // The name, letter and background are reset first because holders are reused. Without
            // this reset, a row could keep a previous message's name or letter.
            holder.setText(R.id.tv_name, "")
            holder.setText(R.id.tv_avtar, "")
            holder.setBackgroundResource(R.id.ifv_avtar_bg, R.color.theme_color)
            chat.nickName?.let {
                if (it.isNotEmpty()) {
                    holder.setText(R.id.tv_name, it)
                    holder.setText(R.id.tv_avtar, "${it.first()}")
                    // Color.parseColor throws IllegalArgumentException if the background string is
                    // not a colour format it accepts.
                    holder.setBackgroundColor(
                        R.id.ifv_avtar_bg,
                        Color.parseColor(StringUtils.getRandomColorByName(it).background)
                    )
                }
            }
        }
        // Visibility follows isTxt and isPicture, while the filling below switches on contentType.
        // A contentType outside 1 to 3 sets no content, so the views keep whatever an earlier bind
        // left in them.
        holder.setVisible(R.id.tv_chat_content, chat.isTxt())
        holder.setVisible(R.id.iv_content_img, chat.isPicture())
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
        // setGone hides fl_video for every type except 3, for example type 2 hides it and type 3
        // shows it.
        holder.setGone(R.id.fl_video, chat.contentType != 3)
        holder.setText(
            R.id.tv_time,
            runCatching {
                // msgSendTime is read as epoch milliseconds. If it is not numeric, for example
                // "abc", toLong throws and the raw string is shown instead.
                DateUtils.slashMinute.format(Date(chat.msgSendTime.toLong()))
            }.getOrElse { chat.msgSendTime },
        )
        // Listeners are replaced on every bind. Each one receives the holder rather than a fixed
        // position, so a click resolves the row's current item.
        holder.getView<ImageView>(R.id.iv_content_img)
            .setOnClickListener(ChatLeftClickListener(this, holder, 0))

        // 视频预览图
        holder.getView<FrameLayout>(R.id.fl_video)
            .setOnClickListener(ChatLeftClickListener(this, holder, 1))
    }
}
