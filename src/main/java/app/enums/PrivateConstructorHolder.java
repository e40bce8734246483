/*
 * Instances come only from the int constructor, whose argument is ignored.
 */
package app.enums;

public final class PrivateConstructorHolder {
	private PrivateConstructorHolder() {
	}

	public PrivateConstructorHolder(final int n) {
		this();
	}
}
