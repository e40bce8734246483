/*
 * Abstract subclass of o that adds no members of its own.
 */
package app.platformview;

import io.flutter.plugin.platform.o;

public abstract class BasePlatformView  extends o {

}
