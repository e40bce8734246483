package com.jallelor.sdk.session2

/** What the SDK publishes to the host app about its sessions. */
interface RootState
