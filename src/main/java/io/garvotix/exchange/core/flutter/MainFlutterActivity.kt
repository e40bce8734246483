/*
 * Hosts a Flutter screen and answers named requests from it with native Android work.
 * configureFlutterEngine opens a message channel named by channelName on the engine's messenger
 * and registers a DelegatingCallback built over this activity. handleMethodCall is the static
 * dispatcher: it takes the activity, the incoming call and a reply object, and switches on the
 * call's name. Requests use the local message cache on an IO thread and reply on the main thread,
 * open native screens and dialogs, log analytics, or return a map of theme, language, account,
 * hosts and HTTP headers. attachBaseContext and applyOverrideConfiguration keep resources in the
 * saved app language while keeping the requested night mode.
 */
package io.garvotix.exchange.core.flutter

import app.analytics.AnalyticsTracker
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import app.callback2.DelegatingCallback
import core.FlutterEngine
import app.websocket.ApiHostProvider
import io.garvotix.exchange.account.ui.invite.dialog.InviteFaceToFaceDialogFragment
import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult
import io.garvotix.exchange.account.ui.invite.fragment.BrokerInviteCodeBottomDailogFragment
import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment
import io.garvotix.exchange.account.ui.login.LoginNavigator
import io.garvotix.exchange.account.ui.mine.kyc.KycNavigator
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.home.ui.msg.LocalMessageCache
import io.garvotix.exchange.home.ui.msg.PostRunnable
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo
import io.garvotix.exchange.main.MainNavigator
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment
import dialog.listeners.ButtonClickCallback
import app.invite2.TextResultCallback
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.library.core.language.LanguageUtil
import io.flutter.embedding.android.FlutterFragmentActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.Serializable
import java.util.Locale
import app.datetime.JsonUtils
import messaging.StandardCodec
import net.landevex.RequestHeaderInterceptor
import app.auth.session.UserSession
import app.messages.AppServices
import toast.ToastUtil as ToastHolder
import app.core.MultiTypeHandler

class MainFlutterActivity : FlutterFragmentActivity() {
    /**
     * The channel built in configureFlutterEngine is registered under this name, so messages
     * arrive only if the Flutter side opens a channel with the same string.
     */
    val channelName = "io.garvotix.channel"

    companion object {

        /**
         * JvmStatic exposes this as a real static method. It takes the activity as a parameter
         * because the companion has no instance of its own, and every screen, dialog and fragment
         * manager call goes through that parameter.
         */
        @JvmStatic
        fun handleMethodCall(
            activity: MainFlutterActivity,
            call: MultiTypeHandler,
            result: MultiTypeHandler
        ) {
            // Only names that reach else get result.replyNull(). Branches like dialog, toast, go_act and
            // invite_broker send no result at all.
            when (call.primary as String?) {

                "finish_flutter" -> {
                    // Closes the host activity and sends no reply.
                    activity.finish()
                }

                "get_version" -> result.replySuccess("获取到原生app的版本3.6.0")
                "option_database" -> {
                    // A null or unknown optionMethod matches none of the branches below, so the
                    // caller receives no reply at all, not even a null one.
                    val optionMethod: String? = call.getValue("optionMethod") as String?
                    val languageTag = if (LanguageUtil.isSimplifiedChinese() || LanguageUtil.isTraditionalChinese()) {
                        Locale.SIMPLIFIED_CHINESE.toLanguageTag().lowercase(Locale.getDefault())
                    } else {
                        Locale.ENGLISH.toLanguageTag().lowercase(Locale.getDefault())
                    }

                    when {
                        optionMethod.equals("deleteExpiredMessageList", true) -> {
                            // Each cache branch follows the same pattern: a dummy item moves the
                            // work onto the IO scheduler, and the reply is posted from the main
                            // thread once the cache call returns.
                            Observable.just(1)
                                .compose(RxSchedulersHelper.io())
                                .map { PostRunnable(languageTag, 0).run() }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    result.replySuccess("删除message成功")
                                }
                        }

                        optionMethod.equals("deleteRedundantAccountMessageList", true) ->{
                            Observable.just(1)
                                .compose(RxSchedulersHelper.io())
                                .map { LocalMessageCache.deleteRedundantAccountMessageList()  }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    result.replySuccess("删除list成功")
                                }
                        }

                        optionMethod.equals("insertMessage", true) -> {
                            // Read on the calling thread before the stream starts, so the IO
                            // lambda only captures the string.
                            val messageJsonStr: String? = call.getValue("message") as String?
                            Observable.just(1)
                                .compose(RxSchedulersHelper.io())
                                .map {
                                    val message = JsonUtils.fromJson2(messageJsonStr, MessageInfo::class.java)
                                    // Tagging the message with the current language lets
                                    // getMessageInfos return it later for the same language only.
                                    message.localeSet = languageTag
                                    LocalMessageCache.insertMessage(message)
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    result.replySuccess("插入message成功")
                                }
                        }

                        optionMethod.equals("insertMessageList", true) -> {
                            val messageListJsonStr: String? = call.getValue("messageList") as String?
                            Observable.just(1)
                                .compose(RxSchedulersHelper.io())
                                .map {
                                    // Every parsed message receives the same language tag before
                                    // the whole list is written in one call.
                                    val messages = JsonUtils.fromJsonList(MessageInfo::class.java, messageListJsonStr)!!
                                    messages.forEach {
                                        it.localeSet = languageTag
                                    }
                                    LocalMessageCache.insertMessageList(messages)
                                }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    result.replySuccess("插入list成功")
                                }
                        }

                        optionMethod.equals("getMessageInfos", true) -> {
                            // Reads only the messages stored under the current language tag.
                            Observable.just(1)
                                .compose(RxSchedulersHelper.io())
                                .map { LocalMessageCache.getMessageInfos(languageTag) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    // An empty string is sent when the cache returns null or an
                                    // empty list, so the caller sees "" instead of "[]".
                                    var messageJsonStr = ""
                                    if (!it.isNullOrEmpty()) {
                                        messageJsonStr = JsonUtils.toJson2(it)
                                    }
                                    result.replySuccess(messageJsonStr)
                                }
                        }
                    }
                }
                "dialog" -> {
                    // No dialog is shown when content is missing. showNow commits the fragment
                    // synchronously, and the confirm button has an empty listener.
                    val content: String? = call.getValue("content") as String?
                    content?.let { text ->
                        SampleDialogFragment().apply {
                            title = "dialog"
                            this.content = text
                            cancelText = "cancel"
                            confirmText = "确定"
                            confirmListener = ButtonClickCallback {}
                        }.showNow(activity.supportFragmentManager, "aaa")
                    }
                }

