/*
 * Lets the user bind an authenticator app. It reads a secret key and two codes from its arguments,
 * shows the key in a locked field, and turns an otpauth URI built from the key and the signed-in
 * user into a QR image file that it then displays. Taps on the QR image first go through a
 * storage-permission request, and changes to the code field are debounced before reaching a
 * consumer. The remaining controls go to one listener class, told apart by index. The QR file
 * exists from onViewCreated until onDestroyView deletes it, and binding results arrive through the
 * GABindViewmodel shared with the host activity.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel.GABindViewmodel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentPelneBexBinding;
import io.garvotix.exchange.utils.QRCodeUtil;
import io.garvotix.exchange.utils.UIUtils;
import io.garvotix.exchange.widget.input.AsdEditedTextLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.callback.ResultMapper;
import app.consumers.ErrorHandlerConsumer;
import app.datetime.DensityUtils;
import app.pelnebex.ActionDispatchConsumer;
import app.pelnebex.PelneBexClickListener;
import app.pelnebex.PelneBexConsumer;
import app.observer.ResultObserver;
import permission.PermissionRequester;
import permission.PermissionTransformer;
import app.rx.binding.TextViewObservables;
import rxview.ImageViewObservable;
import app.auth.session.UserSession;

public class PelneBexFragment extends BaseFragment {
    public static final int REQUEST_CODE_DEFAULT = 0;
    public GABindViewmodel viewModel;
    /**
     * The secret from the argument key; it stays null when the arguments or that entry are
     * missing.
     */
    public String key;
    public String smsCode;
    public String emailCode;
    public FragmentPelneBexBinding binding;
    private File qrCodeFile;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // With null arguments, as when the launching intent carried no bundle, the three fields
        // keep their earlier values, which are null on the first attach.
        if (getArguments() != null) {
            key = getArguments().getString("key");
            smsCode = getArguments().getString("smsCode");
            emailCode = getArguments().getString("emailCode");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so key, the codes and qrCodeFile
        // survive while the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_google_bind, container, false);
        // id is updated before each lookup, so the exception names the first missing view; for
        // example, asd_google_value when asd_google_code was found but it was not.
        int id = R.id.asd_google_code;
        AsdEditedTextLayout asdGoogleCode = ViewBindings.findChildViewById(view, R.id.asd_google_code);
        if (asdGoogleCode != null) {
            id = R.id.asd_google_value;
            AsdEditedTextLayout asdGoogleValue = ViewBindings.findChildViewById(view, R.id.asd_google_value);
            if (asdGoogleValue != null) {
                id = R.id.btn_bind;
                MaterialButton btnBind = ViewBindings.findChildViewById(view, R.id.btn_bind);
                if (btnBind != null) {
                    id = R.id.iv_code;
                    ImageView ivCode = ViewBindings.findChildViewById(view, R.id.iv_code);
                    if (ivCode != null) {
                        id = R.id.iv_go_google_play;
                        ImageView ivGoGooglePlay = ViewBindings.findChildViewById(view, R.id.iv_go_google_play);
                        if (ivGoGooglePlay != null) {
                            // The cast requires the layout root to be a LinearLayout; any other
                            // root throws ClassCastException.
                            LinearLayout rootView = (LinearLayout) view;
                            binding = new FragmentPelneBexBinding(rootView, asdGoogleCode, asdGoogleValue, btnBind, ivCode, ivGoGooglePlay);
                            return rootView;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getHostActivity();
        viewModel = new ViewModelProvider(activity).get(GABindViewmodel.class);
        // Uses the view's lifecycle owner, so the observer is dropped when the view is destroyed
        // and a rebuilt view registers a new one instead of adding to the old one on the retained
        // fragment.
        viewModel.bindResult.observe(getViewLifecycleOwner(), new ResultObserver(this, 12));
        // The bind button starts disabled; the listeners attached below all receive this fragment.
        binding.btnBind.setEnabled(false);
        binding.asdGoogleValue.getEdContent().setText(key);
        // The key is shown read-only; a null key leaves the field empty.
        binding.asdGoogleValue.getEdContent().setEnabled(false);

        //////////////  生成ewm  //////////////
        StringBuilder builder = new StringBuilder();
        builder.append("otpauth://totp/ExampleExchange:");
        if (UserSession.instance.isEmailAccount()) {
            builder.append(UserSession.instance.getUser().getEmail());
        } else {
            builder.append(UserSession.instance.getUser().getDialCode()).append(UserSession.instance.getUser().getPhone());
        }
        builder.append("?secret=");
        builder.append(key);
        // A timestamped name under filesDir/temp gives each view creation its own file; the field
        // keeps it so onDestroyView can delete it.
        File file = new File(getContext().getFilesDir(), "temp/" + System.currentTimeMillis() + ".jpg");
        qrCodeFile = file;
        // Creates the temp directory the first time it is needed.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        String qrCodePath = file.getAbsolutePath();
        // Width and height both come from 130 dp, so the QR image is square and scaled to the
        // device's density.
        int widthDimen = DensityUtils.dpToPx(130f);
        int heightDimen = DensityUtils.dpToPx(130f);
        QRCodeUtil.createQRImage(builder.toString(),
                widthDimen,
                heightDimen,
                null,
                qrCodePath);

        // Glide loads the image from the same path the QR code was written to.
        Glide.with(this).load(qrCodePath).into(binding.ivCode);

        //////////////   点击二维码，申请存储权限   //////////////
        PermissionRequester permissionRequester = new PermissionRequester(this);
        ImageView ivCode = binding.ivCode;
        if (ivCode == null) {
            throw new NullPointerException("view == null");
        }
        // The permission name comes from UIUtils and is not fixed here.
        String[] permissions = {UIUtils.INSTANCE.getSDPermission()};

        // Each tap on the QR image passes through PermissionTransformer with this requester first.
        // The consumer, which also receives the image path, then runs on the main thread.
        new ImageViewObservable(ivCode)
                .compose(new PermissionTransformer(permissionRequester, permissions))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionDispatchConsumer(this, qrCodePath, 0));

        //////////////   验证码输入监听   /////////////
        TextViewObservables.textChanges(binding.asdGoogleCode.getEdContent())
                .debounce(300, TimeUnit.MILLISECONDS)
                .map(new ResultMapper(2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PelneBexConsumer(this, 0), new ErrorHandlerConsumer(8));
        // One listener class serves four controls, and the indexes 0 to 3 tell them apart.
        binding.ivGoGooglePlay.setOnClickListener(new PelneBexClickListener(this, 0));
        binding.asdGoogleValue.setActionButtonClick(new PelneBexClickListener(this, 1));

        binding.asdGoogleCode.setActionButtonClick(new PelneBexClickListener(this, 2));

        binding.btnBind.setOnClickListener(new PelneBexClickListener(this, 3));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Deleting the file and clearing the reference means the next onViewCreated writes a fresh
        // file, and a later onDestroyView with no new file does nothing.
        if (qrCodeFile != null) {
            qrCodeFile.delete();
            qrCodeFile = null;
        }
    }
}
