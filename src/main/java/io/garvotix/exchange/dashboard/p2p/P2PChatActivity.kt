/*
 * Shows the chat for one P2P order, using the order id, order number, user id and optional
 * advertiser summary passed in the launching intent. On create it fills a header from the
 * advertiser data, loads past messages for the order into a RecyclerView, and requests a chat
 * token; when a non-empty token arrives, a WebSocketManager is created and connected with a
 * P2PChatWebSocketListener. Text messages go straight to the view model, while camera or gallery
 * images are first uploaded as multipart form data and then sent as type 2 messages carrying the
 * returned URL. Results from sendMessageState and parsed socket JSON both go through addMessage,
 * which appends to the list and scrolls to the bottom. onDestroy turns off reconnection and closes
 * the socket, but only if one was created.
 */
package io.garvotix.exchange.dashboard.p2p

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ascendex.exchange.BuildConfig
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.p2p.adapter.P2pChatAdapter
import io.garvotix.exchange.dashboard.p2p.entity.ChatMsgEntity
import io.garvotix.exchange.dashboard.p2p.entity.ChatRTokenData
import io.garvotix.exchange.dashboard.p2p.entity.MessageModel
import io.garvotix.exchange.dashboard.p2p.entity.toChatMsgEntity
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2pChatViewModel
import io.garvotix.exchange.databinding.ActP2pChatLayoutBinding
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.math.BigDecimal
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.room.AppHelpers
import android.support.v4.media.CommonHelpers
import app.api.P2pApi
import app.datetime.JsonUtils
import app.http.RetrofitFactory
import app.loadstate.LoadResult
import toast.ToastUtils

class P2PChatActivity : BaseActivity() {
    lateinit var binding: ActP2pChatLayoutBinding

    /**
     * Null when the intent has no "advData" extra, in which case the whole header block in
     * onCreate is skipped.
     */
    private val advData: AdvData? by lazy { intent?.getParcelableExtra("advData") }
    /**
     * Falls back to an empty string; it is only handed to the socket listener.
     */
    private val orderNo: String by lazy { intent?.getStringExtra("orderNo") ?: "" }
    /**
     * An empty value skips the history query, but sends and uploads still pass it through
     * unchanged.
     */
    val orderId: String by lazy { intent?.getStringExtra("orderId") ?: "" }
    lateinit var chatViewModel: P2pChatViewModel
    lateinit var webSocketManager: WebSocketManager

    lateinit var p2pChatAdapter: P2pChatAdapter
    /**
     * Keeps the camera target between launching the capture and handling its result, so the result
     * callback knows which file to upload.
     */
    var photoFile: File? = null
    lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    /** Picks an image from the gallery (PickContent); launched with the MIME type. */
    lateinit var pickImageLauncher: ActivityResultLauncher<Any?>
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private val userId: String by lazy { intent?.getStringExtra("userId") ?: "" }


