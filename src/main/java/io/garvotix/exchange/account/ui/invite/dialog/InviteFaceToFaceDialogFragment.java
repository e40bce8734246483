/*
 * Shows a non-cancelable dialog with an invite code and a QR image of the registration link built
 * from that code. newInstance stores the code in the arguments, and onAttach reads it back before
 * any view exists. onCreateView inflates the layout, checks that every required child is present
 * and keeps five of them in the binding. onViewCreated then uses the binding to wire the close
 * button, set the text and write the QR image to a fixed file. Glide loads that file into the
 * image view with both of its caches bypassed.
 */
package io.garvotix.exchange.account.ui.invite.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.garvotix.exchange.core.configcache.WebLinks;
import io.garvotix.exchange.databinding.DialogInviteFaceToFaceLayoutBinding;
import io.garvotix.exchange.utils.QRCodeUtil;
import io.flutter.embedding.android.ScreenHelpers;
import app.datetime.DensityUtils;

import java.io.File;

public class InviteFaceToFaceDialogFragment extends AppCompatDialogFragment {

    /**
     * Assigned in onCreateView only after every required child is found; onViewCreated
     * dereferences it, so it is non-null there.
     */
    public DialogInviteFaceToFaceLayoutBinding binding;

    public static final int DEFAULT_CODE = 0;

    /**
     * Use this factory rather than the bare constructor: onAttach calls getArguments() without a
     * null check, so a fragment created without arguments fails on attach.
     */
    public static InviteFaceToFaceDialogFragment newInstance(String inviteCode) {
        Bundle args = ScreenHelpers.bundleWith("inviteCode", inviteCode);
        InviteFaceToFaceDialogFragment inviteFaceToFaceDialogFragment = new InviteFaceToFaceDialogFragment();
        inviteFaceToFaceDialogFragment.setArguments(args);
        return inviteFaceToFaceDialogFragment;
    }

    /**
     * Filled in onAttach from the "inviteCode" argument and read by onViewCreated for the text,
     * the register URL and the QR content.
     */
    public String inviteCode;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Falls back to an empty string when the key is absent or mapped to null, so later uses
        // never see null.
        inviteCode = getArguments().getString("inviteCode","");
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Replaces the window's default background with a bitmap drawable that has no bitmap and
        // draws nothing, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment adds the returned view to its container
        // itself.
        View view = inflater.inflate(R.layout.dialog_invite_face_to_face_layout, container, false);
        // Every required child is looked up in turn; the first one missing is reported by its id.
        int id = R.id.iv_bg;
        if (ViewBindings.findChildViewById(view, R.id.iv_bg) != null) {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(view, R.id.iv_close);
            if (ivClose != null) {
                id = R.id.iv_er_code;
                ImageView ivErCode = ViewBindings.findChildViewById(view, R.id.iv_er_code);
                if (ivErCode != null) {
                    id = R.id.iv_logo;
                    ImageView ivLogo = ViewBindings.findChildViewById(view, R.id.iv_logo);
                    if (ivLogo != null) {
                        id = R.id.line_left;
                        if (ViewBindings.findChildViewById(view, R.id.line_left) != null) {
                            id = R.id.line_right;
                            if (ViewBindings.findChildViewById(view, R.id.line_right) != null) {
                                id = R.id.tv_invite_code;
                                TextView tvInviteCode = ViewBindings.findChildViewById(view, R.id.tv_invite_code);
                                if (tvInviteCode != null) {
                                    id = R.id.tv_invite_code_title;
                                    if (ViewBindings.findChildViewById(view, R.id.tv_invite_code_title) != null) {
                                        id = R.id.tv_slogan;
                                        if (ViewBindings.findChildViewById(view, R.id.tv_slogan) != null) {
                                            id = R.id.view_er_code_bg;
                                            if (ViewBindings.findChildViewById(view, R.id.view_er_code_bg) != null) {
                                                // Assumes the layout root is a ConstraintLayout; any
                                                // other root type throws ClassCastException here.
                                                ConstraintLayout rootView = (ConstraintLayout) view;
                                                // Only five views go into the binding; iv_bg, the
                                                // two lines, the title, the slogan and
                                                // view_er_code_bg are checked for presence but not
                                                // kept.
                                                binding = new DialogInviteFaceToFaceLayoutBinding(rootView, ivClose,
                                                        ivErCode, ivLogo, tvInviteCode);
                                                return rootView;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last child that was looked up, which is the first one found missing,
        // so the message names it.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener gets this fragment and the code 10.
        binding.ivClose.setOnClickListener(new androidx.navigation.AccountClickListener(this, 10));
        // Back presses and touches outside no longer dismiss the dialog.
        this.setCancelable(false);

        // A null theme means theme attributes inside the color state list are not resolved.
        binding.ivLogo.setImageTintList(getResources().getColorStateList(R.color.x_tint_color_1, null));

        binding.tvInviteCode.setText(inviteCode);
        // Every showing rewrites the same file, temp/invite_face_to_face_qr.jpg, under the app's
        // files directory.
        File file = new File(getContext().getFilesDir(), "temp/invite_face_to_face_qr.jpg");
        // The "temp" folder is created on first use; the result of mkdirs is not checked.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        String imagePath = file.getAbsolutePath();
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_share_logo_2);
        // Encodes the register URL for this invite code into a square image, 230 dp per side
        // converted to pixels, with the decoded logo, and writes it to imagePath.
        QRCodeUtil.createQRImage(WebLinks.getRegisterUrl(inviteCode), DensityUtils.dpToPx(230.0F),
                DensityUtils.dpToPx(230.0F), logo, imagePath);
        // Both caches are skipped because every showing writes to the same path, so a cached copy
        // keyed by that path could show the QR code of an earlier invite code.
        Glide.with(this).load(imagePath).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.ivErCode);
    }

}
