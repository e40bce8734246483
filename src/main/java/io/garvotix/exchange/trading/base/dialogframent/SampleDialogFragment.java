/*
 * Configurable confirmation dialog: callers create it with newInstance, set its public fields,
 * then show it. onCreateView inflates the layout and binds its views by hand, failing at once if
 * any required view is absent. onViewCreated then copies the fields onto those views, so field
 * changes made after the view exists have no effect. The two buttons get DialogButtonListener
 * instances tagged 0 and 1, and dismiss drops the confirm listener and the button click handlers.
 */
package io.garvotix.exchange.trading.base.dialogframent;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import app.util.display.DisplayUtil;

import dialog.listeners.ActionListener;
import dialog.listeners.ButtonClickCallback;
import dialog.listeners.DialogButtonListener;

import com.ascendex.exchange.R;

import io.garvotix.exchange.base.ui.BaseDialogFragment;
import io.garvotix.exchange.databinding.DialogBaseLayoutBinding;

public class SampleDialogFragment extends BaseDialogFragment {


    public DialogBaseLayoutBinding binding;

    public CharSequence confirmText;
    public String title;
    public CharSequence subtitle;
    /**
     * Gravity of the content text, applied even when the content is hidden.
     */
    public int gravity = Gravity.LEFT;
    /**
     * Gravity of the title text; -1 keeps the layout's setting.
     */
    public int titleGravity = -1;
    /**
     * Minimum lines for the content; only values above zero are applied, and only when there is
     * content.
     */
    public int minLines = -1;
    /**
     * When true the close button is hidden and the OK button gets a 20dp start margin.
     */
    public boolean singleButton = false;
    public boolean cancelable = true;
    /**
     * Line spacing is applied only when both this and the multiplier are non-zero; otherwise the
     * layout's spacing stays.
     */
    public float lineSpacingExtra = 0;
    public float lineSpacingMultiplier = 0;
    /**
     * Empty keeps the close button's text from the layout; a null or empty confirmText likewise
     * keeps the OK text.
     */
    public String cancelText = "";
    /**
     * Drawable resource for the warning icon; 0 hides the icon.
     */
    public int iconRes = 0;
    public CharSequence content;

    public ButtonClickCallback confirmListener;
    public ActionListener cancelListener;

    /**
     * If set, replaces whatever dFmContent holds and fills it in both directions.
     */
    public View customView;


    /**
     * The arguments bundle is empty; all settings travel in the public fields set on the returned
     * instance.
     */
    public static SampleDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        SampleDialogFragment fragment = new SampleDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public final void dismiss() {
        // Binding is null before onCreateView, so the button listeners are only cleared once the
        // view exists. Listeners are released so the dialog holds no callbacks after dismissal.
        super.dismiss();
        confirmListener = null;
        if (binding != null) {
            binding.dTvClose.setOnClickListener(null);
            binding.dTvOk.setOnClickListener(null);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up one by one and id holds the last id tried, so when a lookup fails
        // the exception below names the first missing view. ll_bottom must be present even though
        // the binding does not keep it.
        View view = inflater.inflate(R.layout.dialog_base_layout, container, false);
        int id;
        TextView dSubTitle;
        TextView dTitle;
        AppCompatTextView dTvClose;
        TextView dTvOk;
        ImageView ivWarn;
        ConstraintLayout llBottom;
        TextView tvContent;
        FrameLayout dFmContent;
        id = R.id.d_fm_content;
        dFmContent = ViewBindings.findChildViewById(view, id);
        if (dFmContent != null) {
            id = R.id.d_sub_title;
            dSubTitle = ViewBindings.findChildViewById(view, id);
            if (dSubTitle != null) {
                id = R.id.d_title;
                dTitle = ViewBindings.findChildViewById(view, id);
                if (dTitle != null) {
                    id = R.id.d_tv_close;
                    dTvClose = ViewBindings.findChildViewById(view, id);
                    if (dTvClose != null) {
                        id = R.id.d_tv_ok;
                        dTvOk = ViewBindings.findChildViewById(view, id);
                        if (dTvOk != null) {
                            id = R.id.iv_warn;
                            ivWarn = ViewBindings.findChildViewById(view, id);
                            if (ivWarn != null) {
                                id = R.id.ll_bottom;
                                llBottom = ViewBindings.findChildViewById(view, id);
                                if (llBottom != null) {
                                    id = R.id.tv_content;
                                    tvContent = ViewBindings.findChildViewById(view, id);
                                    if (tvContent != null) {
                                        // The layout's root must be a LinearLayout; the cast fails
                                        // otherwise.
                                        LinearLayout root = (LinearLayout) view;
                                        binding = new DialogBaseLayoutBinding(root, dFmContent, dSubTitle, dTitle,
                                                dTvClose, dTvOk, ivWarn, tvContent);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout lacking d_title stops at that lookup, and the message ends with
        // the resource name of d_title.
        String prefix = "Missing required view with ID: ";
        throw new NullPointerException(prefix.concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * binding must already be set by onCreateView; the display fields are read only here.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!TextUtils.isEmpty(confirmText)) {
            binding.dTvOk.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            binding.dTvClose.setText(cancelText);
        }

        // A null or empty title hides the title view; titleGravity is applied only when a title is
        // shown.
        if (TextUtils.isEmpty(title)) {
            binding.dTitle.setVisibility(View.GONE);
        } else {
            binding.dTitle.setText(title);
            if (titleGravity != -1) {
                binding.dTitle.setGravity(titleGravity);
            }
        }

        if (TextUtils.isEmpty(subtitle)) {
            binding.dSubTitle.setVisibility(View.GONE);
        } else {
            // The subtitle is made visible explicitly, so its visibility in the layout does not
            // matter when text is given.
            binding.dSubTitle.setVisibility(View.VISIBLE);
            binding.dSubTitle.setText(subtitle);
        }
        // OK is tagged 0 and close is tagged 1; both handlers are cleared again in dismiss.
        binding.dTvOk.setOnClickListener(new DialogButtonListener(this, 0));
        binding.dTvClose.setOnClickListener(new DialogButtonListener(this, 1));


        if (singleButton) {
            binding.dTvClose.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams bottomLp = (ConstraintLayout.LayoutParams) binding.dTvOk.getLayoutParams();
            bottomLp.setMarginStart(DisplayUtil.dpToPx(20.0F));
            binding.dTvOk.setLayoutParams(bottomLp);
        }

        // Applied here rather than at construction, so cancelable must be set before the view is
        // created.
        setCancelable(cancelable);
        // Adding a custom view leaves tvContent to the content check below.
        if (customView != null) {
            binding.dFmContent.removeAllViews();
            binding.dFmContent.addView(customView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            binding.dFmContent.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(content)) {
            if (minLines > 0) {
                binding.tvContent.setMinLines(minLines);
            }
            binding.tvContent.setText(content);
            if (lineSpacingExtra != 0 && lineSpacingMultiplier != 0) {
                binding.tvContent.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
            }
            binding.tvContent.setVisibility(View.VISIBLE);
        } else {
            binding.tvContent.setVisibility(View.GONE);
        }
        binding.tvContent.setGravity(gravity);
        // LinkMovementMethod lets link spans in the content respond to taps.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        if (iconRes != 0) {
            binding.ivWarn.setVisibility(View.VISIBLE);
            binding.ivWarn.setImageResource(iconRes);
        } else {
            binding.ivWarn.setVisibility(View.GONE);
        }
    }


    @Override
    public final void show(FragmentManager manager, String tag) {
        super.show(manager, tag);

    }



}
