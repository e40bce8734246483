package app.webview

/**
 * Holds the screen that hosts a web view, so work posted for the web view can reach it.
 */
class WebViewHolder<T>(@JvmField val activity: T)
