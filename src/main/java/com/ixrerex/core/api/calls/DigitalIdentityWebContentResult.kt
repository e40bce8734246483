/*
 * Pairs a requested URL with the HTML text returned for it.
 */
package com.ixrerex.core.api.calls

data class DigitalIdentityWebContentResult(val requestUrl: String, val html: String)
