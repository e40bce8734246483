/*
 * Background step of the share path. It copies the poster at erPath over the destination file,
 * then returns a FileProvider content Uri for that file, and PaperClickConsumer shares that Uri on
 * the main thread.
 */
package app.invite.poster;

import androidx.core.content.FileProvider;

import app.datetime.FileUtils;

import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment;
import io.reactivex.functions.Function;

import java.io.File;

public final class PaperUriFunction implements Function {

    public final InviteBottomDialogFragment fragment;
    public final String erPath;
    public final File file;

    public PaperUriFunction(InviteBottomDialogFragment fragment, String erPath, File file) {
        this.fragment = fragment;
        this.erPath = erPath;
        this.file = file;
    }

    @Override
    public final Object apply(Object obj) {
        int i = InviteBottomDialogFragment.DEFAULT_TAB;
        InviteBottomDialogFragment paperBottomSheetDf = this.fragment;
        File file = this.file;
        FileUtils.copyFile(FileUtils.getFileByPath(this.erPath), FileUtils.getFileByPath(file.getAbsolutePath()));
        // The authority must match the FileProvider the app declares. It is the same string that
        // PaperClickConsumer uses.
        return FileProvider.getUriForFile(paperBottomSheetDf.getContext(), "com.ascendex.exchange.fileprovider", file);
    }
}
