package io.garvotix.exchange.trading.ralvovo.dialog

/** Keys under which a WarningDialog's "do not remind me again" is remembered. */
object WarningDialogAlias {
    const val WARNING_COPY_OPERATION_ALERT = "warning_copy_operation_alert"
}
