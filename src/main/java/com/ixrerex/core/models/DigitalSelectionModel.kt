package com.ixrerex.core.models

import com.ixrerex.core.data.digitaldocument.DigitalDocumentType
import com.ixrerex.core.model.StaticModel

/** The digital identity the user chose, and the country it belongs to. */
class DigitalSelectionModel(
    val countryCode: String,
    val documentType: DigitalDocumentType
) : StaticModel
