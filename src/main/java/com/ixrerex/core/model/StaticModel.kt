package com.ixrerex.core.model

/** A value kept by the data manager for the whole scan session. */
interface StaticModel
