/*
 * Checks that every non-abstract ViewBinding class generated under the databinding source folder
 * can be built the way its callers build it, and that none of its public view or nested-binding
 * fields is left null. The test derives each binding's layout id from the resource names, and
 * gives the inflater a factory that stands in for fragment containers. It then hands each class to
 * inflate, which picks inflate or bind(View) by reflection and uses parentFor to build a parent
 * for merge layouts. Null fields and thrown errors are both collected into one list, so a single
 * run reports every broken binding.
 */
package io.garvotix.exchange.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import io.garvotix.library.core.BaseCoreApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Every screen inflates its views through these bindings: each must find every view it names in its layout. */
@RunWith(RobolectricTestRunner.class)
// Widgets reach the running application through its base class; the app's own start-up is not needed here.
@Config(application = BaseCoreApplication.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        // The app theme is applied so that widgets which resolve theme attributes while being
        // constructed find them.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // A separate inflater is made so that the factory below is set on it and not on the shared
        // one that LayoutInflater.from returns.
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        // Fragments named in a layout are added by the host activity's fragment manager; here only their containers.
        inflater.setFactory((name, c, attrs) -> {
            // Returning null for every other tag lets the inflater build it as usual.
            if (!name.equals(FragmentContainerView.class.getName())) {
                return null;
            }
            View view = new FragmentContainerView(c);
            // The container keeps its layout id, or View.NO_ID if it has none, so that the
            // binding's lookup by id still finds it.
            view.setId(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", View.NO_ID));
            return view;
        });
        // Maps a binding class name to its layout id. For example, "activity_main" becomes
        // "ActivityMain" and then "ActivityMainBinding". If two names map to the same key, the one
        // put last wins.
        Map<String, Integer> layouts = new HashMap<>();
        for (Field field : R.layout.class.getFields()) {
            StringBuilder name = new StringBuilder();
            for (String part : field.getName().split("_")) {
                // An empty part, from a doubled or leading underscore, adds nothing, so "a__b"
                // gives "AB".
                name.append(part.isEmpty() ? "" : Character.toUpperCase(part.charAt(0)) + part.substring(1));
            }
            layouts.put(name + "Binding", field.getInt(null));
        }
        List<String> broken = new ArrayList<>();
        int checked = 0;
        // The path is relative to the working directory, so the test must run from the module
        // root.
        for (String name : new File("src/main/java/io/garvotix/exchange/databinding").list()) {
            if (!name.endsWith("Binding.java")) {
                continue;
            }
            // The class name is the file name without ".java", so only top-level classes are
            // found.
            Class<?> type = Class.forName("io.garvotix.exchange.databinding." + name.replace(".java", ""));
            if (!ViewBinding.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
                continue;
            }
            try {
                // The layout is null when no layout name maps to this class; inflate only needs it
                // for bindings reached through bind(View).
                Object binding = inflate(type, inflater, layouts.get(type.getSimpleName()));
                if (binding == null) {
                    continue; // built by its callers from views they find themselves
                }
                for (Field field : type.getFields()) {
                    // Nested binding fields are checked too, because an included layout gets its
                    // own binding, which can be missing on its own.
                    boolean view = View.class.isAssignableFrom(field.getType())
                            || ViewBinding.class.isAssignableFrom(field.getType());
                    if (view && field.get(binding) == null) {
                        broken.add(type.getSimpleName() + "." + field.getName() + " is null");
                    }
                }
                // Only bindings that were built and had all their fields set are counted.
                checked++;
            } catch (Exception e) {
                // Reflective calls wrap the real error in InvocationTargetException, so its cause
                // is reported, and the deepest cause is added when it differs.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                Throwable root = cause;
                while (root.getCause() != null) {
                    root = root.getCause();
                }
                broken.add(type.getSimpleName() + ": " + cause + (root != cause ? " <- " + root : ""));
            }
        }
        // Requiring more than 500 checked bindings keeps the test from passing when the folder is
        // wrong or every class was skipped.
        assertTrue(checked + " inflated; broken: " + broken, broken.isEmpty() && checked > 500);
    }

    /**
     * Through the form its callers use: inflate, or bind on its own layout. A merge layout is inflated into its
     * parent, of the type the binding takes it as (its first ViewGroup field), and binds that.
     */
    private static Object inflate(Class<?> type, LayoutInflater inflater, Integer layout) throws Exception {
        Context context = inflater.getContext();
        // The 3-argument form is tried first, with no parent and no attaching. The 2-argument
        // form, which a merge layout's binding has, gets a built parent. The first method found
        // with the right name and argument count is used, without checking its types.
        for (int arity = 3; arity > 0; arity--) {
            for (Method method : type.getMethods()) {
                if (method.getName().equals("inflate") && method.getParameterCount() == arity) {
                    return method.invoke(null, arity == 3 ? new Object[] {inflater, null, false}
                            : arity == 2 ? new Object[] {inflater, parentFor(type, context)} : new Object[] {inflater});
                }
            }
        }
        Method bind;
        try {
            bind = type.getMethod("bind", View.class);
        } catch (NoSuchMethodException e) {
            // A class with neither inflate nor bind(View) gives null, so the test skips it.
            return null;
        }
        if (layout == null) {
            throw new IllegalStateException("bind(View) but no layout of its name");
        }
        XmlPullParser parser = context.getResources().getLayout(layout);
        // Moves the parser to the root element so that its tag name can be read.
        while (parser.next() != XmlPullParser.START_TAG) {
            // to the root element
        }
        if (parser.getName().equals("merge")) {
            ViewGroup parent = parentFor(type, context);
            // A merge root has no view of its own and must be attached; bind then finds the merged
            // children inside the parent.
            inflater.inflate(layout, parent, true);
            return bind.invoke(null, parent);
        }
        // The FrameLayout only supplies layout params; because the root is not attached, the view
        // bound is the layout's own root.
        return bind.invoke(null, inflater.inflate(layout, new FrameLayout(context), false));
    }

    private static ViewGroup parentFor(Class<?> type, Context context) throws Exception {
        // The first public ViewGroup field in the order getFields returns is used.
        for (Field field : type.getFields()) {
            if (ViewGroup.class.isAssignableFrom(field.getType())) {
                // The field's type needs a public constructor that takes a Context; otherwise the
                // exception is reported as a broken binding.
                return (ViewGroup) field.getType().getConstructor(Context.class).newInstance(context);
            }
        }
        return new FrameLayout(context);
    }
}
