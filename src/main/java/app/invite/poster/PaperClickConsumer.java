/*
 * One RxJava consumer serves four roles of the invite poster sheet, and id picks the role. Ids 0
 * and 1 receive a permission result for saving or sharing the selected poster. On denial they show
 * a toast asking for storage permission. On grant they start background work whose result comes
 * back on the main thread to a new consumer with id 2 or 3. Id 2 receives the saved image's Uri,
 * asks the media scanner to index it, shows a success toast and closes the sheet. Every other id
 * shares the Uri it receives.
 */
package app.invite.poster;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.ascendex.exchange.R;

import app.consumers.ErrorHandlerConsumer;
import app.datetime.FileUtils;
import app.datetime.Md5Utils;
import toast.ToastUtils;

import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment;
import io.garvotix.exchange.account.ui.invite.invitepaper.PaperView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public final class PaperClickConsumer implements Consumer {

    /**
     * Chooses the branch in accept. Any value other than 0, 1 or 2 takes the share branch.
     */
    public final int id;
    public final InviteBottomDialogFragment fragment;

    public PaperClickConsumer(InviteBottomDialogFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Object obj) {
        switch (this.id) {
            case 0:
                Boolean canSave = (Boolean) obj;
                int i = InviteBottomDialogFragment.DEFAULT_TAB;
                if (canSave.booleanValue()) {
                    // Takes the image path from the poster view at the fragment's selected index
                    // in the papers layout.
                    String erPath = ((PaperView) this.fragment.binding.llPapers.getChildAt(this.fragment.selectedIndex)).getErPath();
                    InviteBottomDialogFragment paperBottomSheetDf = this.fragment;
                    // Saving runs SwitchFunction job 0 on the io scheduler. Its result goes to a
                    // consumer with id 2 on the main thread, and errors go to ErrorHandlerConsumer
                    // 2.
                    Observable.just(erPath).subscribeOn(Schedulers.io()).map(new SwitchFunction(0, paperBottomSheetDf, erPath)).observeOn(AndroidSchedulers.mainThread()).subscribe(new PaperClickConsumer(paperBottomSheetDf, 2), new ErrorHandlerConsumer(2));
                    return;
                }
                ToastUtils.showShort(this.fragment.getResources().getString(R.string.app_need_sd_card_permission));
                return;
            case 1:
                boolean canShare = (Boolean) obj;
                int i2 = InviteBottomDialogFragment.DEFAULT_TAB;
                final InviteBottomDialogFragment paperBottomSheetDf2 = this.fragment;
                if (canShare) {
                    final String erPath2 =  ((PaperView) paperBottomSheetDf2.binding.llPapers.getChildAt(this.fragment.selectedIndex)).getErPath();
                    // When the source poster file does not exist, sharing returns without doing
                    // anything.
                    if (FileUtils.isFileExists(FileUtils.getFileByPath(erPath2))) {
                        // The share copy sits under the app's external Pictures/images folder. Its
                        // name is the MD5 hex of the source path plus ".jpg", so each poster path
                        // always maps to the same file.
                        final File dstFile = new File(paperBottomSheetDf2.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "images" + File.separator + Md5Utils.md5HexOfString(erPath2) + ".jpg");
                        // A copy larger than 1024 bytes is shared at once. A smaller or absent
                        // copy is rewritten off the main thread, and its Uri reaches id 3, which
                        // is the share role.
                        if (FileUtils.isFileExists(dstFile) && dstFile.length() > 1024) {
                            paperBottomSheetDf2.shareImage(FileProvider.getUriForFile(paperBottomSheetDf2.getContext(), "com.ascendex.exchange.fileprovider", dstFile));
                            return;
                        } else {
                            Observable.just(erPath2).subscribeOn(Schedulers.io()).map(new PaperUriFunction(paperBottomSheetDf2, erPath2, dstFile)).observeOn(AndroidSchedulers.mainThread()).subscribe(new PaperClickConsumer(paperBottomSheetDf2, 3), new ErrorHandlerConsumer(3));
                            return;
                        }
                    }
                    return;
                }
                ToastUtils.showShort(paperBottomSheetDf2.getResources().getString(R.string.app_need_sd_card_permission));
                return;
            case 2: {
                int i3 = InviteBottomDialogFragment.DEFAULT_TAB;
                // Asks the media scanner to scan the saved file so that gallery apps can list it.
                this.fragment.requireActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", (Uri) obj));
                ToastUtils.showShort(this.fragment.getResources().getString(R.string.app_save_success));
                this.fragment.dismiss();
                return;
            }
            default: {
                int i5 = InviteBottomDialogFragment.DEFAULT_TAB;
                this.fragment.shareImage((Uri) obj);
                return;
            }
        }
    }
}
