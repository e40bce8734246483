/*
 * Enables the fragment's Next button from a stream of values. With type 0 each value is treated as
 * text and the button is enabled only when that text is non-empty; any other type takes the value
 * directly as a Boolean.
 */
package app.bind.callback;

import android.text.TextUtils;

import io.garvotix.exchange.account.ui.bind.fragment.BindFragment;
import io.reactivex.functions.Consumer;

public final class BindInputConsumer implements Consumer {
    // 0: 输入文本, 其他: 布尔值
    public final int type;
    public final BindFragment fragment;

    public BindInputConsumer(BindFragment fragment, int requestType) {
        this.type = requestType;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0:
                fragment.binding.btnNext.setEnabled(!TextUtils.isEmpty((CharSequence) o));
                return;
            default:
                fragment.binding.btnNext.setEnabled((Boolean) o);
                return;
        }
    }
}
