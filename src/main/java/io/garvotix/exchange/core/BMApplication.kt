/*
 * Sets up the exchange app's Application object: it applies the saved language and a fixed font
 * scale to resources, and wraps one system service binder through reflection before startup.
 * `onCreate` sets the shared instance first, then only in the process named "com.example.exchange"
 * loads caches, the router, networking, theme, analytics and the install referrer; every process
 * then sets up JPush. The application-wide state it exposes (view models, the activity stack,
 * foreground flags and `appScope`) is read by the companion helpers and by `delayGo`, which routes
 * deep links to the last activity in `activityStack`.
 */
package io.garvotix.exchange.core

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import cn.jiguang.privates.core.api.Address
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.IRouteRoot
import com.alibaba.android.arouter.launcher.ARouter
import cn.jiguang.privates.core.api.JCorePrivatesApi
import cn.jiguang.privates.push.api.JPushPrivatesApi
import com.ascendex.exchange.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import app.api.AccountApi
import app.api.MainApi
import app.http.RetrofitFactory
import app.callback.SwitchCallback
import app.cache.ConfigCacheRegistry
import app.cache.PresenterLifecycle
import app.auth.session.UserSession
import app.analytics.CacheHolder
import app.analytics.InstallReferrerHandler
import app.binder.BinderInvocationHandler
import app.deeplink.DeepLinkHandler
import app.websocket.ApiHostProvider
import install.referrer.InstallReferrerClient as ReferrerClient
import theme.drawables.DarkDrawableStyle
import toast.ToastUtil
import io.garvotix.exchange.account.ui.login.linkaccount.LinkEmailSubscriber
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.core.logcatch.room.AppDatabase
import io.garvotix.exchange.home.ui.nup.alert.AlertViewModel
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.utils.ProcessUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.refresh.RefreshIndicator
import io.garvotix.library.core.BaseCoreApplication
import io.garvotix.library.core.language.LanguageArray
import io.garvotix.library.core.language.LanguageUtil
import io.reactivex.plugins.RxJavaPlugins
import java.lang.reflect.Proxy
import java.util.HashMap
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.database.LogInfoDao
import org.json.JSONObject

class BMApplication : BaseCoreApplication() {
    /**
     * Built on first access and then kept, so every caller shares one view model bound to the
     * application for the process's lifetime.
     */
    private val marketAllViewModelLazy = lazy { MarketAllViewModel(this) }
    private val alertViewModelLazy = lazy { AlertViewModel(this) }

    /**
     * Each read asks `AppDatabase.getInstance` again for the DAO rather than storing it in a
     * field.
     */
    val logInfoDao: LogInfoDao
        get() = AppDatabase.getInstance(this).logInfoDao()

    val alertViewModel: AlertViewModel
        get() = alertViewModelLazy.value

    val marketAllViewModel: MarketAllViewModel
        get() = marketAllViewModelLazy.value

