package app.copyable;

/**
 * Subclasses override clone with their own type as the covariant return type, so a copy needs no
 * cast.
 */
public abstract class AbstractCopyable {
  @Override
  public abstract AbstractCopyable clone();
}
