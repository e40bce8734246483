package com.ixrerex.commons

/** The name a model is stored under by the data manager. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class PersistWith(val value: String)
