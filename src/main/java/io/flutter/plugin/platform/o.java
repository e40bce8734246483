package io.flutter.plugin.platform;

/**
 * Common base type of the app's platform views and idle queue entries. It declares no members;
 * subclasses bring their own.
 */
public abstract class o {
}
