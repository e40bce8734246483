/*
 * Shows a cancelable bottom sheet where the user picks one of five invite posters and saves or
 * shares it. newInstance puts the invite code into the arguments, onAttach reads it back, and
 * onViewCreated hands it to one PosterTask per poster view. The save and share buttons pass their
 * clicks through a storage-permission request before a PaperClickConsumer handles them on the main
 * thread. shareImage sends a finished image URI through the system chooser. selectedIndex holds
 * the current choice: onClick updates it and repaints all five posters.
 */
package io.garvotix.exchange.account.ui.invite.invitepaper;

import app.invite.poster.PaperClickConsumer;
import app.invite.poster.PosterTask;
import app.invite.poster.SheetCollapseCallback;
import app.invite.poster.PaperPosterCallback;
import dispatch.UiActionTask;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment;
import io.garvotix.exchange.databinding.DialogBottomInvitePaperLayoutBinding;
import io.garvotix.exchange.utils.UIUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;

import permission.PermissionTransformer;
import permission.PermissionRequester;

import rxview.ViewClicks;

public class InviteBottomDialogFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    public String inviteCode;

    public static final int DEFAULT_TAB = 0;
    public int selectedIndex = DEFAULT_TAB;

    public DialogBottomInvitePaperLayoutBinding binding;

    public BottomSheetBehavior bottomSheetBehavior;

    /**
     * Use this factory rather than the constructor, because onAttach reads the "inviteCode"
     * argument and has no fallback when the arguments are absent.
     */
    public static InviteBottomDialogFragment newInstance(String inviteCode) {
        Bundle bundle = new Bundle();
        bundle.putString("inviteCode", inviteCode);

        InviteBottomDialogFragment fragment = new InviteBottomDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inviteCode = getArguments().getString("inviteCode");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogBottomInvitePaperLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public final SheetCollapseCallback permissionHelper = new SheetCollapseCallback(this);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.tvCancel.setOnClickListener(v -> dismiss());

        // One requester serves both buttons, and a click moves on only after the permission from
        // UIUtils.getSDPermission() has been requested. The save button's consumer gets 0 and the
        // share button's gets 1, which is how the two streams are told apart.
        PermissionRequester permissionRequester = new PermissionRequester(this);
        ViewClicks.clicks(binding.tvSaveTxt)
                .compose(new PermissionTransformer(permissionRequester, new String[]{UIUtils.INSTANCE.getSDPermission()}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaperClickConsumer(this, 0));

        ViewClicks.clicks(binding.tvShare)
                .compose(new PermissionTransformer(permissionRequester, new String[]{UIUtils.INSTANCE.getSDPermission()}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PaperClickConsumer(this, 1));

        // Expects llPapers to hold at least five children, each a PaperView, and a missing child
        // or another view type fails here. Each poster is built asynchronously from the invite
        // code and its index, and only index 0 (DEFAULT_TAB) starts selected.
        for (int index = 0; index < 5; index++) {
            PaperView item = (PaperView) binding.llPapers.getChildAt(index);
            new PosterTask(item.getContext(), index, new PaperPosterCallback(item)).execute(inviteCode);
            item.applySelected(index == DEFAULT_TAB);
            item.setOnClickListener(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        View view = getView();
        // Posted so that the UiActionTask runs on the main thread after onStart returns, not
        // inside it.
        view.post(new UiActionTask(8, this, view));
    }

    /**
     * Builds an ACTION_SEND intent for a JPEG at uri. The read-grant flag lets the receiving app
     * open the URI, and the chooser lets the user pick the target app.
     */
    public void shareImage(Uri uri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setType("image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    @Override
    public void onClick(View v) {
        // Each poster's tag must be its index as a numeric string, and a null tag or non-numeric
        // text throws here. Repainting all five keeps exactly one selected: for example, tag "3"
        // selects the fourth poster and clears the rest.
        selectedIndex = Integer.parseInt(v.getTag().toString());
        for (int index = 0; index < 5; index++) {
            PaperView item = (PaperView) binding.llPapers.getChildAt(index);
            item.applySelected(index == selectedIndex);
        }
    }
}
