/*
 * Keeps encrypted CDN entries keyed by a logical name over one shared CDNCache, whose directory
 * and asset manager it exposes. setup rebuilds the entries from JSON and prunes the cache
 * directory, so directory must be set first. has, clean and load act on the cache path "name/file"
 * and give null or false for unregistered names.
 */
package com.ixrerex.core.cdn

import android.content.res.AssetManager
import com.ixrerex.commons.PersistWith
import com.ixrerex.core.model.StaticModel
import java.io.File
import java.io.Serializable
import org.json.JSONArray

@PersistWith("CDNFeatureModel")
class CDNFeatureModel : Serializable, StaticModel {

    private val cache = CDNCache()
    /**
     * Insertion-ordered; a repeated name in setup's JSON replaces the earlier entry.
     */
    private val entries: MutableMap<String, CDNEncryptedEntry> = LinkedHashMap()

    var directory: File
        get() = cache.directory
        set(value) {
            cache.directory = value
        }

    var assetManager: AssetManager?
        get() = cache.assetManager
        set(value) {
            cache.assetManager = value
        }

    operator fun get(name: String): CDNEncryptedEntry? {
        return entries[name]
    }

    fun has(name: String): Boolean {
        return entries[name]?.let {
            cache.has("$name/${it.name}")
        } ?: false
    }

    fun clean(name: String): Unit? {
        return entries[name]?.let {
            cache.remove("$name/${it.name}")
            Unit
        }
    }

    fun load(name: String, timeout: Int = 30000): Unit? {
        return entries[name]?.let {
            cache.load(it.name, "$name/${it.name}", timeout)
            Unit
        }
    }

    fun setup(jsonData: JSONArray) {
        entries.clear()
        for (i in 0 until jsonData.length()) {
            val jsonObject = jsonData.getJSONObject(i)
            // The JSON "name" becomes the entry's type, so its cache path "name/file" matches what
            // has, clean and load build.
            entries[jsonObject.getString("name")] = CDNEncryptedEntry(
                jsonObject.getString("file"),
                jsonObject.getString("key"),
                jsonObject.getString("iv"),
                jsonObject.getString("name"),
                cache
            )
            // When the entry's file is not cached, whatever the cache holds under the bare name is
            // removed.
            if (!has(jsonObject.getString("name"))) {
                cache.remove(jsonObject.getString("name"))
            }
        }

        // clean folder
        val dir = directory.list()
        if (dir != null) {
            val staleNames = ArrayList<String>()
            for (name in dir) {
                // Top-level items not named after a registered entry are deleted recursively,
                // files and folders alike.
                if (!entries.containsKey(name)) {
                    staleNames.add(name)
                }
            }
            for (name in staleNames) {
                File(directory, name).deleteRecursively()
            }
        }
    }
}
