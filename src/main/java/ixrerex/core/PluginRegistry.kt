package ixrerex.core

/** Finds and caches the scan's plugins. */
interface PluginRegistry {
    /** The plugin, or null when it or a library it needs is missing. */
    fun <T : Plugin> getPlugin(pluginModule: PluginModule, strict: Boolean): T?

    fun isPluginAvailable(pluginModule: PluginModule): Boolean

    fun isDependencyAvailable(pluginDependency: PluginDependency): Boolean

    fun unloadAll()
}
