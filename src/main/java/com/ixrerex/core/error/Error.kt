package com.ixrerex.core.error

import com.ixrerex.core.enums.ErrorCase

/** A scan step's failure and, when there is one, its cause. */
class Error(val errorCase: ErrorCase, cause: Throwable? = null) : Exception(errorCase.name, cause)
