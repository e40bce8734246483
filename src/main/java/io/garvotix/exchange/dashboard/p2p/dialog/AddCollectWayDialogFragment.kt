/*
 * Lets the user add a P2P payment method by choosing a fiat currency, one of that currency's
 * payment methods, and values for the method's fields. The options come from the shared
 * P2PViewModel. Once they load, the first currency and its first method become current. Every
 * change of currency or method rebinds the header views and the field list, then rechecks the save
 * button. File fields are filled by taking a photo, which is uploaded, and the returned value is
 * written into the tapped field. Saving goes through a verification step whose codes reach
 * addPayment, which sends them RSA-encrypted along with the fields.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import app.datetime.FileUtils
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.base.http.observer.error.ServerException
import io.garvotix.exchange.base.ui.AdjustCenterContentDialogFragment
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment
import io.garvotix.exchange.dashboard.p2p.adapter.P2PPaymentInfoAdapter
import io.garvotix.exchange.dashboard.p2p.entity.FiatListEntity
import io.garvotix.exchange.dashboard.p2p.entity.PaymentInfoValue
import io.garvotix.exchange.dashboard.p2p.entity.PaymethodInfoList
import io.garvotix.exchange.dashboard.p2p.models.AddPaymentRequest
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2PViewModel
import io.garvotix.exchange.databinding.DialogAddPayWayBinding
import io.garvotix.exchange.utils.EncryptionUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.widget.scrollview.MaxHeightScrollView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.api.P2pApi
import app.http.RetrofitFactory
import toast.ToastUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.Locale

class AddCollectWayDialogFragment : AdjustCenterContentDialogFragment() {

    /**
     * Scoped to the host activity under the key "account_count", so this dialog shares one
     * P2PViewModel instance with anything else in that activity using the same key. The
     * verification dialog's code requests (DispatchingListener) count down on it too.
     */
    val viewModelLazy = lazy {
        ViewModelProvider(requireActivity()).get("account_count", P2PViewModel::class.java)
    }
    private val viewModel by viewModelLazy

    private val paymentInfoAdapter by lazy { P2PPaymentInfoAdapter() }
    private lateinit var binding: DialogAddPayWayBinding

    /**
     * The current currency and payment method. They stay null until the options load, or if the
     * loaded list is empty, so every reader checks for null.
     */
    private var fiatEntity: FiatListEntity? = null
    private var paymethodInfo: PaymethodInfoList? = null

    /**
     * These layout accessors read the binding, so they are valid only after onCreateView has
     * inflated it.
     */
    override val contentLayout: LinearLayoutCompat
        get() = binding.llBottomAction
    override val scrollView: MaxHeightScrollView
        get() = binding.mhsvManagePayWay
    override val containerLayout: RelativeLayout
        get() = binding.llTopBar

    /**
     * Holds the file the camera writes into, or the file converted from a gallery pick. A new
     * cache file is named per tap, e.g. "1700000000000.jpg".
     */
    var imageFile: File? = null
    /**
     * The field entry that receives the upload result. It is set only when a file field is tapped.
     */
    var currentPaymentValue: PaymentInfoValue? = null
    /**
     * When set, addPayment dismisses it after a successful save.
     */
    var verifyDialog: AuthVerifyDialogFragment? = null
    /**
     * Called once after the server accepts the new payment method, before both dialogs close.
     */
    var onSuccess: (() -> Unit)? = null

    /**
     * Does nothing until a currency with a method list and a current method exist, e.g. before the
     * options have loaded. The picker gets the list and the current method.
     */
    fun switchPayment() {
        if (fiatEntity?.paymethodInfoList == null || paymethodInfo == null) {
            return
        }
        P2PPaymentFragmentFactory.newInstance(
            fiatEntity?.paymethodInfoList!!,
            paymethodInfo,
            false
        ).apply {
            // A new method replaces the field list, so the save button is rechecked against the
            // new fields.
            onPaymentSelected = {
                paymethodInfo = it
                bindPaymethod()
                updatePayButton()
            }
        }.show(childFragmentManager, "P2PPaymentFragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogAddPayWayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivBack.setOnClickListener { dismiss() }

        binding.ivPaymentSwitch.setOnClickListener {
            switchPayment()
        }

        binding.tvPaymentTypeName.setOnClickListener {
            switchPayment()
        }

        binding.llSymbol.setOnClickListener {
            P2pCurrencyDialogFragment().apply {
                // Inside apply the innermost receiver is the currency picker, so this dismiss()
                // closes the picker, not this dialog.
                listener = {
                    onFiatPicked(it)
                    dismiss()
                }
            }.show(childFragmentManager, "P2pCurrencyDialogFragment")
        }

        // Saving first asks for the account's verification codes; the payment is added with
        // them once they are entered (addPayment).
        binding.mBtnSave.setOnClickListener(AddCollectWayClickListener(this, 4))

        binding.rvPaymentInfo.layoutManager = LinearLayoutManager(requireContext())
        binding.rvPaymentInfo.adapter = paymentInfoAdapter
        // Taps on entries that are not PaymentInfoValue are ignored.
        paymentInfoAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data.getOrNull(position) as? PaymentInfoValue ?: return@setOnItemChildClickListener
            // Only file entries start a photo capture. The tapped entry is remembered so the
            // uploaded result is written back to it.
            if (item.isFileType()) {
                currentPaymentValue = item
                imageFile = File(requireContext().cacheDir, "${System.currentTimeMillis()}.jpg")
                // 未授予存储权限时先申请权限，授权后再拍照
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q &&
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    // The camera writes through the app's file provider: a file Uri may not leave
                    // the app on Android 7 and later.
                    imageFile?.let { takePictureLauncher?.launch(FileProvider.getUriForFile(requireContext(), "com.ascendex.exchange.fileprovider", it)) }
                }
            }
        }
        // Each edit reported by the list rechecks whether all fields are filled.
        paymentInfoAdapter.onItemEvent = {
            updatePayButton()
        }
        // The fragment is the lifecycle owner here. A failed load leaves the current selection
        // unchanged. An empty fiatList leaves both selections null, so the views go blank and
        // saving stays disabled.
        viewModel.paymentOptions.observe(this) {
            if (it.isSuccess()) {
                fiatEntity = it.data.fiatList.getOrNull(0)
                paymethodInfo = it.data.fiatList.getOrNull(0)?.paymethodInfoList?.getOrNull(0)
                bindFiat()
                bindPaymethod()
                updatePayButton()
            }
        }

        // The options are requested each time the view is created, and the observer above picks up
        // the result.
        viewModel.loadPaymentOptions()

        // The picked Uri is converted to a File and goes through the same upload as a photo.
        pickMedia = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                imageFile = FileUtils.uriToFile(requireContext(), it)
                imageFile?.let { file ->
                    uploadImage(file)
                }
            }
        }

        // A grant opens the camera on the file prepared at tap time. A denial does nothing, and
        // the user must tap again.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                imageFile?.let { takePictureLauncher?.launch(FileProvider.getUriForFile(requireContext(), "com.ascendex.exchange.fileprovider", it)) }
            }
        }

        // TakePicture writes the photo into the Uri it was given. The file is uploaded only when
        // the capture reports success.
        takePictureLauncher = registerForActivityResult(
            ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                imageFile?.let {
                    uploadImage(it)
                }
            }
        }
    }

    /** Makes the picked currency current, with its first payment method. */
    fun onFiatPicked(fiat: FiatListEntity) {
        fiatEntity = fiat
        paymethodInfo = fiat.paymethodInfoList.getOrNull(0)
        bindFiat()
        bindPaymethod()
        updatePayButton()
    }

    private fun bindFiat() {
        // With no currency the name is blank.
        binding.tvFaitName.text = fiatEntity?.fiatCode ?: ""
        Glide.with(binding.ivFaitIcon.context)
            .load(fiatEntity?.fiatIcon)
            .placeholder(R.mipmap.asset_loading_img)
            .into(binding.ivFaitIcon)
    }

    private fun bindPaymethod() {
        binding.tvPaymentTypeName.text = paymethodInfo?.paymethodName ?: ""
        Glide.with(binding.ivPaymentIcon.context)
            .load(paymethodInfo?.icon)
            .placeholder(R.mipmap.asset_loading_img)
            .into(binding.ivPaymentIcon)
        // The list shows the entries of the current method itself, so values typed or uploaded are
        // stored in those entries.
        paymentInfoAdapter.setList(paymethodInfo?.paymethodValueInfo)
    }

    /**
     * Saving is enabled only when the method has at least one field and every field has a value.
     * For example, two fields with one empty give false, and a null list gives false.
     */
    private fun updatePayButton() {
        var enable = !paymethodInfo?.paymethodValueInfo.isNullOrEmpty()
        paymethodInfo?.paymethodValueInfo?.forEach {
            enable = enable && !TextUtils.isEmpty(it.value)
        }
        binding.mBtnSave.isEnabled = enable
    }

    /**
     * Empty codes are sent as null rather than encrypted. The request takes the second, third and
     * first arguments in that order.
     */
    fun addPayment(firstValue: String?, secondValue: String?, thirdValue: String?) {
        val addPaymentRequest = AddPaymentRequest(
            fiatEntity?.fiatCode ?: "",
            paymethodInfo?.paymethodId ?: "",
            paymethodInfo?.paymethodName ?: "",
            paymethodInfo?.paymethodValueInfo,
            secondValue?.takeIf { it.isNotEmpty() }?.let {
                EncryptionUtil.rsaEncrypt(it)
            },
            thirdValue?.takeIf { it.isNotEmpty() }?.let {
                EncryptionUtil.rsaEncrypt(it)
            },
            firstValue?.takeIf { it.isNotEmpty() }?.let {
                EncryptionUtil.rsaEncrypt(it)
            }
        )
        // The request is sent on the io scheduler, and the result is handled on the main thread.
        RetrofitFactory.createService(P2pApi::class.java)
            .createUserPayment(addPaymentRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only code 0 counts as success. Any other code shows the server's errorMsg and
                // keeps the dialog open so the user can retry.
                if (it.code == 0) {
                    // The property is copied to a local value so the nullable invoke reads a
                    // single value.
                    val onSuccess = onSuccess
                    onSuccess?.invoke()
                    verifyDialog?.dismiss()
                    dismiss()
                } else {
                    ToastUtils.showShort(it.errorMsg)
                }
            }, {
                // Transport or parse failures show the exception message.
                ToastUtils.showShort(if (it != null) it.message else "error")
            })
    }

    fun uploadImage(file: File) {
        // A missing file is dropped without any message.
        if (!file.exists()) return

        // 检查文件类型
        when {
            // Acceptance is decided by the lowercased file name containing one of the three image
            // words. Any other name shows the picture-type toast.
            file.name.lowercase(Locale.getDefault()).contains("jpg") ||
                    file.name.lowercase(Locale.getDefault()).contains("png") ||
                    file.name.lowercase(Locale.getDefault()).contains("jpeg") ->{}
            else -> {
                ToastUtils.showShort(getString(R.string.app_account_picture_type))
                return
            }
        }

        val filePath: String = file.absolutePath
        // A "png" extension, in any case, is sent as image/png. Every other accepted file, e.g.
        // "a.jpeg", is sent as image/jpg.
        val body: RequestBody = file.asRequestBody((if (file.extension.equals("png", true)) "image/png" else "image/jpg").toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData("file", file.name, body)
        (getHostActivity() as? BaseActivity)?.showProgressbarLoading()
        val upload = RetrofitFactory.createService(P2pApi::class.java).uploadPicture(part).compose(RxSchedulersHelper.ObsResultWithMain())
        upload.subscribe({
            (getHostActivity() as? BaseActivity)?.hideLoading()
            // The value returned by the upload becomes the tapped field's value. The list is
            // redrawn and the button rechecked, since this field may have been the last empty one.
            currentPaymentValue?.value = it
            paymentInfoAdapter.notifyDataSetChanged()
            updatePayButton()
        }, {
            (getHostActivity() as? BaseActivity)?.hideLoading()
            // A ServerException carries the server's own msg, and other errors fall back to the
            // exception message.
            if (it is ServerException)
                ToastUtils.showShort(it.msg)
            else
                ToastUtils.showShort(it.message)
        })
    }

    companion object {

        @JvmField
        val ZERO = 0

        /** Adds the payment with the verification codes the auth dialog collected. */
        @JvmStatic
        fun addPayment(fragment: AddCollectWayDialogFragment, googleCode: String?, emailCode: String?, phoneCode: String?) {
            // The codes are passed in as first, second and third values, so the request receives
            // them in the order email, phone, google.
            fragment.addPayment(googleCode, emailCode, phoneCode)
        }
    }

    /** Picks an image from the gallery; launched with the MIME type. */
    lateinit var pickMedia: ActivityResultLauncher<String>
    /**
     * These launchers are registered in onViewCreated and stay null before then, so each launch
     * uses ?. and does nothing until registration.
     */
    var permissionLauncher: ActivityResultLauncher<String>? = null
    var takePictureLauncher: ActivityResultLauncher<Uri>? = null
}
