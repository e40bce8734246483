package io.garvotix.exchange.dashboard

import io.garvotix.exchange.base.entity.LPage
import io.garvotix.exchange.home.ui.msg.LocalMessageCache
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo
import io.garvotix.library.core.language.LanguageUtil
import app.auth.session.UserSession
import java.util.Locale

// Tags the page's messages with user and locale and counts those not yet stored locally.
internal class MessageListCounter(private val model: DashBoardViewModel) :
    (LPage<MessageInfo>) -> Int {

    override fun invoke(page: LPage<MessageInfo>): Int {
        var fetchCount = 0
        page.list?.takeIf {
            it.isNotEmpty()
        }?.let { messageList ->

            var localeSet: String = Locale.ENGLISH.toLanguageTag().lowercase(Locale.getDefault())
            if (LanguageUtil.isSimplifiedChinese() || LanguageUtil.isTraditionalChinese()) {
                localeSet = Locale.SIMPLIFIED_CHINESE.toLanguageTag().lowercase(Locale.getDefault())
            }

            val localMsg = LocalMessageCache.loadByLocale(localeSet)

            messageList.forEach { msg ->
                msg.apply {
                    userId = UserSession.instance.user.userId
                    this.localeSet = localeSet
                }

                if (!localMsg.contains(msg)) {
                    fetchCount++
                }
            }
        }
        return fetchCount
    }

}
