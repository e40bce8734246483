/*
 * A consumer that publishes each non-null emission on a LiveData as a LoadResult. Kind 0 casts the
 * value to List and uses the list constructor, while any other kind uses the object constructor.
 * Both branches call setValue, so emissions must arrive on the main thread.
 */
package app.rx.callback;

import androidx.lifecycle.MutableLiveData;

import app.loadstate.LoadResult;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class LiveDataConsumer implements Consumer<Object> {

    public final MutableLiveData liveData;
    public final int kind;

    public LiveDataConsumer(MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0:
                List list = (List) result;
                // Nulls are skipped in both branches and leave the previous value in place; for
                // kind 0 a non-list value throws a ClassCastException.
                if (list != null) {
                    liveData.setValue(new LoadResult(list));
                }
                break;
            default:
                if (result != null) {
                    liveData.setValue(new LoadResult(result));
                }
                break;
        }
    }
}
