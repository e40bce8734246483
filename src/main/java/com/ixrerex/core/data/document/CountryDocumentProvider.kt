/*
 * Keeps each country's physical and digital document lists and answers which countries offer given
 * document types and variants. initDocuments fills two insertion-ordered maps. The getters read
 * those maps and return an empty list for an unknown country, and getCountriesFor combines them.
 * Every method synchronizes on the instance, so loading and queries may run on different threads.
 */
package com.ixrerex.core.data.document

import com.ixrerex.core.data.country.Country
import com.ixrerex.core.data.digitaldocument.DigitalDocumentType
import com.ixrerex.sdk.document.IxrerexDocumentType
import com.ixrerex.sdk.document.IxrerexDocumentVariant

/** The documents of each country, in the order the countries were loaded. */
class CountryDocumentProvider : CountryDocumentProviderInterface {
    /**
     * Insertion order here fixes the country order getCountries returns.
     */
    private val physical = LinkedHashMap<Country, List<PhysicalDocumentType>>()
    private val digital = LinkedHashMap<Country, List<DigitalDocumentType>>()

    /**
     * A country initialised with two empty lists is still listed.
     */
    @Synchronized
    override fun getCountries(): List<Country> = (physical.keys + digital.keys).distinct()

    @Synchronized
    override fun initDocuments(country: Country, physical: List<PhysicalDocumentType>, digital: List<DigitalDocumentType>) {
        this.physical[country] = physical
        this.digital[country] = digital
    }

    @Synchronized
    override fun getPhysicalDocumentTypes(country: Country): List<PhysicalDocumentType> = physical[country].orEmpty()

    @Synchronized
    override fun getDigitalDocumentTypes(country: Country): List<DigitalDocumentType> = digital[country].orEmpty()

    @Synchronized
    override fun getCountriesFor(docType: List<IxrerexDocumentType?>?, docVariant: IxrerexDocumentVariant?): List<Country> {
        // A list holding only nulls yields an empty set, which matches no physical type.
        val codes = docType?.filterNotNull()?.map { it.code }?.toSet()
        return getCountries().filter { country ->
            val physicalMatch = docVariant != IxrerexDocumentVariant.DIGITAL &&
                getPhysicalDocumentTypes(country).any { codes == null || it.type in codes }
            // Digital documents count only without a type filter, because their types are never
            // compared with codes.
            val digitalMatch = docVariant != IxrerexDocumentVariant.PHYSICAL &&
                getDigitalDocumentTypes(country).isNotEmpty() && codes == null
            physicalMatch || digitalMatch
        }
    }
}
