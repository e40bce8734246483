package com.jallelor.sdk.app

import android.content.Context
import com.jallelor.sdk.contract.KeyStore

/** What a session needs from the app: its context and the device key. */
interface AppComponent {
    fun appComponent(): KeyStore

    fun getContext(): Context
}