    /**
     * The launchers are assigned further down than the click listeners that use them. This works
     * because clicks cannot arrive until onCreate has returned, and registering in onCreate meets
     * the Activity Result rule of registering before the activity starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActP2pChatLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        chatViewModel = ViewModelProvider(this)[P2pChatViewModel::class.java]

        showBack()

        advData?.let {
            val color = StringUtils.getRandomColorByName(it.advNickName)
            binding.rtvAvtar.setBackgroundColor(Color.parseColor(color.background))
            // first() throws on an empty string, so the avatar letter is set only for a non-empty
            // nickname.
            if (!TextUtils.isEmpty(it.advNickName)) {
                binding.rtvAvtar.setText(it.advNickName.first().toString())
            }
            binding.tvName.text = it.advNickName
            // stripTrailingZeros drops zeros, such as 98.50 to 98.5, and toPlainString keeps the
            // result out of exponent form: 100 strips to 1E+2 but prints as "100".
            binding.tvTransactionRate.text = CommonHelpers.joinThree(
                getString(R.string.app_p2p_transaction_rate),
                it.transactionRate.stripTrailingZeros().toPlainString(), "%"
            )
            binding.tvTotalOrder.text = CommonHelpers.joinTwo(
                getString(R.string.app_p2p_total_order),
                it.successOrderCount.stripTrailingZeros().toPlainString()
            )
            binding.tvAvgLoanTime.text = getString(
                R.string.app_p2p_avg_loan_time,
                it.tradeTime.stripTrailingZeros().toPlainString()
            )
        }

        // Set the layout manager和适配器
        val layoutManager = LinearLayoutManager(this)
        binding.chatRecyclerView.layoutManager = layoutManager
        p2pChatAdapter = P2pChatAdapter(userId, ImagePreviewHelper(this))
        binding.chatRecyclerView.adapter = p2pChatAdapter

        // The system UI flag is replaced and the keyboard is hidden before the bottom sheet opens
        // over the input.
        binding.ivPicture.setOnClickListener {
            window.decorView.apply {
                systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                clearFocus()
                getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(windowToken, 0)
            }

            val actions = listOf(BottomSheetAction(getString(R.string.app_take_picture)), BottomSheetAction(getString(R.string.app_photo_albums)))
            val fragment = BottomSheetFragment.newInstance(actions)
            fragment.show(supportFragmentManager, "BottomSheetFragment")

            // Options are matched by their localized label, so each action name must equal the
            // getString value it is compared with.
            fragment.onOptionSelected = { option ->
                when(option.name) {
                    getString(R.string.app_take_picture) -> {
                        // The name is fixed, so each capture overwrites the same file in the app's
                        // external pictures directory.
                        photoFile = File(
                            getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                            "captured_image.jpg"
                        )
                        photoFile?.let { file ->
                            val photoURI = FileProvider.getUriForFile(this, "com.ascendex.exchange.fileprovider", file)
                            takePictureLauncher.launch(photoURI)
                        }
                    }

                    getString(R.string.app_photo_albums) -> {
                        // PickContent uses this MIME string as the intent type.
                        pickImageLauncher.launch("image/*")
                    }
                }
            }
        }

        // Empty input only shows a toast. Otherwise the field is cleared right away, and the sent
        // message is added later through sendMessageState.
        binding.ivSend.setOnClickListener {
            val content = binding.editMessage.text.toString()
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(getString(R.string.app_input_huohost_content))
                return@setOnClickListener
            }
            chatViewModel.sendMessage(ChatMsgEntity.CONTENT_TYPE_TXT, content, orderId)
            binding.editMessage.text = null
        }

        // Register for the result of a permission request.
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // Camera permissions have been granted, and photos can be taken.
            } else {
                // Permission rejected. Prompt the user to enable it manually.
                ToastUtils.showShort(getString(R.string.app_p2p_chat_ermission_denied))
            }
        }

        // Photograph.
        takePictureLauncher = registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { success ->
            if (success) {
                // PHOTOGRAPH the success
                photoFile?.let { file ->
                    uploadImage(file)
                }
            } else {
                // Failed to take a photo
                ToastUtils.showShort(getString(R.string.app_p2p_chat_permission_denied_photograph))
            }
        }

        // A picked content Uri is not a File, so the image is copied into the cache directory
        // before uploadImage can use it.
        pickImageLauncher = registerForActivityResult(
            PickContent()
        ) { picked ->
            val uri = picked as Uri?
            if (uri != null) {
                var file: File? = null
                try {
                    // The extension comes from the resolver's MIME type and defaults to jpg when
                    // unknown. For example, image/png gives "png", which passes uploadImage's name
                    // check, but image/webp gives "webp", which uploadImage rejects with a toast.
                    val ext = MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(this.contentResolver.getType(uri)) ?: "jpg"
                    // The millisecond timestamp gives each gallery copy its own name.
                    val target = File(this.cacheDir, "temp_image_${System.currentTimeMillis()}.$ext")
                    // The file is assigned before copying, so the catch block can delete a partly
                    // written copy.
                    file = target
                    // If openInputStream returns null, nothing is written and the target never
                    // exists, so the exists check below stops the upload.
                    this.contentResolver.openInputStream(uri)?.use { inputStream ->
                        target.outputStream().use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                } catch (e: Exception) {
                    // A failed open or copy discards the partial file and nothing is uploaded.
                    file?.delete()
                    file = null
                    ToastUtils.showShort(e.message)
                }
                if(file?.exists() == true)
                    uploadImage(file)
            }
        }

        chatViewModel.chatState.observe(this, ::observerChatDetail)

        // This local copy shadows the property for the checks and call below.
        val orderId = this.orderId
        if (orderId.isNotEmpty()) {
            // The history request is tied to chatState, the same LiveData that observerChatDetail
            // observes.
            AppHelpers.serviceWithLoading(chatViewModel.chatState, P2pApi::class.java)
                .queryChatMsg(orderId)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(chatViewModel.provideCallback())
        }
        // The token request runs even when orderId is empty; its result reaches
        // observerChatMessages through chatMessages.
        AppHelpers.serviceWithLoading(chatViewModel.chatMessages, P2pApi::class.java)
            .getRToken()
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(chatViewModel.createObserver(chatViewModel.chatMessages))

        // Loading emissions are skipped. A sent message that comes back is added to the list,
        // marked with its success.
        chatViewModel.sendMessageState.observe(this) {
            if (!it.isLoading) {
                it.data?.let { message -> addMessage(message, it.isSuccess) }
            }
        }

        chatViewModel.chatMessages.observe(this, ::observerChatMessages)

        // Scroll click event.
        binding.tvStartTitle.setOnClickListener {
            // The 80 ms delay lets pending layout finish before jumping to the last item.
            binding.chatRecyclerView.postDelayed({
                binding.chatRecyclerView.scrollToPosition(p2pChatAdapter.itemCount - 1)
            }, 80)
        }
    }

    /**
     * Handle loading of chat details.
     */
    private fun observerChatDetail(result: LoadResult<List<ChatMsgEntity>>) {
        updateLoading(result, true)
        if (result.isSuccess) {
            // setList replaces the whole list. The scroll is posted so that it runs after the new
            // items are laid out.
            p2pChatAdapter.setList(result.data)
            binding.chatRecyclerView.post {
                binding.chatRecyclerView.scrollToPosition(p2pChatAdapter.itemCount - 1)
            }
        }
    }

