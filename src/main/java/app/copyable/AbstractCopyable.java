package app.copyable;

/**
 * Subclasses must override clone with the covariant return type AssetsFragmentCompanion instead of
 * Object.
 */
public abstract class AbstractCopyable {
  @Override
  public abstract AssetsFragmentCompanion clone();
}
