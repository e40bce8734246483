package io.garvotix.exchange.account.ui.mine.kyc

/**
 * Identity documents KYC accepts. [value] is the type as the server names it; callers compare it
 * ignoring case.
 */
enum class IdTypeEnum(val value: String) {
    NATIONALID("NationalId"),
    PASSPORT("Passport"),
    DRIVERLICENSE("DriverLicense")
}
