/*
 * A consumer that wraps each emitted list, together with the append flag given at construction, in
 * a FlagResult and sets that result on the LiveData.
 */
package app.rx.callback;

import androidx.lifecycle.MutableLiveData;

import app.loadstate.FlagResult;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class ListLiveDataConsumer<T> implements Consumer<T> {

    public final MutableLiveData liveData;
    public final boolean append;

    public ListLiveDataConsumer(MutableLiveData liveData, boolean append) {
        this.liveData = liveData;
        this.append = append;
    }

    @Override
    public final void accept(T result) {
        List list = (List) result;
        // A null list is dropped and the LiveData keeps its current value. setValue must be called
        // on the main thread, so this consumer has to run there.
        if (list != null) {
            liveData.setValue(new FlagResult(list, append));
        }
    }
}
