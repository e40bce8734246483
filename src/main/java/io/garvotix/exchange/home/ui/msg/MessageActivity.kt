package io.garvotix.exchange.home.ui.msg

/**
 * The message screen opened from the home page's bell; it is the message centre.
 */
class MessageActivity : MsgCenterActivity()
