/*
 * Shows a chat image message in a preview dialog, passing the message content to the dialog as its
 * image URL under the "imgUrl" argument.
 */
package io.garvotix.exchange.dashboard.p2p

import android.os.Bundle
import io.garvotix.exchange.dashboard.p2p.dialog.ChatImagePreviewDialogFragment
import io.garvotix.exchange.dashboard.p2p.entity.ChatMsgEntity

class ImagePreviewHelper(val activity: P2PChatActivity) {
  fun showImagePreview(item: ChatMsgEntity) {
    val args = Bundle()
    args.putString("imgUrl", item.content)
    val dialog = ChatImagePreviewDialogFragment().apply {
      arguments = args
    }
    dialog.show(activity.supportFragmentManager, "image_preview_dialog")
  }
}
