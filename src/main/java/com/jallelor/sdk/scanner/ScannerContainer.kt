package com.jallelor.sdk.scanner

/** Holds the scanner for the claimed check and feeds it camera frames once started. */
interface ScannerContainer {
    fun start()

    fun stop()
}