                "toast" -> {
                    // Shows the text only when content is present, and sends no reply.
                    val content: String? = call.getValue("content") as String?
                    content?.apply {
                        ToastHolder.show(this)
                    }
                }

                "goLuckDropH5" -> {
                    // Opens the lucky-drop web page and sends no reply.
                    WebLinks.openLuckyDrop(activity)
                }

                // 打开web页面
                "open_web_page" -> {
                    // pageUrl and title come from the argument map. The title may be null, and the
                    // reply is sent right after the start call returns.
                    val params = call.secondary as? Map<*, *>
                    val url = params?.get("pageUrl")
                    val title = params?.get("title") as String?

                    BridgeWebViewActivity.start(activity, url as String, title, false)

                    result.replySuccess("已启动web页面")
                }

                // flutter页面跳转
                "go_act" -> {
                    val params = call.secondary as? Map<*, *>
                    // A missing or non-string action becomes "", which matches no branch below, so
                    // nothing opens.
                    val action = (params?.get("action") as? String).orEmpty()

                    when (action) {
                        "login" -> LoginNavigator.start(activity, 0)
                        "kyc" -> KycNavigator.start(activity)
                        "account_cash" -> {
                            // Logged-in users go straight to wallet sub-page 0. Everyone else is
                            // sent to login with request value 300.
                            if (UserSession.instance.isLoggedIn())
                                MainNavigator.openWalletSubPage(activity, 0)
                            else
                                LoginNavigator.start(activity, 300)
                        }

                        "help_center" -> WebLinks.openHelpCenter(activity)
                        "deposit" -> CoinListActivity.start(activity, CoinListActivity.FromPage.FROM_DEPOSIT, null)

                        "spot_trade" -> {
                            // Spot and margin both open on the BTC/USDT pair on the buy side.
                            // Futures passes a null pair together with the FUTURES type.
                            MainNavigator.openTradeWithCoin(activity, CoinNameBean("BTC/USDT", TradingType.BUY))
                        }

                        "margin_trade" -> {
                            MainNavigator.openTradeWithCoin(
                                activity,
                                CoinNameBean("BTC/USDT", TradingType.BUY, ExchangeType.MARGIN)
                            )
                        }

                        "future_trade" -> {
                            MainNavigator.openTradeWithCoin(activity, CoinNameBean(null, TradingType.BUY, ExchangeType.FUTURES))
                        }

                        "invite" -> {
                            BMApplication.getInstance()
                            // The invite action only triggers a user-info fetch with this
                            // activity. No invite dialog is opened here.
                            BMApplication.fetchUserInfo(activity)
                        }
                    }
                }

