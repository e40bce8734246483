package androidx.constraintlayout.core.state;

import android.view.View;

import androidx.annotation.NonNull;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.File;

import app.invite.poster.SwitchFunction;
import dialog.listeners.ButtonClickCallback;
import io.garvotix.exchange.account.ui.invite.entity.BrokerInviteCodeListResult;
import io.garvotix.exchange.account.ui.invite.fragment.BrokerInviteCodeBottomDailogFragment;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.exchange.account.ui.mine.info.HttpResultCallback;
import io.garvotix.exchange.account.ui.mine.language.ChooseLanguageActivity;
import io.garvotix.exchange.account.ui.mine.language.entity.LanguageEntity;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.reactivex.Observable;

/**
 * One listener class for a settings confirm button and two list clicks. kind picks the action and
 * the type target must have; a mismatch throws ClassCastException.
 */
public final class AccountPickCallbacks implements ButtonClickCallback, OnItemClickListener {
    public final Object target;
    public final int kind;

    public AccountPickCallbacks(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kind 17: the clear-cache dialog was confirmed on the settings screen. */
    @Override
    public final void onButtonClick() {
        SettingsActivity activity = (SettingsActivity) target;
        // Only the contents go; the cache directory itself stays for later writes.
        File[] children = activity.getCacheDir().listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // The settings row measures the directory again and shows the new size.
        activity.showCacheSize();
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (kind) {
            case 15: {
                // A broker invite code was picked: the sheet hands it to its listener and closes.
                BrokerInviteCodeBottomDailogFragment sheet = (BrokerInviteCodeBottomDailogFragment) target;
                BrokerInviteCodeListResult item = (BrokerInviteCodeListResult) adapter.getItem(position);
                if (sheet.listener != null) {
                    sheet.listener.onResult(item.getInviteCode());
                }
                sheet.dismiss();
                break;
            }
            default: {
                // A language was picked: it becomes the only selected row, then the locale is
                // applied and saved off the main thread. HttpResultCallback shows the loading
                // dialog and finishes the screen once the switch has been saved.
                ChooseLanguageActivity activity = (ChooseLanguageActivity) target;
                LanguageEntity chosen = (LanguageEntity) adapter.getItem(position);
                for (Object entry : activity.mChooseList) {
                    ((LanguageEntity) entry).setSelected(entry == chosen);
                }
                adapter.notifyDataSetChanged();
                String tag = chosen.getShortName();
                Observable.just(tag)
                        .map(new SwitchFunction(1, activity, tag))
                        .compose(RxSchedulersHelper.io_main())
                        .subscribe(new HttpResultCallback(activity, activity,
                                activity.getString(R.string.app_common_http_loading)));
                break;
            }
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
