package com.ixrerex.core.data.document

/** A kind of document a country issues; type is the server's code for it. */
interface DocumentType : Comparable<DocumentType> {
    val type: String
}
