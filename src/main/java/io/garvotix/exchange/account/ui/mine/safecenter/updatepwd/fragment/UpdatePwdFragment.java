/*
 * Sets up the change-password form: three masked fields, a strength meter on the new password, and
 * a confirm button whose enabled state is recomputed from the latest text of all three fields.
 * Confirm does not submit the new password; it sends the current password for checking, and the
 * answer is awaited through the view model's verifyCodeResult, observed here alongside
 * updatePwdResult.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.fragment;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.HashMap;

import app.api.AccountApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.dispatch.ActionConsumer;
import app.http.RetrofitFactory;
import app.loadstate.LoadResult;
import app.rx.binding.TextViewObservables;
import app.ui.callbacks.SwitchFunctionHandler;
import app.ui.callbacks.UpdatePwdResultObserver;
import app.viewmodel.callback.UpdatePwdCallback;
import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.viewmodel.UpdatePwdViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FmUpdatePwdLayoutBinding;
import io.garvotix.exchange.utils.EncryptionUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Change login password. The current password is checked first; once it is right the code dialog
 * opens, and the new password goes out with the code. Success logs the user out.
 */
public class UpdatePwdFragment extends BaseFragment {
    public static final int DEFAULT_STATE = 0;

    public FmUpdatePwdLayoutBinding binding;
    public UpdatePwdViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FmUpdatePwdLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(UpdatePwdViewModel.class);
        // All three fields mask their input, including the third one that repeats the new
        // password.
        binding.etOldPwd.getEdContent().setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.etNewPwd.getEdContent().setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.passwordHint.getEdContent().setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The strength meter reads the new-password field, the one the button rule requires to be
        // strong.
        binding.passwordStrengthView.bindEditedText(binding.etNewPwd);
        // The button follows the three fields: a strong new password, typed the same twice, that
        // differs from the current one.
        addDisposable(Observable.combineLatest(
                        TextViewObservables.textChanges(binding.etOldPwd.getEdContent()),
                        TextViewObservables.textChanges(binding.etNewPwd.getEdContent()),
                        TextViewObservables.textChanges(binding.passwordHint.getEdContent()),
                        new SwitchFunctionHandler(0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionConsumer(this, 4)));
        // The button starts only the check of the current password; the new password is sent
        // later, after the code step.
        binding.confirmButton.setOnClickListener(v -> checkOldPassword());
        // Both results are observed with the view lifecycle, so a recreated view receives the last
        // value again.
        viewModel.updatePwdResult.observe(getViewLifecycleOwner(), new UpdatePwdResultObserver(this, 0));
        viewModel.verifyCodeResult.observe(getViewLifecycleOwner(), new UpdatePwdResultObserver(this, 1));
    }

    /**
     * Checks the current password; a right one opens the code dialog.
     */
    private void checkOldPassword() {
        String oldPwd = binding.etOldPwd.getText();
        // With no stored user the account falls back to an empty string instead of failing on
        // null.
        String account = UserSession.instance.getUser() == null ? "" : UserSession.instance.getUser().getEmailOrPhone();
        HashMap<String, Object> map = new HashMap<>();
        // The old password goes out twice: as a hash computed from account and password, and
        // RSA-encrypted.
        map.put("hashedPwd", EncryptionUtil.getHashedPwd(account, oldPwd));
        try {
            map.put("encryptedPwd", EncryptionUtil.rsaEncrypt(oldPwd));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A fresh LoadResult is posted before the request so the observer of verifyCodeResult sees
        // a new attempt starting.
        viewModel.verifyCodeResult.setValue(new LoadResult());
        // The reply is handed to UpdatePwdCallback together with the view model, delivered on the
        // main thread by io_main.
        RetrofitFactory.createService(AccountApi.class)
                .verifyPassword(JsonRequestBody.jsonBodyFromMap(map))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new UpdatePwdCallback(viewModel, 1));
    }
}
