package com.ixrerex.core.persistence

import com.ixrerex.core.model.StaticModel
import java.util.concurrent.ConcurrentHashMap

/**
 * The scan session's models, one per class. Asking for a model that was never put creates it with
 * its no-argument constructor, so every model class the scan reads has one.
 */
class DataManager {
    private val models = ConcurrentHashMap<Class<*>, StaticModel>()

    fun <T : StaticModel> put(type: Class<T>, model: T) {
        models[type] = model
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : StaticModel> get(type: Class<T>): T =
        models.getOrPut(type) {
            try {
                type.getDeclaredConstructor().newInstance()
            } catch (e: Exception) {
                throw IllegalStateException("No ${type.simpleName} in this session", e)
            }
        } as T

    fun has(type: Class<out StaticModel>): Boolean = models.containsKey(type)

    fun remove(type: Class<out StaticModel>) {
        models.remove(type)
    }

    fun clear() = models.clear()
}
