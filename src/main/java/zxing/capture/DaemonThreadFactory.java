package zxing.capture;

import java.util.concurrent.ThreadFactory;

/**
 * This ThreadFactory creates threads that are set to 'daemon' mode.
*/
public final class DaemonThreadFactory implements ThreadFactory {
	/**
	 * The int argument is ignored.
	 */
	public DaemonThreadFactory(int i) {
		this();
	}

	@Override
	public final Thread newThread(Runnable r) {
		Thread t = new Thread(r);
		// Daemon threads do not keep the JVM alive on exit.
		t.setDaemon(true);
		return t;
	}

	private DaemonThreadFactory() {}
}
