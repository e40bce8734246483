/*
 * Result states count as equal only when both are the same instance.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.state.ResultState

internal val referenceEqualityLambda: (ResultState?, ResultState?) -> Boolean = { a, b ->
    a === b
}
