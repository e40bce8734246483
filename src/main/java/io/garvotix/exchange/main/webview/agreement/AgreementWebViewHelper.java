/*
 * Holds no fields or methods, and both constructors create an empty instance.
 */
package io.garvotix.exchange.main.webview.agreement;

public final class AgreementWebViewHelper
{
	public AgreementWebViewHelper(int i) {
		this();
	}

	private AgreementWebViewHelper() {}
}
