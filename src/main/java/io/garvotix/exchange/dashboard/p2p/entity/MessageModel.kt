package io.garvotix.exchange.dashboard.p2p.entity

/**
 * A chat message as pushed by the P2P chat socket: ids of the message, order and sender, the
 * sender's name and avatar colour, the kind of content (ChatMsgEntity.CONTENT_TYPE_*), where it
 * comes from, the content and when it was sent.
 */
data class MessageModel(
    val msgId: String = "",
    val orderId: String = "",
    val userId: String = "",
    val name: String = "",
    val headColor: String? = null,
    val contentType: Int = ChatMsgEntity.CONTENT_TYPE_TXT,
    val contentSource: Int = 0,
    val content: String = "",
    val msgSendTime: String = ""
)
