package com.ixrerex.core.data.document

import com.ixrerex.core.data.country.Country
import com.ixrerex.core.data.digitaldocument.DigitalDocumentType
import com.ixrerex.sdk.document.IxrerexDocumentType
import com.ixrerex.sdk.document.IxrerexDocumentVariant

/** Which documents each country offers. */
interface CountryDocumentProviderInterface {
    fun getCountries(): List<Country>

    fun initDocuments(country: Country, physical: List<PhysicalDocumentType>, digital: List<DigitalDocumentType>)

    fun getPhysicalDocumentTypes(country: Country): List<PhysicalDocumentType>

    fun getDigitalDocumentTypes(country: Country): List<DigitalDocumentType>

    /** Countries offering any of the types (all countries when null) in the variant (both when null). */
    fun getCountriesFor(docType: List<IxrerexDocumentType?>?, docVariant: IxrerexDocumentVariant?): List<Country>
}