    /**
     * Connect the web socket once a chat token is available.
     */
    private fun observerChatMessages(result: LoadResult<ChatRTokenData>) {
        // A missing data object gives a null token, and TextUtils.isEmpty treats null as empty, so
        // no socket is made.
        val token = result.data?.rToken
        if (!TextUtils.isEmpty(token)) {
            // Each non-empty token emission creates and connects a new manager, and the property
            // then holds the latest one.
            webSocketManager = WebSocketManager()
            // The listener is in place before the socket opens, so the open (and the login sent
            // on it) is never missed.
            webSocketManager.listeners.add(P2PChatWebSocketListener(this, orderNo, token))
            webSocketManager.connect()
        }
    }

    /**
     * Used for both send results and parsed socket messages. The success flag and fromUserId,
     * copied from userId, are stored on the entity before it is appended.
     */
    private fun addMessage(message: ChatMsgEntity, isSuccess: Boolean) {
        message.isSuccess = isSuccess
        message.fromUserId = message.userId
        p2pChatAdapter.addData(message)

        // After inserting a new message, scroll the RecyclerView to the bottom.
        binding.chatRecyclerView.post {
            binding.chatRecyclerView.scrollToPosition(p2pChatAdapter.itemCount - 1)
        }
    }

    /**
     * Returns quietly if the file is missing. The name check is a substring test on the lowercased
     * name, so both "captured_image.jpg" and "temp_image_123.png" pass.
     */
    fun uploadImage(fil: File) {
        if (!fil.exists()) {
            return
        }
        val filename = fil.name
        if (filename.lowercase(Locale.getDefault()).contains("jpg")
            || filename.lowercase(Locale.getDefault()).contains("png")
            || filename.lowercase(Locale.getDefault()).contains("jpeg")
        ) {
        } else {
            ToastUtils.showShort(getString(R.string.app_account_picture_type))
            return
        }
        // The loading indicator opened here is hidden in both the success and the error callback.
        showProgressbarLoading()

        val file = File(fil.absolutePath)
        val filePath: String = file.absolutePath

        val orderId = this.orderId

        // Building RequestBody
        val requestFile = file.asRequestBody("image/*".toMediaType())
        // The form sends four parts in the order uploadFileByFormData takes them: the image under
        // the field name "file", then the file name, the order id and a millisecond timestamp as
        // text/plain.
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val name = file.name.toRequestBody("text/plain".toMediaType())
        val orderIds = orderId.toRequestBody("text/plain".toMediaType())
        val timestamp = System.currentTimeMillis().toString()
        val timestampRequest = timestamp.toRequestBody("text/plain".toMediaType())

        // The request runs on the io scheduler and its results come back on the main thread, where
        // the view model and toasts are used.
        RetrofitFactory.createService(P2pApi::class.java).uploadFileByFormData(
            body, name, orderIds, timestampRequest
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                hideLoading()
                // The uploaded image's URL is sent as a type 2 message for the same order.
                chatViewModel.sendMessage(2, data.data.url, this.orderId)
            }, {
                hideLoading()
                ToastUtils.showShort(it.message)
            })
    }


    /**
     * The parcel layout is written by hand: the nickname string, then three serialized
     * BigDecimals. createFromParcel must read them back in exactly this order.
     */
    data class AdvData(
        val advNickName: String,
        val successOrderCount: BigDecimal,
        val transactionRate: BigDecimal,
        val tradeTime: BigDecimal
    ): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(advNickName)
            parcel.writeSerializable(successOrderCount)
            parcel.writeSerializable(transactionRate)
            parcel.writeSerializable(tradeTime)
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
         * rebuild the parcel.
         */
        companion object CREATOR : Parcelable.Creator<AdvData> {
            override fun createFromParcel(parcel: Parcel): AdvData {
                // A null nickname in the parcel throws here because of the non-null assertion.
                val advNickName = parcel.readString()!!
                val successOrderCount = parcel.readSerializable() as BigDecimal
                val transactionRate = parcel.readSerializable() as BigDecimal
                val tradeTime = parcel.readSerializable() as BigDecimal
                return AdvData(advNickName, successOrderCount, transactionRate, tradeTime)
            }

            override fun newArray(size: Int): Array<AdvData?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {

        /**
         * Parses a JSON text into a MessageModel and appends it as a successful message.
         * runCatching swallows both parse errors and anything thrown while adding, and because
         * addMessage updates the adapter, callers must be on the main thread.
         */
        @JvmStatic
        fun handleMessage(activity: P2PChatActivity, text: String) {
            runCatching {
                val message = JsonUtils.fromJson(text, MessageModel::class.java)
                message?.let {
                    activity.addMessage(it.toChatMsgEntity(), true)
                }
            }
        }
    }



    /**
     * Input and output are typed Any?: the input is cast to the MIME type string and the output is
     * the picked Uri.
     */
    class PickContent : ActivityResultContract<Any?, Any?>() {
        override fun createIntent(context: Context, input: Any?): Intent {
            return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType(
                input as String?
            );
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Any? {
            // Returns null on cancel or a missing intent, which the gallery callback treats as
            // nothing picked.
            return if (intent == null || resultCode != RESULT_OK) null else intent.data;
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The socket only exists once a chat token has been received.
        if (::webSocketManager.isInitialized) {
            // Reconnection is switched off before closing. Close code 1000 is the WebSocket
            // normal-closure code, and the reference is then cleared.
            webSocketManager.shouldReconnect = false
            webSocketManager.socket?.close(1000, "Closing connection")
            webSocketManager.socket = null
        }
    }
}
