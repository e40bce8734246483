/*
 * Extension that maps a MessageModel onto a ChatMsgEntity.
 */
package io.garvotix.exchange.dashboard.p2p.entity

/**
 * 转换--解析ws聊天消息转换为聊天消息实体对象
 */
fun MessageModel.toChatMsgEntity(): ChatMsgEntity {
    // Every mapped message gets isRead 1, isSend 0 and chatType ALONE. fromUserId repeats userId,
    // and a null headColor becomes an empty string.
    return ChatMsgEntity(
        msgId = msgId,
        orderId = orderId,
        userId = userId,
        nickName = name,
        headColor = headColor.orEmpty(),
        isRead = 1,
        contentType = contentType,
        contentSource = contentSource,
        content = content,
        msgSendTime = msgSendTime,
        isSend = 0,
        fromUserId = userId,
        chatType = "ALONE"
    )
}
