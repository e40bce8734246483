package channels;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The configurations sent to the Flutter engine and not yet acknowledged, oldest first.
 */
public final class GuideHolder {

    public final Queue<ConfigGeneration> queue = new ConcurrentLinkedQueue<>();
}
