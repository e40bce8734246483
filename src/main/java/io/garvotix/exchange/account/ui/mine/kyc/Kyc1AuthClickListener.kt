/*
 * Handles clicks on the KYC level 1 form, with the integer action chosen at construction deciding
 * the branch: 0 opens a birthday date wheel, 1 drops down the ID type list, 2 validates and
 * submits the form, and any other value opens a city chooser dialog. Every branch reads or writes
 * the owning Kyc1AuthActivity's binding views, country, idTypes or authenticationViewModel, so
 * those must be ready before a click arrives. The submit branch checks fields in a fixed order and
 * stops at the first failure, then disables the confirm button and sends a JSON body through
 * AccountApi.submitKycLevel1, with the result tied to the view model's basicInfoResult.
 */
package io.garvotix.exchange.account.ui.mine.kyc

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.room.AppHelpers
import app.api.AccountApi
import com.ascendex.exchange.R
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimeDialogFragment
import app.util.display.DisplayUtil
import app.datetime.DateUtils
import app.datetime.JsonRequestBody
import io.garvotix.exchange.account.ui.mine.kyc.dialog.CardTypePopupWindow
import io.garvotix.exchange.account.ui.mine.kyc.dialog.KycChooseCityDialogFragment
import io.garvotix.exchange.utils.RxSchedulersHelper
import java.util.Calendar
import toast.ToastUtils

