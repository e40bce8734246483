package com.ixrerex.sdk.scanpart

import com.ixrerex.core.scanpart.ScanPart

/** A scan step handed to the host app's views: the scan part behind it. */
class IxrerexScanPart(val scanPart: ScanPart)
