package app.publish;

import com.ixrerex.core.model.PublisherWithUpdate;
import com.ixrerex.core.model.SubscriberWithUpdate;

/**
 * Passes one stored value to a subscriber on whatever thread runs this task. Kind 0 calls
 * PublisherWithUpdate.deliverUpdate, and every other kind falls through to deliverValue, so
 * unknown kinds are not rejected.
 */
public final class PublishUpdateTask implements Runnable {

    public final int kind;
    public final SubscriberWithUpdate subscriber;
    public final Object value;

    public PublishUpdateTask(SubscriberWithUpdate subscriberWithUpdate, Object value, int kind) {
        this.kind = kind;
        this.subscriber = subscriberWithUpdate;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind2 = this.kind;
        Object eventValue = this.value;
        SubscriberWithUpdate subscriber2 = this.subscriber;
        switch (kind2) {
            case 0:
                PublisherWithUpdate.deliverUpdate(subscriber2, eventValue);
                return;
            default:
                PublisherWithUpdate.deliverValue(subscriber2, eventValue);
                return;
        }
    }
}
