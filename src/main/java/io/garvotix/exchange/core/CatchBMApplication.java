/*
 * Application class that adds nothing to BaseCoreApplication and inherits all its behaviour.
 */
package io.garvotix.exchange.core;

import io.garvotix.library.core.BaseCoreApplication;

public class CatchBMApplication extends BaseCoreApplication {
}
