/*
 * Groups the child contents of a Lottie shape group. It builds the children from the model items
 * and takes the first AnimatableTransform among them as the group transform. Drawing, bounds, path
 * building, key-path lookup and property callbacks are then forwarded to those children. Every
 * loop over children runs from last to first, so the first model item is drawn last and ends up on
 * top. One scratch matrix is shared by getBounds, draw and getPath, and each of these calls
 * overwrites it.
 */
package app.render;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;

import animation.AnimatableTransform;
import keyframe.AnimationListener;
import keyframe.TransformAnimation;
import keypath.KeyPath;
import keypath.KeyPathElement;
import layer.BaseLayer;
import model.ContentFactory;
import model.ShapeGroup;
import com.airbnb.lottie.animation.LPaint;
import utils.CanvasHelper;
import utils.CanvasUtils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

public final class ContentGroup implements DrawingContent, PathContent, AnimationListener, KeyPathElement {

    /**
     * This is the same list that is handed to absorbContent through list iterators during
     * construction, so what it holds afterwards is whatever those calls leave in it.
     */
    public final List<ActionClickListener> contents;
    public final LPaint paint;
    public final RectF contentBounds;
    public final RectF tempBounds;
    /**
     * This scratch matrix is rewritten by every getBounds, draw and getPath call. Inside draw, the
     * nested getBounds call sets it to the same value of parent matrix plus group transform, so
     * the child loop that follows still sees the correct matrix.
     */
    public final Matrix transformMatrix;
    public final String name;
    public final LottieDrawable drawable;
    /**
     * Stays null when no model item is an AnimatableTransform; every use checks for null first.
     */
    public TransformAnimation transform;
    public final Path path;
    /**
     * Filled on the first getPathContents call and never rebuilt, so later changes to contents are
     * not reflected in it.
     */
    public ArrayList<PathContent> cachedContents;
    public final boolean hidden;

    public ContentGroup(LottieDrawable lottieDrawable, BaseLayer layer, ShapeGroup content) {
        this(lottieDrawable, layer, content.name, content.hidden, createContents(lottieDrawable, layer, content.items), findTransform(content.items));
    }

    public ContentGroup(
            LottieDrawable lottieDrawable,
            BaseLayer layer,
            String name,
            boolean hidden,
            ArrayList<ActionClickListener> contents,
            AnimatableTransform transformComp) {
        this.paint = new LPaint();
        this.contentBounds = new RectF();
        this.transformMatrix = new Matrix();
        this.path = new Path();
        this.tempBounds = new RectF();
        this.name = name;
        this.drawable = lottieDrawable;
        this.hidden = hidden;
        this.contents = contents;

        // Adding the transform's animations to the layer lets them follow the layer's progress.
        // Registering this group as listener routes each transform change to invalidate.
        if (transformComp != null) {
            TransformAnimation transform = new TransformAnimation(transformComp);
            this.transform = transform;
            transform.addAnimationsToLayer(layer);
            this.transform.addListener(this);
        }

        // Absorbers are gathered in reverse, and the second loop walks that list backwards, so
        // they end up visited in model order. For example, contents [A0, X, A2] give pathContents
        // [A2, A0], and then A0 runs first and A2 second. Each absorber gets a fresh iterator
        // starting at the end of contents.
        ArrayList<AbsorbingContent> pathContents = new ArrayList<>();
        for (int i = contents.size() - 1; i >= 0; i--) {
            ActionClickListener content = contents.get(i);
            if (content instanceof AbsorbingContent) {
                pathContents.add((AbsorbingContent) content);
            }
        }

        for (int i = pathContents.size() - 1; i >= 0; i--) {
            pathContents.get(i).absorbContent(contents.listIterator(contents.size()));
        }
    }

    /**
     * Any item whose toContent returns null is dropped, so contents can be shorter than the model
     * item list.
     */
    private static ArrayList<ActionClickListener> createContents(
            LottieDrawable drawable, BaseLayer layer, List<ContentFactory> modifiers) {
        ArrayList<ActionClickListener> contents = new ArrayList<>(modifiers.size());
        for (int i = 0; i < modifiers.size(); i++) {
            ContentFactory cm = modifiers.get(i);
            ActionClickListener content = cm.toContent(drawable, layer);
            if (content != null) {
                contents.add(content);
            }
        }
        return contents;
    }

    /**
     * Returns the first matching item only, or null when none of the items is an
     * AnimatableTransform.
     */
    private static AnimatableTransform findTransform(List<ContentFactory> contentModifiers) {
        for (int i = 0; i < contentModifiers.size(); i++) {
            ContentFactory cm = contentModifiers.get(i);
            if (cm instanceof AnimatableTransform) {
                return (AnimatableTransform) cm;
            }
        }
        return null;
    }

    @Override
    public void addValueCallback(LottieValueCallback callback, Object property) {
        // Only transform properties are supported here; a callback for any other property is
        // silently ignored when the group has no transform.
        if (transform != null) {
            transform.applyValueCallback(callback, property);
        }
    }

