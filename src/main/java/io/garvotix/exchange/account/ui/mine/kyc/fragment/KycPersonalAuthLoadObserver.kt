/*
 * Renders a user's KYC verification state on the personal-auth screen whenever a load result
 * arrives. Each result first updates the fragment's loading display. Successful results that carry
 * a UserKyc then reset the status views through the fragment. The views are then filled according
 * to the status string and the KYC level. Everything is written through the fragment's binding, so
 * invoke must only run while that binding and the fragment's context are available. The shared
 * pieces are a localized country name and a label for the ID type.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import androidx.core.content.res.ResourcesCompat
import com.ascendex.exchange.R
import io.garvotix.exchange.account.entity.UserKyc
import io.garvotix.exchange.account.ui.mine.kyc.IdTypeEnum
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.buildSpannableString
import io.garvotix.library.core.language.LanguageUtil
import app.loadstate.LoadResult

/**
 * Holds only the fragment it draws into. Because it implements the function type
 * (LoadResult<UserKyc>) -> Unit, an instance can be passed wherever a callback of that shape is
 * expected.
 */
internal class KycPersonalAuthLoadObserver(
    private val fragment: KycPersonalAuthFragment,
) : (LoadResult<UserKyc>) -> Unit {
    override fun invoke(data: LoadResult<UserKyc>) {
        // Runs before the success check, so the fragment sees every result, including failed or
        // unfinished ones. The second argument is always true here.
        fragment.updateLoading(data, true)
        // Results that are not successful stop here, after the loading state has been updated, and
        // leave the KYC views untouched.
        if (!data.isSuccess()) return
        // A successful result with null data also stops here, without touching the KYC views.
        val userKyc = data.data ?: return
        // Runs before the status branch, so the branch below writes on top of whatever
        // bindStatusViews sets up. An unknown status, or a level the branch ignores, shows only
        // that baseline.
        fragment.bindStatusViews()
        // Uses the Chinese country name only for Simplified Chinese. Every other language,
        // Traditional Chinese included, gets the English name.
        val country = if (LanguageUtil.isSimplifiedChinese()) {
            userKyc.countryCN
        } else {
            userKyc.countryEN
        }
        // Matches exact, case-sensitive strings. Any status not listed here, such as "Done", falls
        // through with no further changes.
        when (userKyc.ixrerexStatus) {
            "notStart" -> {
                // Level 0 with status notStart only adds the button to begin KYC 1; no
                // verification card is filled in.
                if (userKyc.kycLevel == 0) {
                    UIUtils.makeVisibility(fragment.binding.mbtBeginAuthKyc1)
                }
                // Level 1 with status notStart means KYC 1 passed but KYC 2 has not begun. The
                // code shows the KYC 1 card as verified and offers both modifying the info and
                // starting KYC 2. Levels other than 0 and 1 get nothing here.
                if (userKyc.kycLevel == 1) {
                    fragment.binding.tvVerifyStatusTips.text = fragment.getString(R.string.app_kyc_auth_kyc1_tips)
                    fragment.binding.cardCurrentKycLevel.setCardBackgroundColor(fragment.requireContext().getColorStateList(R.color.color_theme_100))
                    fragment.binding.tvCurrentKycLevel.setTextColor(fragment.requireContext().getColorStateList(R.color.theme_color_dark))
                    fragment.binding.tvCurrentKycLevel.text = "KYC 1"
                    UIUtils.makeVisibility(fragment.binding.cardKyc1VerifyStatus)
                    fragment.binding.cardKyc1VerifyStatus.setCardBackgroundColor(fragment.requireContext().getColorStateList(R.color.color_success_200))
                    UIUtils.makeVisibility(fragment.binding.ivKyc1AuthResult)
                    fragment.binding.tvKyc1VerifyStatus.text = fragment.getString(R.string.app_account_verified)
                    fragment.binding.tvKyc1VerifyStatus.setTextColor(fragment.requireContext().getColorStateList(R.color.theme_green))
                    UIUtils.makeVisibility(fragment.binding.mbtModifyInfo)
                    UIUtils.makeVisibility(fragment.binding.mbtBeginAuthKyc2)
                    // Shows the name followed by the localized country in parentheses, for example
                    // "name (country)".
                    fragment.binding.tvKyc1Info1.text = "${userKyc.name} ($country)"
                    // Puts the icon at the start edge, so it follows the layout direction in
                    // right-to-left languages. A null theme loads the drawable with no theme
                    // applied.
                    fragment.binding.tvKyc1Info1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(fragment.resources, R.drawable.svg_file_text, null),
                        null,
                        null,
                        null
                    )
                    // Compares ID types without regard to case, so "passport" and "PASSPORT" both
                    // match the passport value. Any type that matches neither driver licence nor
                    // passport, empty included, is labelled as a national ID. A passport numbered
                    // X1 shows as the passport label followed by "(X1)".
                    fragment.binding.tvKyc1Info2.text = if (userKyc.idType.equals(IdTypeEnum.DRIVERLICENSE.value, true)) {
                        "${fragment.getString(R.string.app_account_id_driver)} (${userKyc.idNumber})"
                    } else if (userKyc.idType.equals(IdTypeEnum.PASSPORT.value, true)) {
                        "${fragment.getString(R.string.app_account_id_passport)} (${userKyc.idNumber})"
                    } else {
                        "${fragment.getString(R.string.app_account_id_national)} (${userKyc.idNumber})"
                    }
                    fragment.binding.tvKyc1Info2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(fragment.resources, R.drawable.svg_id_card, null),
                        null,
                        null,
                        null
                    )
                }
            }

            "done" -> {
                // Status done marks both levels as verified and shows the level badge as KYC 2. It
                // also fills the KYC 1 summary and the KYC 2 detail rows.
                fragment.binding.tvVerifyStatusTips.text = fragment.getString(R.string.app_kyc_auth_success_tips)
                fragment.binding.cardCurrentKycLevel.setCardBackgroundColor(fragment.requireContext().getColorStateList(R.color.color_theme_100))
                fragment.binding.tvCurrentKycLevel.setTextColor(fragment.requireContext().getColorStateList(R.color.theme_color_dark))
                fragment.binding.tvCurrentKycLevel.text = "KYC 2"
                UIUtils.makeVisibility(fragment.binding.cardKyc1VerifyStatus)
                fragment.binding.cardKyc1VerifyStatus.setCardBackgroundColor(fragment.requireContext().getColorStateList(R.color.color_success_200))
                UIUtils.makeVisibility(fragment.binding.ivKyc1AuthResult)
                fragment.binding.tvKyc1VerifyStatus.text = fragment.getString(R.string.app_account_verified)
                // Uses x_green for the KYC 1 status text in this branch, while the other branches
                // use theme_green.
                fragment.binding.tvKyc1VerifyStatus.setTextColor(fragment.requireContext().getColorStateList(R.color.x_green))
                UIUtils.makeVisibility(fragment.binding.cardKyc2VerifyStatus)
                fragment.binding.cardKyc2VerifyStatus.setCardBackgroundColor(fragment.requireContext().getColorStateList(R.color.color_success_200))
                // Sets the result icon and its tint together; the tint colours whichever image is
                // set.
                fragment.binding.ivKyc2AuthResult.setImageResource(R.drawable.svg_result_success)
                fragment.binding.ivKyc2AuthResult.imageTintList = fragment.requireContext().getColorStateList(R.color.x_green)
                UIUtils.makeVisibility(fragment.binding.ivKyc2AuthResult)
                fragment.binding.tvKyc2VerifyStatus.text = fragment.getString(R.string.app_account_verified)
                fragment.binding.tvKyc2VerifyStatus.setTextColor(fragment.requireContext().getColorStateList(R.color.x_green))
                fragment.binding.tvKyc1Info1.text = "${userKyc.name} ($country)"
                fragment.binding.tvKyc1Info1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(fragment.resources, R.drawable.svg_file_text, null),
                    null,
                    null,
                    null
                )
                fragment.binding.tvKyc1Info2.text = if (userKyc.idType.equals(IdTypeEnum.DRIVERLICENSE.value, true)) {
                    "${fragment.getString(R.string.app_account_id_driver)} (${userKyc.idNumber})"
                } else if (userKyc.idType.equals(IdTypeEnum.PASSPORT.value, true)) {
                    "${fragment.getString(R.string.app_account_id_passport)} (${userKyc.idNumber})"
                } else {
                    "${fragment.getString(R.string.app_account_id_national)} (${userKyc.idNumber})"
                }
                fragment.binding.tvKyc1Info2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(fragment.resources, R.drawable.svg_id_card, null),
                    null,
                    null,
                    null
                )
                // The name goes in through a format string resource, so its placement around the
                // name comes from the localized string.
                fragment.binding.tvKyc2Info1.text = fragment.getString(R.string.app_kyc_auth_kyc2_name, userKyc.name)
                fragment.binding.tvKyc2Info1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(fragment.resources, R.drawable.svg_kyc_person, null),
                    null,
                    null,
                    null
                )
                // Builds the country row from a label and the localized country, for example
                // "label: country".
                fragment.binding.tvKyc2Info3.text = "${fragment.getString(R.string.app_checkout_card_add_country)}: $country"
                fragment.binding.tvKyc2Info3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(fragment.resources, R.drawable.svg_id_card, null),
                    null,
                    null,
                    null
                )
                // The KYC 2 detail row uses "label : number", not the parenthesised form of the
                // KYC 1 summary. The same case-insensitive fallback to national ID applies.
                fragment.binding.tvKyc2Info2.text = if (userKyc.idType.equals(IdTypeEnum.DRIVERLICENSE.value, true)) {
                    "${fragment.getString(R.string.app_account_id_driver)} : ${userKyc.idNumber}"
                } else if (userKyc.idType.equals(IdTypeEnum.PASSPORT.value, true)) {
                    "${fragment.getString(R.string.app_account_id_passport)} : ${userKyc.idNumber}"
                } else {
                    "${fragment.getString(R.string.app_account_id_national)} : ${userKyc.idNumber}"
                }
                fragment.binding.tvKyc2Info2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(fragment.resources, R.drawable.svg_id_card, null),
                    null,
                    null,
                    null
                )
            }

            "failed" -> {
                // Status failed hides the status tips layout and sets no tips text. It keeps the
                // level badge at KYC 1 with that level shown as verified.
                UIUtils.makeGone(fragment.binding.layoutVerifyStatusTips)
                fragment.binding.cardCurrentKycLevel.setCardBackgroundColor(fragment.requireContext().getColorStateList(R.color.color_theme_100))
                fragment.binding.tvCurrentKycLevel.setTextColor(fragment.requireContext().getColorStateList(R.color.theme_color_dark))
                fragment.binding.tvCurrentKycLevel.text = "KYC 1"
                UIUtils.makeVisibility(fragment.binding.cardKyc1VerifyStatus)
                fragment.binding.cardKyc1VerifyStatus.setCardBackgroundColor(fragment.requireContext().getColorStateList(R.color.color_success_200))
                UIUtils.makeVisibility(fragment.binding.ivKyc1AuthResult)
                fragment.binding.tvKyc1VerifyStatus.text = fragment.getString(R.string.app_account_verified)
                fragment.binding.tvKyc1VerifyStatus.setTextColor(fragment.requireContext().getColorStateList(R.color.theme_green))
                UIUtils.makeVisibility(fragment.binding.cardKyc2VerifyStatus)
                // The KYC 2 card uses the error background, the failed icon tinted color_red_2 and
                // the failed text. The modify and verify-again buttons are shown so the user can
                // resubmit.
                fragment.binding.cardKyc2VerifyStatus.setCardBackgroundColor(fragment.requireContext().getColorStateList(R.color.color_error_100))
                fragment.binding.ivKyc2AuthResult.setImageResource(R.drawable.svg_result_failed)
                fragment.binding.ivKyc2AuthResult.imageTintList = fragment.requireContext().getColorStateList(R.color.color_red_2)
                UIUtils.makeVisibility(fragment.binding.ivKyc2AuthResult)
                fragment.binding.tvKyc2VerifyStatus.text = fragment.getString(R.string.app_account_verify_failed)
                fragment.binding.tvKyc2VerifyStatus.setTextColor(fragment.requireContext().getColorStateList(R.color.color_error_800))
                UIUtils.makeVisibility(fragment.binding.mbtModifyInfo)
                UIUtils.makeVisibility(fragment.binding.mbtAuthAgain)
                fragment.binding.tvKyc1Info1.text = "${userKyc.name} ($country)"
                fragment.binding.tvKyc1Info1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(fragment.resources, R.drawable.svg_file_text, null),
                    null,
                    null,
                    null
                )
                fragment.binding.tvKyc1Info2.text = if (userKyc.idType.equals(IdTypeEnum.DRIVERLICENSE.value, true)) {
                    "${fragment.getString(R.string.app_account_id_driver)} (${userKyc.idNumber})"
                } else if (userKyc.idType.equals(IdTypeEnum.PASSPORT.value, true)) {
                    "${fragment.getString(R.string.app_account_id_passport)} (${userKyc.idNumber})"
                } else {
                    "${fragment.getString(R.string.app_account_id_national)} (${userKyc.idNumber})"
                }
                fragment.binding.tvKyc1Info2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(fragment.resources, R.drawable.svg_id_card, null),
                    null,
                    null,
                    null
                )
                // The reason row is shown only when the reason is not empty. If it is empty, the
                // row is left as bindStatusViews set it.
                val reason = userKyc.reason
                if (reason.isNotEmpty()) {
                    UIUtils.makeVisibility(fragment.binding.tvFailedReason)
                    // Fills the reason text through the span builder extension, using a
                    // KycStatusReasonSpan made from both the fragment and the full UserKyc.
                    fragment.binding.tvFailedReason.buildSpannableString(KycStatusReasonSpan(fragment, userKyc))
                }
            }

            "pending" -> {
                // Status pending is handled only at level 1, that is, KYC 1 done and KYC 2 under
                // review. Pending at any other level keeps the baseline views.
                if (userKyc.kycLevel == 1) {
                    fragment.binding.tvVerifyStatusTips.text = fragment.getString(R.string.app_kyc_auth_pending_tips)
                    fragment.binding.cardCurrentKycLevel.setCardBackgroundColor(fragment.requireContext().getColorStateList(R.color.color_theme_100))
                    fragment.binding.tvCurrentKycLevel.setTextColor(fragment.requireContext().getColorStateList(R.color.theme_color_dark))
                    fragment.binding.tvCurrentKycLevel.text = "KYC 1"
                    UIUtils.makeVisibility(fragment.binding.cardKyc1VerifyStatus)
                    fragment.binding.cardKyc1VerifyStatus.setCardBackgroundColor(fragment.requireContext().getColorStateList(R.color.color_success_200))
                    UIUtils.makeVisibility(fragment.binding.ivKyc1AuthResult)
                    fragment.binding.tvKyc1VerifyStatus.text = fragment.getString(R.string.app_account_verified)
                    fragment.binding.tvKyc1VerifyStatus.setTextColor(fragment.requireContext().getColorStateList(R.color.theme_green))
                    UIUtils.makeVisibility(fragment.binding.cardKyc2VerifyStatus)
                    // The pending KYC 2 card sets only the background and the text. No result icon
                    // is set or shown here, unlike the done and failed branches.
                    fragment.binding.cardKyc2VerifyStatus.setCardBackgroundColor(fragment.requireContext().getColorStateList(R.color.color_success_100))
                    fragment.binding.tvKyc2VerifyStatus.text = fragment.getString(R.string.app_kyc_auth_pending)
                    fragment.binding.tvKyc2VerifyStatus.setTextColor(fragment.requireContext().getColorStateList(R.color.color_success_800))
                    // The KYC 1 summary below matches the notStart level 1 branch exactly, so a
                    // change to its format should be made in every branch that repeats it.
                    fragment.binding.tvKyc1Info1.text = "${userKyc.name} ($country)"
                    fragment.binding.tvKyc1Info1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(fragment.resources, R.drawable.svg_file_text, null),
                        null,
                        null,
                        null
                    )
                    fragment.binding.tvKyc1Info2.text = if (userKyc.idType.equals(IdTypeEnum.DRIVERLICENSE.value, true)) {
                        "${fragment.getString(R.string.app_account_id_driver)} (${userKyc.idNumber})"
                    } else if (userKyc.idType.equals(IdTypeEnum.PASSPORT.value, true)) {
                        "${fragment.getString(R.string.app_account_id_passport)} (${userKyc.idNumber})"
                    } else {
                        "${fragment.getString(R.string.app_account_id_national)} (${userKyc.idNumber})"
                    }
                    fragment.binding.tvKyc1Info2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(fragment.resources, R.drawable.svg_id_card, null),
                        null,
                        null,
                        null
                    )
                }
            }
        }
    }
}
