/*
 * Treats two process states as equal only when they are the same instance.
 */
package com.jallelor.sdk.impl.ui

import com.jallelor.sdk.scanner.ProcessState

internal val publicStateEqualityLambda: (ProcessState?, ProcessState?) -> Boolean = { a, b ->
    a === b
}
