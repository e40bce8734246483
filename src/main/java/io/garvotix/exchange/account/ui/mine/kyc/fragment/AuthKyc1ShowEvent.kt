package io.garvotix.exchange.account.ui.mine.kyc.fragment

/**
 * Posted when the user asks to change their KYC level 1 details. [show] false means the form is
 * opened to edit what was submitted rather than to start afresh.
 */
class AuthKyc1ShowEvent(val show: Boolean)
