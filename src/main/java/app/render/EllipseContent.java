/*
 * Builds a Lottie ellipse path from animated size and position values and caches it until
 * something invalidates it. The size and position animations are added to the layer, and this
 * object listens to them and to any simultaneous trim paths found among earlier siblings. Each
 * such change clears pathValid and asks the drawable to redraw. The next getPath call then
 * rebuilds the path around the origin, shifts it to the position, closes it and applies the
 * collected trims. The returned Path is the same object every time.
 */
package app.render;

import android.graphics.Path;
import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.content.ShapeTrimPath;

import keyframe.Animation2;
import keyframe.AnimationListener;
import keypath.KeyPath;
import layer.BaseLayer;
import model.CircleShape;
import utils.KeyPathUtils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

public final class EllipseContent implements PathContent, AnimationListener, KeyPathContent {
    public final Path path = new Path();
    public final String contentName;

    public final Animation2 sizeAnim;
    public final Animation2 positionAnim;
    public final CircleShape properties;
    public final LottieDrawable drawable;
    /**
     * Cache flag: true once getPath has built the current path, and cleared by invalidate.
     */
    public boolean pathValid;

    /**
     * Holds the simultaneous trim paths gathered in setContents; getPath applies them after the
     * outline is built.
     */
    public final CompoundTrimPath trimPaths = new CompoundTrimPath();

    public EllipseContent(LottieDrawable lottieDrawable, BaseLayer layer, CircleShape ellipse) {
        this.contentName = ellipse.name;
        this.drawable = lottieDrawable;
        this.sizeAnim = ellipse.size.createAnimation();
        this.positionAnim = ellipse.position.createAnimation();
        this.properties = ellipse;

        // Adding the animations to the layer lets them advance with layer progress. The listeners
        // below route each value change to invalidate.
        layer.addAnimation(sizeAnim);
        layer.addAnimation(positionAnim);

        sizeAnim.addUpdateListener(this);
        positionAnim.addUpdateListener(this);
    }

    // 值回调
    @Override
    public void addValueCallback(final LottieValueCallback callback, final Object property) {
        // Only ellipse size and position are supported; callbacks for any other property are
        // ignored.
        if (property == LottieProperty.ELLIPSE_SIZE) {//尺寸属性宽，高
            sizeAnim.setValueCallback(callback);
        } else if (property == LottieProperty.POSITION) {//位置属性移动
            positionAnim.setValueCallback(callback);
        }
    }

    // 路径失效并重新绘制
    @Override
    public void invalidate() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    // 收集同时裁剪的路径
    @Override
    public void setContents(List<ActionClickListener> contentsBefore, List<ActionClickListener> contentsAfter) {
        // Only earlier siblings of SIMULTANEOUSLY type are collected. Registering as a listener on
        // each one makes every trim change invalidate the cached path.
        for (int i = 0; i < contentsBefore.size(); i++) {
            ActionClickListener content = contentsBefore.get(i);
            if (content instanceof ClickListener) {
                ClickListener trimPath = (ClickListener) content;
                if (trimPath.type == ShapeTrimPath.Type.SIMULTANEOUSLY) {
                    trimPaths.paths.add(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, ArrayList<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        KeyPathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    // 返回路径名称
    @Override
    public String getName() {
        return contentName;
    }

    // 生成椭圆路径
    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }

        path.reset();

        // A hidden ellipse caches an empty path and marks it valid, so it is not rebuilt until the
        // next invalidate.
        if (properties.hidden) {
            pathValid = true;
            return path;
        }

        PointF size = (PointF) sizeAnim.getValue();

        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        // 0.55228 is the usual factor for approximating a quarter ellipse with one cubic Bézier.
        // For a width of 100, halfWidth is 50 and the control offset is about 27.61.
        float controlPointOffsetX = halfWidth * 0.55228f;
        float controlPointOffsetY = halfHeight * 0.55228f;
        path.reset();
        // Both branches draw four cubic quarters centred on the origin, starting at the top. The
        // reversed branch goes through left, bottom and right; the normal branch goes through
        // right, bottom and left.
        if (properties.reversed) {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 - controlPointOffsetX, -halfHeight, -halfWidth, 0 - controlPointOffsetY, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 + controlPointOffsetY, 0 - controlPointOffsetX, halfHeight, 0, halfHeight);
            path.cubicTo(0 + controlPointOffsetX, halfHeight, halfWidth, 0 + controlPointOffsetY, halfWidth, 0);
            path.cubicTo(halfWidth, 0 - controlPointOffsetY, 0 + controlPointOffsetX, -halfHeight, 0, -halfHeight);
        } else {
            path.moveTo(0, -halfHeight);
            path.cubicTo(0 + controlPointOffsetX, -halfHeight, halfWidth, 0 - controlPointOffsetY, halfWidth, 0);
            path.cubicTo(halfWidth, 0 + controlPointOffsetY, 0 + controlPointOffsetX, halfHeight, 0, halfHeight);
            path.cubicTo(0 - controlPointOffsetX, halfHeight, -halfWidth, 0 + controlPointOffsetY, -halfWidth, 0);
            path.cubicTo(-halfWidth, 0 - controlPointOffsetY, 0 - controlPointOffsetX, -halfHeight, 0, -halfHeight);
        }
        PointF position = (PointF) positionAnim.getValue();

        // Moves the centre to the animated position. Size (100, 60) at position (10, 20) spans x
        // from -40 to 60 and y from -10 to 50.
        path.offset(position.x, position.y);
        path.close();

        // Trims are applied after the path is offset and closed, so they act on the final
        // geometry.
        trimPaths.apply(path);

        pathValid = true;

        return path;
    }
}