    @Override
    public void invalidate() {
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<ActionClickListener> contentsBefore, List<ActionClickListener> contentsAfter) {
        // Children are visited last to first. Each child receives the caller's before-list plus
        // the children already visited, and as its after-list the children that come before it.
        // With before=[P] and contents [C0, C1], C1 gets ([P], [C0]) and C0 gets ([P, C1], []).
        // The same growing list object is passed to every child.
        List<ActionClickListener> myContents = new ArrayList<>(contentsBefore.size() + contents.size());
        myContents.addAll(contentsBefore);
        for (int i = contents.size() - 1; i >= 0; i--) {
            ActionClickListener content = contents.get(i);
            content.setContents(myContents, contents.subList(0, i));
            myContents.add(content);
        }
    }

    @Override
    public void resolveKeyPath(
            KeyPath keyPath, int depth, ArrayList<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        // A group named "__container" always passes through; any other group stops here unless its
        // name matches the key at this depth.
        if (!keyPath.matches(depth, getName()) && !"__container".equals(getName())) {
            return;
        }

        // The container adds no key to the partial path, so its children resolve as if they sat
        // directly under the parent.
        if (!"__container".equals(getName())) {
            KeyPath partialKeyPath = new KeyPath(currentPartialKeyPath);
            partialKeyPath.keys.add(getName());
            if (keyPath.fullyResolvesTo(depth, getName())) {
                KeyPath resolvedKeyPath = new KeyPath(partialKeyPath);
                resolvedKeyPath.resolvedElement = this;
                accumulator.add(resolvedKeyPath);
            }
            currentPartialKeyPath = partialKeyPath;
        }

        // Children are searched at a depth advanced by whatever incrementDepthBy returns for this
        // name.
        if (keyPath.propagateToChildren(depth, getName())) {
            int newDepth = depth + keyPath.incrementDepthBy(depth, getName());
            for (int i = 0; i < contents.size(); i++) {
                ActionClickListener content = contents.get(i);
                if (content instanceof KeyPathElement) {
                    ((KeyPathElement) content).resolveKeyPath(keyPath, newDepth, accumulator, currentPartialKeyPath);
                }
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Using preConcat means the group transform acts in child coordinates before the parent
        // matrix is applied.
        transformMatrix.set(parentMatrix);
        if (transform != null) {
            transformMatrix.preConcat(transform.getMatrix());
        }
        // outBounds is never cleared here, so the result is the union with whatever the caller
        // passed in; draw sets it to zero before calling.
        tempBounds.set(0, 0, 0, 0);

        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).getBounds(tempBounds, transformMatrix, applyParents);
                outBounds.union(tempBounds);
            }
        }
    }

    public List<PathContent> getPathContents() {
        if (cachedContents == null) {
            cachedContents = new ArrayList<>();
            for (int i = 0; i < contents.size(); i++) {
                ActionClickListener content = contents.get(i);
                if (content instanceof PathContent) {
                    cachedContents.add((PathContent) content);
                }
            }
        }
        return cachedContents;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        transformMatrix.set(parentMatrix);
        if (transform != null) {
            transformMatrix.preConcat(transform.getMatrix());
            // Opacity is a percentage, and missing opacity counts as 100. For example, opacity 50
            // and parentAlpha 200 give 0.5 × 200 / 255 × 255 = 100, and the int cast truncates any
            // fraction.
            int opacity = transform.opacity == null ? 100 : ((Integer) transform.opacity.getValue()).intValue();
            int alpha = (int) (opacity / 100f * parentAlpha / 255f * 255);
            parentAlpha = alpha;
        }

        // 多个可绘制子内容且需要半透明时，先绘制到离屏图层
        boolean isRenderingWithOffScreen = drawable.isApplyingOpacityToLayersEnabled() && hasTwoOrMoreGroups() && parentAlpha != 255;
        if (isRenderingWithOffScreen) {
            final RectF contentBounds = this.contentBounds;
            contentBounds.set(0, 0, 0, 0);
            getBounds(contentBounds, parentMatrix, true);
            paint.setAlpha(parentAlpha);
            CanvasHelper canvasHelper = CanvasUtils.HELPER;
            // Saves a layer clipped to the group bounds and painted with the group alpha; the
            // canvas.restore below composites it back.
            com.airbnb.lottie.utils.Utils.saveLayerCompat(canvas, contentBounds, paint);
        }
        if (isRenderingWithOffScreen) {
            // Inside the offscreen layer the children draw fully opaque, because the layer paint
            // already carries the alpha.
            parentAlpha = 255;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            Object content = contents.get(i);
            if (content instanceof DrawingContent) {
                ((DrawingContent) content).draw(canvas, transformMatrix, parentAlpha);
            }
        }

        if (isRenderingWithOffScreen) {
            canvas.restore();
        }
    }

    /**
     * Counting stops as soon as it reaches two, since draw only needs to know whether there are at
     * least two drawing children.
     */
    private boolean hasTwoOrMoreGroups() {
        int childGroups = 0;
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) instanceof DrawingContent) {
                childGroups++;
                if (childGroups >= 2) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // Only the group transform is applied here, not any parent matrix, so the returned path is
        // in the parent's local space.
        transformMatrix.reset();
        if (transform != null) {
            transformMatrix.set(transform.getMatrix());
        }
        path.reset();

        // A hidden group returns the empty path, although the scratch matrix has already been
        // overwritten by this point.
        if (hidden) {
            return path;
        }

        for (int i = contents.size() - 1; i >= 0; i--) {
            ActionClickListener content = contents.get(i);
            if (content instanceof PathContent) {
                path.addPath(((PathContent) content).getPath(), transformMatrix);
            }
        }
        return path;
    }
}