// action: 0 生日选择，1 证件类型，2 提交，其他 城市选择
class Kyc1AuthClickListener(private val activity: Kyc1AuthActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // The wheel opens on today unless the birthday field already holds a chosen date,
                // in which case that date replaces it below.
                val curDate = Calendar.getInstance()
                val startDate = Calendar.getInstance()
                // Kotlin's indexed set becomes Calendar.set(1900, 0, 1): January 1, 1900, since
                // months are zero-based; the time of day stays the current one.
                startDate[1900, 0] = 1
                // The upper bound is now, so no future birthday can be picked.
                val endDate = Calendar.getInstance()

                // An empty field or the placeholder prompt text means nothing was chosen yet; only
                // real text is parsed, and it has to match the DateUtils.format output written by
                // the listener below.
                if (!TextUtils.isEmpty(activity.binding.tvBirthday.text.toString())) {
                    if (!TextUtils.equals(
                            activity.binding.tvBirthday.text.toString(),
                            activity.getString(R.string.app_auth_choose_tips)
                        )
                    ) {
                        curDate.time =
                            DateUtils.parseDate(activity.binding.tvBirthday.text.toString())
                    }
                }
                // 时间选择器
                val click = OnTimeSelectListener { date, _ ->
                    activity.binding.tvBirthday.text = DateUtils.format(date)
                }
                val pvTimeOptions = PickerOptions()
                pvTimeOptions.context = activity
                pvTimeOptions.timeSelectListener = click

                //时间选择器样式
                val type = booleanArrayOf(true, true, true, false, false, false)
                pvTimeOptions.type = type
                // Gravities follow the same six-column order, pushing year right and day left so
                // the three visible columns sit close together.
                pvTimeOptions.textGravity =
                    intArrayOf(Gravity.RIGHT, Gravity.CENTER, Gravity.LEFT, Gravity.CENTER, Gravity.CENTER, Gravity.CENTER)
                pvTimeOptions.textContentCancel = activity.getString(R.string.app_cancel)
                pvTimeOptions.textContentConfirm = activity.getString(R.string.app_confirm)
                pvTimeOptions.textSizeContent = 18
                pvTimeOptions.textSizeTitle = 18
                pvTimeOptions.textContentTitle = activity.getString(R.string.app_auth_birthday)
                // Cyclic wheels wrap around, so scrolling past December lands on January.
                pvTimeOptions.cyclic = true
                pvTimeOptions.textColorCenter = activity.getColor(R.color.theme_title)
                pvTimeOptions.textColorTitle = activity.getColor(R.color.theme_title)
                pvTimeOptions.textColorConfirm = activity.getColor(R.color.theme_title)
                pvTimeOptions.textColorCancel = activity.getColor(R.color.theme_title)
                pvTimeOptions.bgColorTitle = activity.getColor(R.color.theme_color_bg)
                pvTimeOptions.bgColorWheel = activity.getColor(R.color.theme_color_bg)
                // The initial date, bounds and labels must all be set before the options are
                // parcelled into the bundle, because the dialog receives them only through its
                // arguments.
                pvTimeOptions.date = curDate
                pvTimeOptions.startDate = startDate
                pvTimeOptions.endDate = endDate

                //设置年月日时分秒间隔的单位
                val year = activity.getString(R.string.pickerview_year)
                val month = activity.getString(R.string.pickerview_month)
                val day = activity.getString(R.string.pickerview_day)
                val hours = activity.getString(R.string.pickerview_hours)
                val minutes = activity.getString(R.string.pickerview_minutes)
                val seconds = activity.getString(R.string.pickerview_seconds)
                pvTimeOptions.label_year = year
                pvTimeOptions.label_month = month
                pvTimeOptions.label_day = day
                pvTimeOptions.label_hours = hours
                pvTimeOptions.label_minutes = minutes
                pvTimeOptions.label_seconds = seconds
                pvTimeOptions.isCenterLabel = false

                val bundle = Bundle()
                bundle.putParcelable("pickerOptions", pvTimeOptions)
                val pvTime = TimeDialogFragment()
                pvTime.arguments = bundle
                pvTime.show(
                    activity.supportFragmentManager,
                    "timepicker"
                )
            }
            1 -> {
                // ID types are only offered once a country has been chosen; without one the click
                // shows a message and does nothing else.
                if (activity.country == null) {
                    ToastUtils.showShort(activity.getString(R.string.app_input_country_region))
                    return
                }
                val idTypeResult = activity.idTypes
                // An empty idTypes list makes the click a silent no-op.
                if (idTypeResult.isNotEmpty()) {
                    val anchor = activity.binding.tvIdType
                    // The popup drops below the ID type text view, shifted 8 dp down.
                    CardTypePopupWindow(activity, activity.binding.coordinatorLayout, idTypeResult)
                        .apply {
                            // The presenter is assigned inside apply, so it is in place before
                            // showAsDropDown runs.
                            presenter = Kyc1AuthCallback(activity)
                        }.showAsDropDown(anchor, 0, DisplayUtil.dpToPx(8f))
                }
            }
            2 -> {
                // trim with it <= ' ' strips spaces and control characters at both ends, like
                // Java's String.trim.
                val lastname: String = activity.binding.etLastName.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(lastname)) {
                    ToastUtils.showShort(activity.getString(R.string.app_account_lastname_is_empty))
                    return
                }
                val firstname: String = activity.binding.etFirstName.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(firstname)) {
                    ToastUtils.showShort(activity.getString(R.string.app_account_firstname_is_empty))
                    return
                }
                val birthDay: String = activity.binding.tvBirthday.text.toString()
                // The placeholder prompt counts as no birthday, matching the check used when
                // opening the picker.
                if (birthDay.isEmpty() || TextUtils.equals(birthDay, activity.getString(R.string.app_auth_choose_tips))) {
                    ToastUtils.showStringRes(R.string.app_auth_select_birthday)
                    return
                }

                if (activity.country == null) {
                    ToastUtils.showShort(activity.getString(R.string.app_input_country_region))
                    return
                }

                // A null value or the idType "-1" is treated as no selection; the idType actually
                // sent is read separately from tvIdType's tag below.
                val idTypeResult = activity.authenticationViewModel.identityResult.value
                if (idTypeResult == null || TextUtils.equals(idTypeResult.idType, "-1")) {
                    ToastUtils.showShort(activity.getString(R.string.app_auth_select_idtype))
                    return
                }
                val cardNo: String = activity.binding.etIdCard.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(cardNo)) {
                    ToastUtils.showShort(activity.getString(R.string.app_account_input_card_number))
                    return
                }
                // From here the confirm button is left unclickable, so repeated taps cannot send
                // duplicate submissions; nothing in this method turns it back on.
                activity.binding.btnConfirm.isClickable = false
                val viewModel = activity.authenticationViewModel
                // The names are read and trimmed again; first and last names give the same values
                // validated above, and middleName may be an empty string.
                val submitFirstName = activity.binding.etFirstName.text.toString().trim { it <= ' ' }
                val submitMiddleName = activity.binding.etMiddleName.text.toString().trim { it <= ' ' }
                val submitLastName = activity.binding.etLastName.text.toString().trim { it <= ' ' }
                // The !! relies on the country null check performed a few lines earlier in this
                // same call.
                val nationality = activity.country!!.code
                val idType = activity.binding.tvIdType.tag.toString()
                // The map keys are the request field names; the whole map is serialised by
                // JsonRequestBody.create.
                val params = HashMap<String, String?>()
                params["firstName"] = submitFirstName
                params["middleName"] = submitMiddleName
                params["idNumber"] = cardNo
                params["dob"] = birthDay
                params["idType"] = idType
                params["lastName"] = submitLastName
                params["nationality"] = nationality
                val resultLiveData = viewModel.basicInfoResult
                // The same basicInfoResult LiveData goes both to serviceWithLoading and to the
                // observer the view model creates, so the request and its outcome are tied to one
                // result holder.
                AppHelpers.serviceWithLoading(resultLiveData, AccountApi::class.java)
                    .submitKycLevel1(JsonRequestBody.create(params))
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(viewModel.createObserver(resultLiveData))
            }
            else -> {
                // Inside run, this is the dialog, so the labelled this@Kyc1AuthClickListener is
                // needed to reach the listener's activity; the presenter is assigned right after
                // show() is called.
                KycChooseCityDialogFragment().run {
                    val callback = Kyc1AuthCallback(this@Kyc1AuthClickListener.activity)
                    show(this@Kyc1AuthClickListener.activity.supportFragmentManager, "chooseCity")
                    presenter = callback
                }
            }
        }
    }
}