                // 原生页面推荐经纪商
                "invite_broker" -> {
                    val paramsMap = call.secondary as? Map<*, *>
                    // index picks the dialog style: "1" for the bottom sheet and "2" for
                    // face-to-face, as handled in showInviteDialog.
                    val style = paramsMap?.get("index") as String?
                    val code = paramsMap?.get("broker_code") as String?
                    val brokerInviteCodeListStr = paramsMap?.get("broker_invite_code_list") as String?
                    if (code.isNullOrEmpty()) {
                        // With no code given, the user chooses one from the list passed in as a
                        // JSON string. A null or empty list shows nothing.
                        val brokerInviteCodeList = JsonUtils.fromJsonList(BrokerInviteCodeListResult::class.java, brokerInviteCodeListStr)
                        if (!brokerInviteCodeList.isNullOrEmpty()) {
                            val brokerInviteCodeBottomDialog =
                                BrokerInviteCodeBottomDailogFragment()
                            val arguments = Bundle()
                            arguments.putSerializable("brokerInviteCodeList", brokerInviteCodeList as Serializable)
                            brokerInviteCodeBottomDialog.arguments = arguments
                            // The chosen code is used only when it is non-empty. It then goes to
                            // the same dialog path as a code that was passed in directly.
                            brokerInviteCodeBottomDialog.listener =
                                TextResultCallback { listener ->
                                    if (!listener.isNullOrEmpty()) activity.showInviteDialog(style, listener)
                                }
                            brokerInviteCodeBottomDialog.show(activity.supportFragmentManager, "BrokerInviteCodeBottomDailogFragment")
                        }
                    } else {
                        // A given code is saved to the session first, so it persists before the
                        // dialog is shown.
                        UserSession.saveInviteCode(code)
                        activity.showInviteDialog(style, code)
                    }
                }


                "firebase_logEvent" -> {
                    val params = call.secondary as Map<*, *>?
                    params?.apply {
                        // name is required, and a missing one throws. It is also copied into the
                        // bundle with every other entry. Any non-string key throws, and other
                        // values are stored as their string form.
                        val eventName = params["name"]!! as String
                        // A null value is stored as a null string under its key, not skipped.
                        val bundle = Bundle()
                        params.forEach { (key, value) ->
                            bundle.putString(key as String?, value?.toString())
                        }
                        AnalyticsTracker.logEventWithBundle(bundle, eventName)
                    }
                }

                "firebase_screen" -> {
                    // The screen name gets a fixed prefix. For example, name "home" is logged as
                    // "Flutter_home", with "home" as the second argument.
                    val name: String? = call.getValue("name") as String?
                    val screenName = "Flutter_$name"

                    AnalyticsTracker.logScreenView(screenName, name!!)
                }