    override fun attachBaseContext(base: Context) {
        // The locale context is built before `super.attachBaseContext`, so the application's base
        // context already uses the saved language tag.
        val languageTag = LanguageUtil.getSavedLanguageTag(base)
        val context = LanguageUtil.createLocaleContext(base, languageTag)
        super.attachBaseContext(context)
        try {
            val serviceManagerClass = Class.forName("android.os.ServiceManager")
            val getServiceMethod = serviceManagerClass.getMethod("getService", String::class.java)
            val sCacheField = serviceManagerClass.getDeclaredField("sCache")
            sCacheField.isAccessible = true

            @Suppress("UNCHECKED_CAST")
            val originalCache = sCacheField.get(null) as MutableMap<Any, Any>
            // The copy keeps every entry of the original cache, so other service lookups still
            // find their cached binders once the map is swapped in.
            val newCache = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ArrayMap<Any, Any>().apply { putAll(originalCache) }
            } else {
                HashMap(originalCache)
            }
            // The real binder for "activity_task" is fetched first so the proxy can hand calls on
            // to it through `BinderInvocationHandler`.
            val originalBinder = getServiceMethod.invoke(null, "activity_task") as IBinder

            val proxy = Proxy.newProxyInstance(
                serviceManagerClass.classLoader,
                arrayOf(IBinder::class.java),
                BinderInvocationHandler(originalBinder)
            ) as IBinder
            (newCache as MutableMap<Any, Any>)["activity_task"] = proxy
            // The static field is replaced with the new map instead of editing the original one in
            // place.
            sCacheField.set(null, newCache)
        } catch (e: Exception) {
            // Any reflection failure, such as a missing class, method or field, is only printed,
            // and startup goes on with the unchanged cache.
            e.printStackTrace()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val savedTag = LanguageUtil.getSavedLanguageTag(this)
        // A saved tag that is not a key of `localeMap` falls back to English, so resources are
        // never updated to an unknown locale.
        val targetTag =
            if (LanguageUtil.localeMap.containsKey(savedTag)) savedTag else LanguageArray.ENGLISH.shortTag
        LanguageUtil.updateResourcesLocale(this, targetTag)
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // Any system font scale other than 1.0, for example 1.3, is reset to 1.0 on each call, so
        // text size ignores the user's font-size setting.
        if (resources != null && resources.configuration.fontScale != 1.0f) {
            val config = resources.configuration
            config.fontScale = 1.0f
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        return resources!!
    }

    /**
     * Not changed anywhere in this class.
     */
    var resumedCount: Int = 0

    @JvmField
    var isAppInForeground: Boolean = false

    @JvmField
    val activityStack: LinkedList<Activity> = LinkedList<Activity>()

    var isInitialized: Boolean = true

    public override fun onCreate() {
        super.onCreate()
        // The shared instance is set before any other setup, so `getInstance` and `getApplication`
        // work while the rest of `onCreate` runs.
        BaseCoreApplication.instance = this
        val processName = ProcessUtil.getCurrentProcessName(this)
        if (processName != null) {
            if (processName.equals(
                    "com.example.exchange", ignoreCase = true
                )
            ) {
                try {
                    // A missing native library is ignored here; the `null` check on `defaultMMKV`
                    // below covers an MMKV that failed to start.
                    MMKV.initialize(this)
                } catch (e: UnsatisfiedLinkError) {
                }

                ConfigCacheRegistry.getInstance()
                // Every registered cache first loads the values it saved last time.
                for ((_, value) in ConfigCacheRegistry.caches) {
                    // Only caches that implement `PresenterLifecycle` are started; other
                    // registered entries are left as they are.
                    if (value is PresenterLifecycle) {
                        value.onStart()
                    }
                }

                initRouter()

                RetrofitFactory.retrofit = RetrofitFactory.createDefaultRetrofit()
                RetrofitFactory.apiService = RetrofitFactory.createService(MainApi::class.java)

                SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> RefreshIndicator.Header(context) }
                SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> RefreshIndicator.Footer(context) }
                val errorHandler: (Throwable) -> Unit = { throwable -> throwable.message }
                // Installs a global RxJava error handler, so errors with no subscriber to receive
                // them go there instead of reaching RxJava's default handling.
                RxJavaPlugins.setErrorHandler(LinkEmailSubscriber(11, errorHandler))

                // The stored theme mode sets the night mode here and, below, the toast style and
                // the "theme" analytics property, so all three agree.
                AppCompatDelegate.setDefaultNightMode(AppConfig.getInstance().themeModel)
                AppConfig.getInstance().loadCurrency()

                ToastUtil.setStyle(this, DarkDrawableStyle(AppConfig.getInstance().themeModel == AppCompatDelegate.MODE_NIGHT_YES))
                val isDarkTheme = AppConfig.getInstance().themeModel == AppCompatDelegate.MODE_NIGHT_YES
                FirebaseAnalytics.getInstance(getApplication())
                    .setUserProperty("theme", if (isDarkTheme) "darkVersion" else "lightVersion")
                FirebaseAnalytics.getInstance(getApplication()).setUserProperty("from", "GooglePlay")
                FirebaseAnalytics.getInstance(getApplication())
                    .setUserProperty("user_host", ApiHostProvider.getInstance().getHost())
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

                val cacheMmkv = MMKV.defaultMMKV()
                // The referrer is requested when MMKV is unavailable or the "has_installReferrer"
                // flag has not been stored as true.
                if (cacheMmkv == null || !cacheMmkv.decodeBool("has_installReferrer", false)) {
                    val referrerClient = ReferrerClient(this)
                    // The client is stored in `CacheHolder.cache` before the connection starts,
                    // and `InstallReferrerHandler` receives the connection result.
                    CacheHolder.cache = referrerClient
                    referrerClient.startConnection(InstallReferrerHandler)
                }

                // `AuthVerifyCallback` is registered only in the main process, after the rest of
                // the setup.
                registerActivityLifecycleCallbacks(AuthVerifyCallback(this))
            } else {
                // The same message is logged whether the process name differs or could not be
                // read.
                Log.e("PUSH_LOG", "enter the service process!")
            }
        } else {
            Log.e("PUSH_LOG", "enter the service process!")
        }

