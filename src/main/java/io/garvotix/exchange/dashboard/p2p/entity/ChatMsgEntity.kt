/*
 * Represents one chat message as a Parcelable value. contentType, content, isSend, fromUserId and
 * isSuccess are var, so a message's type, content and delivery state can change after it is built.
 * isSend defaults to 1 and isSuccess to true when they are omitted. The three predicates classify
 * a message by comparing contentType exactly with the companion constants.
 */
package io.garvotix.exchange.dashboard.p2p.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 聊天消息实体
 */
@Parcelize
data class ChatMsgEntity(
    /**
     * 消息id
     */
    val msgId: String,
    /**
     * 订单号
     */
    val orderId: String,
    /**
     * 用户id
     */
    val userId: String,
    /**
     * 用户昵称
     */
    val nickName: String,
    /**
     * 头像背景色
     */
    val headColor: String,
    /**
     * 是否已读
     */
    val isRead: Int,
    /**
     * 消息类型
     * 1: 文本，2: 图片，3: 语音
     */
    var contentType: Int,
    /**
     * 消息来源
     */
    val contentSource: Int,
    /**
     * 消息内容
     */
    var content: String,
    /**
     * 消息发送时间
     */
    val msgSendTime: String,

    var isSend: Int = 1,

    var fromUserId: String,

    val chatType: String,
    /**
     * 是否发送成功
     */
    var isSuccess: Boolean = true
) : Parcelable {

    /**
     * Any contentType outside 1 to 3 makes all three predicates return false.
     */
    companion object {
        /**
         * 文本
         */
        const val CONTENT_TYPE_TXT = 1

        /**
         * 图片
         */
        const val CONTENT_TYPE_IMAGE = 2

        /**
         * 语音
         */
        const val CONTENT_TYPE_VIDEO = 3
    }

    fun isTxt(): Boolean {
        return this.contentType == CONTENT_TYPE_TXT
    }

    /**
     * True only when contentType is 3, which is CONTENT_TYPE_VIDEO.
     */
    fun isAudio(): Boolean {
        return this.contentType == CONTENT_TYPE_VIDEO
    }

    fun isPicture(): Boolean {
        return this.contentType == CONTENT_TYPE_IMAGE
    }

    /**
     * Prints every field, including the full content.
     */
    override fun toString(): String {
        return "ChatMsgEntity(msgId=$msgId, orderId=$orderId, userId=$userId, nickName=$nickName, headColor=$headColor, isRead=$isRead, contentType=$contentType, contentSource=$contentSource, content=$content, msgSendTime=$msgSendTime, isSend=$isSend, fromUserId=$fromUserId, chatType=$chatType, isSuccess=$isSuccess)"
    }


}
