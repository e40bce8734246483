/*
 * Lazily creates one Plugin per PluginModule by loading its class by name through reflection, but
 * only when every dependency class is present, and caches it in an enum-keyed map. All map access
 * happens under one lock, so concurrent getPlugin calls create one instance per module. unloadAll
 * unloads each cached plugin and clears the map, so a later getPlugin builds a new instance.
 */
package ixrerex.core

import com.ixrerex.core.util.ReflectionUtil
import java.util.EnumMap

class DefaultPluginRegistry : PluginRegistry {

    private val lock = Any()
    private val plugins = EnumMap<PluginModule, Plugin>(PluginModule::class.java)

    override fun <T : Plugin> getPlugin(pluginModule: PluginModule, strict: Boolean): T? {
        // This check runs outside the lock; any missing dependency returns null.
        if (!areDependenciesAvailable(pluginModule.dependencies)) {
            return null
        }
        synchronized(lock) {
            var plugin = plugins[pluginModule]
            if (plugin == null) {
                ReflectionUtil.getClass(pluginModule.className)?.let {
                    try {
                        // If creation throws, nothing is cached, so a later call tries again.
                        plugin = it.newInstance() as Plugin
                        plugins[pluginModule] = plugin
                    } catch (e: Exception) {
                        // do nothing
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            return plugin as T?
        }
    }

    override fun isPluginAvailable(pluginModule: PluginModule): Boolean = synchronized(lock) {
        ReflectionUtil.hasClass(pluginModule.className) && areDependenciesAvailable(pluginModule.dependencies)
    }

    override fun isDependencyAvailable(pluginDependency: PluginDependency): Boolean = synchronized(lock) {
        ReflectionUtil.hasClass(pluginDependency.className)
    }

    private fun areDependenciesAvailable(dependencies: List<PluginDependency>): Boolean = dependencies.all {
        isDependencyAvailable(it)
    }

    override fun unloadAll() = synchronized(lock) {
        plugins.forEach { it.value.unload() }
        plugins.clear()
    }

}