        // Runs in every process, including those that skipped the setup above.
        initJPush()
    }

    /**
     * Starts the router that the earn result's links go through. ARouter finds the route tables
     * that its annotation processor writes (ARouter's own and the app's, module "app") by scanning
     * the app's dex files; where there are none to scan, as on the JVM, it would find no route and
     * no interceptor service, so each table's groups are handed to it before it starts.
     */
    private fun initRouter() {
        // A missing route root class makes `Class.forName` throw here; nothing catches it, so
        // `onCreate` fails.
        for (module in arrayOf("arouterapi", "app")) {
            val groups = HashMap<String, Class<out IRouteGroup>>()
            (Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$$module")
                .getConstructor().newInstance() as IRouteRoot).loadInto(groups)
            for ((name, group) in groups) {
                // Each group class is created through its no-argument constructor and registered
                // under the group name from the root table.
                LogisticsCenter.addRouteGroupDynamic(name, group.getConstructor().newInstance())
            }
        }
        ARouter.init(this)
    }

    fun initJPush() {
        // The push server address is set before `JPushPrivatesApi.init`, so initialisation uses
        // this host, port and report URL.
        JCorePrivatesApi.configAddress(
            this,
            Address().setDefaultHost("jpush-ws.example").setDefaultPort(3000)
                .setDefaultReportUrl("https://jpush-report.example/v3/report")
        )
        JCorePrivatesApi.configDebugMode(this, true)
        JPushPrivatesApi.init(this)     // 初始化 JPush
    }

    companion object {
        @JvmStatic
        fun getInstance(): BMApplication {
            // Same result as `getApplication`; both cast the shared instance set in `onCreate`.
            return getApplication()
        }

        @JvmStatic
        fun getApplication(): BMApplication {
            return BaseCoreApplication.instance as BMApplication
        }

        @JvmStatic
        fun logException(throwable: Throwable) {
            // Records a non-fatal error in Crashlytics without crashing the app.
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }

        @JvmStatic
        fun fetchUserInfo(activity: Activity) {
            // Returns before showing a loader or sending a request when no user is logged in.
            if (!UserSession.instance.isLoggedIn()) {
                return
            }
            if (activity is BaseActivity) {
                // The progress indicator appears only for a `BaseActivity`; other activities still
                // send the request.
                activity.showProgressbarLoading()
            }
            // The result is delivered on the main thread to `SwitchCallback`, built with this
            // activity and the value 4.
            RetrofitFactory.createService(AccountApi::class.java).brokerCheckInfo
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(SwitchCallback(activity, 4))
        }
    }

    fun checkIsReally() {
        // `handler` receives uncaught exceptions from the coroutine launched below, so a failure
        // there is handled instead of crashing the app.
        val handler = CaughtExceptionHandler(CoroutineExceptionHandler.Key)
        appScope.launch(handler) {
            var result = false
            if (TextUtils.equals("GooglePlay", "enterprise")) {
                // The APK check runs on the IO dispatcher of `appScope`, off the main thread.
                result = !Utils.isReallyApk(getApplication())
            }
            delay(100)
            // The toast is shown on the main thread, after the 100 ms delay.
            withContext(Dispatchers.Main) {
                if (result) {
                    ToastUtil.show(resources.getString(R.string.app_secure_other_sing))
                }
            }
        }
    }

    fun delayGo(context: Context?, json: JSONObject?) {
        json.toString()
        val errorHandler = ErrorReportHandler(CoroutineExceptionHandler.Key, this)
        // Failures inside the coroutine go to `ErrorReportHandler`, built with this application.
        appScope.launch(errorHandler) {
            // The 800 ms wait gives activities time to start and join `activityStack` before the
            // link is routed.
            delay(800)
            withContext(Dispatchers.Main) {
                // Nothing is routed when `context` is `null` or no activity is on the stack.
                if (context != null && activityStack.isNotEmpty()) {
                    if (activityStack.isNotEmpty()) {
                        // A `null` payload is replaced with an empty `JSONObject`, so
                        // `DeepLinkHandler.route` always gets an object.
                        DeepLinkHandler.route(
                            activityStack.last,
                            json ?: JSONObject()
                        )
                    } else {
                        DeepLinkHandler.route(
                            context as Activity,
                            json ?: JSONObject()
                        )
                    }
                }
            }
        }
    }

    /**
     * `SupervisorJob` keeps one failed coroutine from cancelling the others in this scope, and
     * work runs on `Dispatchers.IO` unless it switches context.
     */
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