                "getConfig" -> {
                    // 配置
                    val config = LinkedHashMap<String, Any>()

                    // 1. 夜间 白天模式
                    val nightModel =
                        AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
                    // "1" is reported only when the default night mode is explicitly
                    // MODE_NIGHT_YES. Following the system or an unset mode reports "0" even when
                    // the device is dark.
                    config["night"] = if (nightModel) "1" else "0"

                    // 2. 语言
                    val locale = LanguageUtil.getLanguageCode()
                    config["locale"] = locale

                    // 3. Account 信息
                    val isLogin = UserSession.instance.isLoggedIn()
                    // Stored as a Boolean, unlike night, which is a "1"/"0" string.
                    config["isLogin"] = isLogin

                    // Account fields are present only when logged in, so a logged-out config has
                    // no account, uid, groupId, userId or userName keys.
                    if (isLogin) {
                        config["account"] = UserSession.instance.getDisplayName()   // account
                        config["uid"] = UserSession.instance.getUser().uid    // uid
                        config["groupId"] = UserSession.getAccountGroupId()  // 组id
                        config["userId"] = UserSession.instance.getUser().userId  // userId
                        config["userName"] = UserSession.instance.getUser().usernameOriginal  // 登录名
                    }

                    // 4. 域名
                    val host = ApiHostProvider.getInstance().nowHost
                    val h5host = ApiHostProvider.getInstance().currentH5WebUrl
                    config["host"] = host
                    config["h5host"] = h5host

                    // 5. Header
                    val headMap = HashMap<String, String?>()
                    // The app language code is sent both as locale and as language.
                    headMap["content-type"] = "application/json;charset:utf-8"
                    headMap["locale"] = locale
                    headMap["language"] = locale
                    val token = UserSession.instance.authorization
                    // Authorization is added only for a non-empty token, so logged-out requests
                    // carry no such header.
                    if (!TextUtils.isEmpty(token)) {
                        headMap["Authorization"] = token
                    }

                    // Brand and model are joined by a dash. For example, brand "Google" and model
                    // "Pixel 7" give "Google-Pixel 7".
                    val agentType = "${Build.BRAND}-${Build.MODEL}"
                    headMap["Agent-Type"] = agentType
                    headMap["flavor"] = "GooglePlay"
                    headMap["ExchVer"] = "3.6.0"
                    headMap["Platform"] = "android-GooglePlay"
                    headMap["Connection"] = "keep-alive"

                    // Only the trailing ")locale=<locale>" is checked. A change in device locale,
                    // which fills the part inside the parentheses, does not trigger a rebuild
                    // while the app language stays the same.
                    if (TextUtils.isEmpty(RequestHeaderInterceptor.userAgent)
                        || !RequestHeaderInterceptor.userAgent.endsWith(")locale=$locale")) {
                        // Kept in the shared static field and rebuilt when the language changes.
                        // Shape:
                        // "Exch/3.6.0(Android;<release>;<brand>-<model>;en-US)locale=<locale>".
                        RequestHeaderInterceptor.userAgent = StringBuilder().run {
                            append("Exch/3.6.0(Android;")
                            append(Build.VERSION.RELEASE)
                            append(";")
                            append(Build.BRAND)
                            append("-")
                            append(Build.MODEL)
                            append(";")
                            // This is the device default locale, which can differ from the app
                            // language code appended after the parenthesis.
                            append(Locale.getDefault().toLanguageTag())
                            append(")locale=${locale}")
                            toString()
                        }
                    }
                    // Read back from the static field, so the header matches whatever value is
                    // currently stored there.
                    headMap["User-Agent"] = RequestHeaderInterceptor.userAgent

                    val cookie = UserSession.instance.cookie
                    if (!TextUtils.isEmpty(cookie)) {
                        // The language cookie always comes first. For example, locale "en" with
                        // cookie "a=b" gives "locale=en;a=b", and with no cookie gives
                        // "locale=en;".
                        headMap["Cookie"] = "locale=$locale;$cookie"
                    } else {
                        headMap["Cookie"] = "locale=$locale;"
                    }
                    config["header"] = headMap
                    // The config map, including the nested header map, is sent as one reply.
                    result.replySuccess(config)
                }

                else -> result.replyNull()
            }
        }
    }

    /**
     * Only index "1" or "2" shows a dialog. Any other value, including null, does nothing. The
     * code is passed to the dialog's factory unchanged.
     */
    fun showInviteDialog(index: String?, code: String?) {
        if (index == "1") {
            InviteBottomDialogFragment.newInstance(code)
                .show(supportFragmentManager, "InviteBottomDialogFragment")
        } else if (index == "2") {
            InviteFaceToFaceDialogFragment.newInstance(code)
                .show(supportFragmentManager, "InviteFaceToFaceDialogFragment")
        }
    }

    /**
     * The base implementation runs first so its engine setup is kept, and then the app's own
     * channel is added on the same messenger.
     */
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        // 获取 DartExecutor
        val dartExecutor = flutterEngine.dartExecutor

        // 创建一个 MethodChannel
        val methodChannel = AppServices(
            dartExecutor.binaryMessenger,
            channelName,
            StandardCodec.INSTANCE,
            null
        )

        // 设置 MethodCallHandler
        methodChannel.registerMessageHandler(DelegatingCallback(this, 7))
    }


    /**
     * The incoming override is overwritten with the base context's configuration, which carries
     * the language set in attachBaseContext, and then its own uiMode is put back. Only the night
     * or day choice survives from the override.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Resources are wrapped in a context for the saved app language, so strings follow the in-app
     * choice and not the device language.
     */
    override fun attachBaseContext(newBase: Context?) {
        val languageTag = LanguageUtil.getSavedLanguageTag(newBase)
        val updatedResContext = LanguageUtil.createLocaleContext(newBase, languageTag)
        super.attachBaseContext(updatedResContext)
    }
}
