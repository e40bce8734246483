/*
 * Base for list-backed animatable values: value holds the keyframes read by getKeyframes, isStatic
 * and toString, and type picks the toString format.
 */
package animation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.airbnb.lottie.value.Keyframe;

import loader.Converter;
import loader.ConverterLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.MultiLoaderFactory;

public abstract class BaseAnimatableValue implements AnimatableValue, LoaderFactory {
    public int type;
    public final Object value;

    public BaseAnimatableValue(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Loader build(MultiLoaderFactory factory) {
        return new ConverterLoader((Converter) value, 2);
    }

    @Override
    public List getKeyframes() {
        return (List) value;
    }

    @Override
    public boolean isStatic() {
        // Empty counts as static; otherwise exactly one keyframe that reports static is required.
        return ((List) value).isEmpty() || (((List) value).size() == 1 && ((Keyframe) ((List) value).get(0)).isStatic());
    }

    /**
     * Wraps the initial value in an immutable one-element list, so such keyframes cannot be added
     * to.
     */
    public BaseAnimatableValue(Object initialValue) {
        this(Collections.singletonList(new Keyframe(initialValue)), 0);
    }

    @Override
    public String toString() {
        // Format 0 gives "values=[a, b]" for two keyframes and an empty string for none; other
        // formats use Object.toString.
        switch (type) {
            case 0:
                StringBuilder sb = new StringBuilder();
                List list = (List) value;
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }

                return sb.toString();
            default:
                return super.toString();
        }

    }
}
