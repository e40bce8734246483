package com.ixrerex.analytics

/** Named values attached to an analytics event. */
class MetaInfo : HashMap<String, Any?>()
