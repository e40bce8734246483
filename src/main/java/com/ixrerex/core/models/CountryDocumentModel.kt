/*
 * Loads per-country document catalogs from a JSON array into the supplied provider, and reads
 * countries and their physical and digital document types back from it. loadFromJson parses each
 * country entry, builds sorted document lists and passes them to the provider's initDocuments.
 * Every query method delegates to that same provider, so queries see only what has been loaded
 * into it. A companion helper checks whether the device language has its own translation of the
 * passport title.
 */
package com.ixrerex.core.models

import android.content.Context
import android.content.res.Configuration
import com.ixrerex.core.R
import com.ixrerex.core.data.country.Country
import com.ixrerex.core.data.digitaldocument.DigitalDocumentType
import com.ixrerex.core.data.document.CountryDocumentProviderInterface
import com.ixrerex.core.data.document.PhysicalDocumentType
import com.ixrerex.core.model.StaticModel
import com.ixrerex.sdk.document.IxrerexDocumentType
import com.ixrerex.sdk.document.IxrerexDocumentVariant
import com.ixrerex.sdk.util.IsoCountryConverter
import java.util.Locale
import ixrerex.core.mapJsonArray
import org.json.JSONArray
import org.json.JSONObject

class CountryDocumentModel(
    private val countryDocumentProvider: CountryDocumentProviderInterface
) : StaticModel {

    fun getCountries(): List<Country> = countryDocumentProvider.getCountries()

    fun isCountryListEmpty(): Boolean = countryDocumentProvider.getCountries().isEmpty()

    fun loadFromJson(jsonCountries: JSONArray?, restricted: Boolean) {
        // A null or empty array leaves the provider untouched.
        if (jsonCountries == null || jsonCountries.length() == 0) return
        for (c in 0 until jsonCountries.length()) {
            // Entries that are not JSON objects are skipped, but a missing "country" key makes
            // getString throw, which ends the whole load.
            val currentJSONObject = jsonCountries.optJSONObject(c) ?: continue

            val countryName = currentJSONObject.getString("country")
            val country = Country(countryName, restricted)

            // skip countries whose name equals the alpha-2 code of the given country code
            if (country.name.equals(
                    IsoCountryConverter.convertToAlpha2(countryName),
                    true
                )
            ) continue

            val physicalDocumentTypes = arrayListOf<PhysicalDocumentType>()
            val idTypes = currentJSONObject.optJSONArray("idTypes")
            // idTypes may be an array or a single object; when it is not an array, getJSONObject
            // throws if the key is absent or holds something else, which aborts the remaining
            // countries.
            if (idTypes != null) {
                physicalDocumentTypes.addAll(idTypes.mapJsonArray { PhysicalDocumentType(it as JSONObject) })
            } else {
                val idType = currentJSONObject.getJSONObject("idTypes")
                physicalDocumentTypes.add(PhysicalDocumentType(idType))
            }

            val digitalDocumentTypes =
                currentJSONObject.optJSONArray("digitalIdentityTypes")?.mapJsonArray {
                    DigitalDocumentType(it as JSONObject)
                }?.toMutableList() ?: arrayListOf()
            // A country reaches the provider only with at least one document type; the
            // single-object branch always supplies one, so only an empty idTypes array with no
            // digital types skips the country.
            if (physicalDocumentTypes.isNotEmpty() || digitalDocumentTypes.isNotEmpty()) {
                // Both lists are sorted by their types' natural ordering before they are stored.
                physicalDocumentTypes.sort()
                digitalDocumentTypes.sort()
                countryDocumentProvider.initDocuments(
                    country,
                    physicalDocumentTypes,
                    digitalDocumentTypes
                )
            }
        }
    }

    fun getPhysicalDocumentTypes(country: Country) =
        countryDocumentProvider.getPhysicalDocumentTypes(country)

    fun getDigitalDocumentTypes(country: Country) =
        countryDocumentProvider.getDigitalDocumentTypes(country)

    fun getCountriesFor(
        docType: List<IxrerexDocumentType?>?,
        docVariant: IxrerexDocumentVariant?
    ) = countryDocumentProvider.getCountriesFor(docType, docVariant)

    companion object {
        /**
         * Checks whether the device language is localizable by comparing the passport document
         * title in the current configuration with its English text. Returns true if they differ
         * or if the check fails.
         */
        fun isDeviceLanguageLocalizable(context: Context): Boolean {
            return try {
                // Copies the configuration so that setting the English locale below does not
                // change the caller's context.
                val currentConfig = Configuration(context.resources.configuration)

                val localizedCurrentText =
                    context.resources.getString(R.string.ixrerex_idtype_pp)

                // Switch the copied configuration to English.
                currentConfig.setLocale(Locale.ENGLISH)

                val englishContext: Context = context.createConfigurationContext(currentConfig)

                val englishText =
                    englishContext.resources.getString(R.string.ixrerex_idtype_pp)

                // Case-insensitive equality means the current locale resolves to the same text as
                // English, so it is reported as not localizable.
                !englishText.equals(localizedCurrentText, true)
            } catch (e: Exception) {
                true
            }
        }
    }
}
