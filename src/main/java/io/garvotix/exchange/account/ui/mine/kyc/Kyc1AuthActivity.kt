/*
 * Collects identity details for a KYC step: name, birthday, ID type, ID number and country or
 * region. Observers on the view model's LiveData fill the form. Prefill data sets the fields and
 * country, an identity value sets the ID-type label and tag, the ID-type list lands in `idTypes`,
 * and the submit result opens `Kyc1SuccessActivity`. A country can come from the picker result,
 * the prefill or `addressResult`. Each goes through `selectCountry`, which stores it and requests
 * that country's ID types into `kycStatusResult`.
 */
package io.garvotix.exchange.account.ui.mine.kyc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.room.AppHelpers
import app.api.AccountApi
import com.ascendex.exchange.R
import io.garvotix.exchange.account.entity.Country
import io.garvotix.exchange.account.ui.mine.kyc.entity.IdTypeResult
import io.garvotix.exchange.account.ui.mine.kyc.entity.KycInfoDefault
import io.garvotix.exchange.account.ui.mine.kyc.viewmodel.UserAuthenticationViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityKyc1AuthLayoutBinding
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.library.core.language.LanguageUtil
import java.util.Locale

class Kyc1AuthActivity : BaseActivity() {

    companion object {

    }

    lateinit var binding: ActivityKyc1AuthLayoutBinding
    lateinit var authenticationViewModel: UserAuthenticationViewModel
    /**
     * Rebuilt on each successful `kycStatusResult`: cleared, then one `IdTypeResult` is added per
     * returned string.
     */
    val idTypes = ArrayList<IdTypeResult>()
    /**
     * Set only by `selectCountry`, and only when it is given a non-null country.
     */
    var country: Country? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityKyc1AuthLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // One listener class serves all four views and is told which view it is on by an index: 0
        // birthday, 1 ID type, 2 confirm, 3 country.
        binding.tvBirthday.setOnClickListener(Kyc1AuthClickListener(this, 0))
        binding.tvIdType.setOnClickListener(Kyc1AuthClickListener(this, 1))
        binding.btnConfirm.setOnClickListener(Kyc1AuthClickListener(this, 2))
        binding.tvCountryRegion.setOnClickListener(Kyc1AuthClickListener(this, 3))

        showBack()
        setSupportActionBar(binding.toolBar)

        // The middle-name field is hidden whenever `LanguageUtil` reports Chinese or Korean.
        binding.etMiddleName.visibility = if (LanguageUtil.isChinese() || LanguageUtil.isKorean()) View.GONE else View.VISIBLE

        authenticationViewModel = ViewModelProvider(this).get(UserAuthenticationViewModel::class.java)
        // Success re-enables confirm and opens the success screen, and an error only re-enables
        // confirm. Any other state leaves the button's clickability unchanged.
        authenticationViewModel.basicInfoResult.observe(this) {
            updateLoading(it, true)
            if(it.isSuccess) {
                binding.btnConfirm.isClickable = true
                startActivity(Intent(this, Kyc1SuccessActivity::class.java))
            } else if(it.isError) {
                binding.btnConfirm.isClickable = true
            }
        }

        authenticationViewModel.addressResult.observe(this) {
            // Null values are ignored, and success data is cast to `Country`, so choosing it also
            // triggers a new ID-type load.
            if(it == null) return@observe

            if(it.isSuccess) {
                selectCountry(it.data as Country?)
            }
        }

        // Matching is case-insensitive, and an unknown type blanks the label. The tag still keeps
        // the lowercased raw value, so "-1" gives empty text with tag "-1".
        authenticationViewModel.identityResult.observe(this) {
            if(it.idType.equals(IdTypeEnum.DRIVERLICENSE.value, true)) {
                binding.tvIdType.text = resources.getString(R.string.app_account_id_driver)
            } else if(it.idType.equals(IdTypeEnum.PASSPORT.value, true)) {
                binding.tvIdType.text = resources.getString(R.string.app_account_id_passport)
            } else if(it.idType.equals(IdTypeEnum.NATIONALID.value, true)) {
                binding.tvIdType.text = resources.getString(R.string.app_account_id_national)
            } else {
                binding.tvIdType.text = ""
            }

            binding.tvIdType.tag = it.idType.lowercase(Locale.getDefault())
        }

        authenticationViewModel.kycStatusResult.observe(this) {
            if(it.isSuccess) {
                // This is an unchecked cast. A failed result or null data keeps the previous
                // `idTypes` contents.
                val result = it.data as ArrayList<String>?
                if(result != null) {
                    idTypes.clear()
                    for(data in result) {
                        idTypes.add(IdTypeResult(data))
                    }
                }
            }
        }


        authenticationViewModel.faceResult.observe(this) {
            updateLoading(it)
            if(it.isSuccess) {
                val faceResult = it.data as KycInfoDefault?
                if(faceResult != null) {
                    binding.etFirstName.setText(faceResult.firstName)
                    binding.etLastName.setText(faceResult.lastName)
                    // An empty date of birth shows the choose prompt instead of a blank.
                    binding.tvBirthday.text = if(TextUtils.isEmpty(faceResult.dob)) getString(R.string.app_auth_choose_tips) else faceResult.dob
                    binding.etIdCard.setText(faceResult.idNumber)
                    // Setting this value runs the `identityResult` observer above, which sets the
                    // ID-type label and tag.
                    authenticationViewModel.identityResult.value = IdTypeResult(faceResult.idType)
                    val contry = Country()
                    contry.ch = faceResult.countryCN
                    contry.en = faceResult.countryEN
                    contry.code = faceResult.nationality
                    // A `Country` is assembled from the prefill fields, so `selectCountry` also
                    // loads ID types for `nationality`.
                    selectCountry(contry)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 102 with RESULT_OK is handled. The ID type is reset to "-1" first,
        // clearing its label, because the old choice may not exist for the new country. `data!!`
        // throws if no intent comes back.
        if(requestCode == 102 && resultCode == Activity.RESULT_OK) {
            authenticationViewModel.identityResult.value = IdTypeResult("-1")
            val country = data!!.getParcelableExtra<Country>("country")
            selectCountry(country)
        }
    }

    fun selectCountry(country: Country?) {
        // With null, nothing is stored and no ID-type request is made.
        if(country == null) return

        this.country = country
        // Simplified Chinese shows `ch`, and every other language shows `en`.
        if(LanguageUtil.isSimplifiedChinese()) binding.tvCountryRegion.text = country.ch else binding.tvCountryRegion.text = country.en

        val countryCode = country.code
        // Load the ID types available for the selected country
        (AppHelpers.serviceWithLoading(authenticationViewModel.kycStatusResult, AccountApi::class.java) as AccountApi)
            .getKycIdTypes(countryCode)
            .compose(RxSchedulersHelper.io_main())
            .compose(RxSchedulersHelper.ObsHandHttpResult())
            .subscribe(authenticationViewModel.createObserver(authenticationViewModel.kycStatusResult))
    }

}
