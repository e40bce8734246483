package com.jallelor.sdk.di

import android.content.Context
import com.jallelor.sdk.contract.KeyStore
import com.jallelor.sdk.app.AppComponent
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.camera.LegacyKeySigner

/**
 * Provides the application [Context] and creates the [KeyStore] used by the [SessionComponent].
 *
 * @property context Android application context.
 */
internal class ContextSessionFactory(
    private val context: Context
) : AppComponent {
    /**
     * Each call builds a new LegacyKeySigner from the application context; nothing is cached, so
     * callers get separate instances.
     */
    @Throws(UnexpectedErrorException::class)
    override fun appComponent(): KeyStore {
        return LegacyKeySigner(getContext())
    }

    override fun getContext(): Context = context
}
