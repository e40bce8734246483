package androidx.databinding;

/**
 * The component that data-binding layouts hand to their binding adapters. The app's bindings only
 * use static adapters, so the component carries no adapter instances.
 */
public interface DataBindingComponent {
}
