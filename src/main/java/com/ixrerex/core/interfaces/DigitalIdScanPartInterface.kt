package com.ixrerex.core.interfaces

/** A part captured through a digital identity provider's web page. */
interface DigitalIdScanPartInterface {
    /** The base URL relative links in the page resolve against. */
    val baseUrl: String

    fun getHtml(): String

    /** The page opened the provider's own window; the part waits for the provider's answer. */
    fun thirdPartyVerificationStarted()
}
