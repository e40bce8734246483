package text;

import listener.SimpleListener;

/**
 * Empty implementation of {@link SimpleListener}.
 */
public final class NoOpCallback implements SimpleListener {
}
