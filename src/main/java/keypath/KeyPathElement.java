package keypath;

import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;

/**
 * Something a KeyPath search can reach, whose animated properties can then be overridden.
 */
public interface KeyPathElement {

    /**
     * Adds to accumulator a resolved key path for every element at or below this one that
     * keyPath reaches from depth. currentPartialKeyPath holds the names walked so far.
     */
    void resolveKeyPath(KeyPath keyPath, int depth, ArrayList<KeyPath> accumulator, KeyPath currentPartialKeyPath);

    /**
     * Overrides the property (one of the LottieProperty constants) with the callback's values.
     */
    void addValueCallback(LottieValueCallback callback, Object property);
}
