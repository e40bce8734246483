/*
 * Handles taps on incoming message rows by looking up the message and passing it to the provider's
 * preview helper or opening a video dialog. The listener stores no message of its own. It reads
 * the item from the provider's adapter at click time, and the provider also supplies the
 * ImagePreviewHelper and its activity.
 */
package chat

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import io.garvotix.exchange.dashboard.p2p.P2pTypeToken
import io.garvotix.exchange.dashboard.p2p.dialog.ChatVideoPreviewDialogFragment
import io.garvotix.exchange.dashboard.p2p.entity.ChatMsgEntity
import io.garvotix.exchange.dashboard.p2p.entity.VideoContent

/**
 * 左边消息点击事件
 * 0: 图片点击预览事件
 * 其他: 视频点击预览事件
 */
class ChatLeftClickListener(
    private val provider: ChatLeftProvider,
    private val holder: BaseViewHolder,
    private val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The holder's bindingAdapterPosition is read on click, so a recycled row resolves
                // to the message it shows now. A null adapter yields null and the tap does
                // nothing.
                val item: ChatMsgEntity? =
                    provider.getAdapter()?.getItem(holder.bindingAdapterPosition) as ChatMsgEntity?
                item?.let {
                    provider.listener.showImagePreview(it)
                }
            }
            else -> {
                val item: ChatMsgEntity? =
                    provider.getAdapter()?.getItem(holder.bindingAdapterPosition) as ChatMsgEntity?
                item ?: return
                val helper = provider.listener
                // 视频预览
                try {
                    // Content is parsed as a JSON list of VideoContent and only the first entry is
                    // used. An empty list or a null url opens nothing, and any exception from
                    // parsing or showing is caught and dropped.
                    val typeToken = P2pTypeToken().type
                    (Gson().fromJson<List<VideoContent>>(item.content, typeToken)
                        .firstOrNull())?.let {
                        val mVideoUrl: String =
                            it.url ?: return@let
                        val mActivity = helper.activity
                        val mArguments = Bundle()
                        mArguments.putString("videoUrl", mVideoUrl)
                        val mChatVideoPreviewDialogFragment = ChatVideoPreviewDialogFragment()
                        mChatVideoPreviewDialogFragment.arguments = mArguments
                        // The url reaches the dialog only through its arguments under the key
                        // videoUrl. The dialog is shown on the helper activity's support fragment
                        // manager.
                        mChatVideoPreviewDialogFragment.show(
                            mActivity.supportFragmentManager,
                            "video_preview_dialog",
                        )
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
