/*
 * Reports how many processors the runtime can use right now.
 */
package com.ixrerex.core.environment

object CpuInfo {
    @JvmStatic
    fun getCpuCount(): Int = Runtime.getRuntime().availableProcessors()
}
