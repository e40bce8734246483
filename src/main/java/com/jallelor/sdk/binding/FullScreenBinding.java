/*
 * View binding for the activity_full_screen layout, holding typed references to its views so
 * callers need no findViewById lookups. inflate and inflateInto create the view tree, and both end
 * in bind, which looks up each required child by id in a fixed order and passes them all to the
 * private constructor. The first lookup that returns null stops the chain, and bind throws a
 * NullPointerException naming that id, so a binding never holds a null view. The root FrameLayout
 * is stored twice, as rootLayout and as contentFrame, and both fields refer to the same object.
 */
package com.jallelor.sdk.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallelor.sdk.R;
import com.jallelor.sdk.graphics.jallelor.OpenGLRenderer;
import com.jallelor.sdk.ui.views.HovalayView;
import com.jallelor.sdk.ui.views.LivenessDebugOverlay;
import com.jallelor.sdk.ui.views.ShimmeringImageView;

/**
 * Instances come only from bind, since the constructor is private; every field is filled once and
 * never reassigned.
 */
public final class FullScreenBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same FrameLayout instance as contentFrame.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final SwitchCompat debugOverlaySwitch;

    /**
     * Not looked up as a child: bind casts the root view itself into this field.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final HovalayView hovalayView;

    @NonNull
    public final ImageView histogramPreView;

    @NonNull
    public final ShimmeringImageView jallelorLogoImageView;

    @NonNull
    public final LivenessDebugOverlay livenessDebugOverlay;

    @NonNull
    public final ImageView logoImageView;

    @NonNull
    public final TextView promptTextView;

    @NonNull
    public final OpenGLRenderer rendererView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView debugTextView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleTextView;

    /**
     * Stores the references unchanged; bind has already checked every one for null before calling.
     */
    private FullScreenBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull ImageView closeButton,
            @NonNull SwitchCompat debugOverlaySwitch,
            @NonNull FrameLayout contentFrame,
            @NonNull LinearLayout headerLayout,
            @NonNull HovalayView hovalayView,
            @NonNull ImageView histogramPreView,
            @NonNull ShimmeringImageView jallelorLogoImageView,
            @NonNull LivenessDebugOverlay livenessDebugOverlay,
            @NonNull ImageView logoImageView,
            @NonNull TextView promptTextView,
            @NonNull OpenGLRenderer rendererView,
            @NonNull androidx.appcompat.widget.AppCompatTextView debugTextView,
            @NonNull androidx.appcompat.widget.AppCompatTextView titleTextView) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.debugOverlaySwitch = debugOverlaySwitch;
        this.contentFrame = contentFrame;
        this.headerLayout = headerLayout;
        this.hovalayView = hovalayView;
        this.histogramPreView = histogramPreView;
        this.jallelorLogoImageView = jallelorLogoImageView;
        this.livenessDebugOverlay = livenessDebugOverlay;
        this.logoImageView = logoImageView;
        this.promptTextView = promptTextView;
        this.rendererView = rendererView;
        this.debugTextView = debugTextView;
        this.titleTextView = titleTextView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build LayoutParams from, so the root's
        // layout_ attributes are not applied.
        return inflateInto(inflater, null, false);
    }

    @NonNull
    public static FullScreenBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the addView call below is the only place the
        // view gets attached; a non-null parent still supplies the LayoutParams.
        View view = inflater.inflate(R.layout.activity_full_screen, parent, false);

        // Passing true with a null parent ends in a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static FullScreenBinding bind(@NonNull View view) {
        // viewId always holds the id currently being looked up, so when a lookup fails the throw
        // below reports exactly that id.
        int viewId = R.id.jallelor__closeButtonImageView;

        // findChildViewById searches the views under the root for the id and returns null when
        // none matches, which is what drives the nested checks.
        ImageView closeButton = ViewBindings.findChildViewById(view, viewId);
        if (closeButton != null) {
            viewId = R.id.jallelor__debugOverlaySwitch;

            SwitchCompat debugOverlaySwitch = ViewBindings.findChildViewById(view, viewId);
            if (debugOverlaySwitch != null) {
                // A root that is not a FrameLayout fails here with a ClassCastException rather
                // than the missing-view exception.
                FrameLayout contentFrame = (FrameLayout) view;
                viewId = R.id.jallelor__header;

                LinearLayout headerLayout = ViewBindings.findChildViewById(view, viewId);
                if (headerLayout != null) {
                    viewId = R.id.jallelor__hovalView;

                    HovalayView hovalayView = ViewBindings.findChildViewById(view, viewId);
                    if (hovalayView != null) {
                        viewId = R.id.jallelor__imageHistogramPreView;

                        ImageView imageHistogramPreView = ViewBindings.findChildViewById(view, viewId);
                        if (imageHistogramPreView != null) {
                            viewId = R.id.jallelor__jallelorLogoImageView;

                            ShimmeringImageView jallelorLogoImageView = ViewBindings.findChildViewById(view, viewId);
                            if (jallelorLogoImageView != null) {
                                viewId = R.id.jallelor__liveness_debug_overlay;

                                LivenessDebugOverlay livenessDebugOverlay = ViewBindings.findChildViewById(view, viewId);
                                if (livenessDebugOverlay != null) {
                                    viewId = R.id.jallelor__logoImageView;

                                    ImageView logoImageView = ViewBindings.findChildViewById(view, viewId);
                                    if (logoImageView != null) {
                                        viewId = R.id.jallelor__promptTextView;

                                        TextView promptTextView = ViewBindings.findChildViewById(view, viewId);
                                        if (promptTextView != null) {
                                            viewId = R.id.jallelor__rendererView;

                                            OpenGLRenderer rendererView = ViewBindings.findChildViewById(view, viewId);
                                            if (rendererView != null) {
                                                viewId = R.id.jallelor__textViewDebug;

                                                androidx.appcompat.widget.AppCompatTextView debugTextView = ViewBindings.findChildViewById(view, viewId);
                                                if (debugTextView != null) {
                                                    viewId = R.id.jallelor__titleTextView;

                                                    androidx.appcompat.widget.AppCompatTextView titleTextView = ViewBindings.findChildViewById(view, viewId);
                                                    if (titleTextView != null) {
                                                        // The same root view fills both rootLayout and
                                                        // contentFrame.
                                                        return new FullScreenBinding(
                                                                (FrameLayout) view,
                                                                closeButton,
                                                                debugOverlaySwitch,
                                                                contentFrame,
                                                                headerLayout,
                                                                hovalayView,
                                                                imageHistogramPreView,
                                                                jallelorLogoImageView,
                                                                livenessDebugOverlay,
                                                                logoImageView,
                                                                promptTextView,
                                                                rendererView,
                                                                debugTextView,
                                                                titleTextView
                                                        );
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; because lookups run in order, only the first
        // missing view is reported even if several are absent, and getResourceName yields the
        // package:type/entry form.
        String resourceName = view.getResources().getResourceName(viewId);
        // A missing view surfaces as a NullPointerException, with a message such as "Missing
        // required view with ID: pkg:id/jallelor__header".
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
