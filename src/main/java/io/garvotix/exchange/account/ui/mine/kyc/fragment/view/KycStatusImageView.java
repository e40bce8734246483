/*
 * A frame view that shows one KYC document image with a loading and retry overlay. init inflates
 * the child views and reads the kycStatus XML attribute into a C_TYPE, which picks the placeholder
 * drawable. The owner calls loadImageFile with a chosen file path, then feeds upload states to
 * updateStatus. When an upload state is an error, the re-upload button reports this view's type
 * back through the KycTypeCallback set with setLisenter.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.mine.kyc.fragment.util.C_TYPE;

import kyc.KycTypeCallback;

import app.loadstate.LoadResult;

import app.databinding.StyleableAttrs;

public class KycStatusImageView extends FrameLayout {

    public C_TYPE type;
    public KycTypeCallback listener;

    public FrameLayout loadingLayout;
    public ProgressBar progressBar;
    public AppCompatButton reUploadButton;
    public ImageView image;

    public KycStatusImageView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public KycStatusImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public KycStatusImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * All three constructors call this, so the child views are bound and type is set before any
     * other method runs.
     */
    public final void init(Context context, AttributeSet attrs) {
        final View view = View.inflate(context, R.layout.fm_kyc_image_view, this);
        image = view.findViewById(R.id.iv_kyc_image);
        loadingLayout = view.findViewById(R.id.fm_loading);
        progressBar = view.findViewById(R.id.progress_bar);
        reUploadButton = view.findViewById(R.id.abt_re_upload);
        // Unless an exception is thrown, the finally block below recycles the TypedArray after the
        // attribute is read.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.KycStatusImageView);
        if(typedArray != null){
            try {
                // When the attribute is absent, the default 1 selects ID_CARD_BACK. For example,
                // kycStatus="3" in XML gives PASSPORT_FONT.
                final int value = typedArray.getInt(R.styleable.KycStatusImageView_kycStatus, 1);
                C_TYPE type;
                switch (value) {
                    case 0:
                        type = C_TYPE.ID_CARD_FONT;
                        break;
                    case 1:
                        type = C_TYPE.ID_CARD_BACK;
                        break;
                    case 2:
                        type = C_TYPE.ID_CARD_HOLD;
                        break;
                    case 3:
                        type = C_TYPE.PASSPORT_FONT;
                        break;
                    case 4:
                        type = C_TYPE.PASSPORT_HOLD;
                        break;
                    default:
                        // An XML value outside 0 to 4 fails inflation here instead of leaving type
                        // unset.
                        throw new IllegalArgumentException("value not available");
                }
                this.type = type;
            }finally {
                typedArray.recycle();
            }
        }
        // This must run after type is assigned, because updateImageResource switches on it.
        updateImageResource();
    }

    /**
     * 加载选择的文件
     */
    public final void loadImageFile(String imagePath) {
        // First resets the placeholder for this type and hides any overlay left over from an
        // earlier upload.
        updateImageResource();
        loadingLayout.setVisibility(View.GONE);
        final ImageView imageView = image;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 4 decodes every fourth pixel in each dimension, so a 4000x3000 photo
        // becomes a 1000x750 bitmap and uses one sixteenth of the memory.
        options.inSampleSize = 4;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // decodeFile returns null for a file it can't decode, and that null is handed to the
        // ImageView as is.
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Maps each of the five document types to its own sample drawable, for example PASSPORT_HOLD
     * to bg_kyc_pass_hold.
     */
    public final void updateImageResource() {
        switch (type) {
            case ID_CARD_FONT:
                image.setImageResource(R.drawable.bg_kyc_front);
                break;
            case ID_CARD_BACK:
                image.setImageResource(R.drawable.bg_kyc_zh_back);
                break;
            case ID_CARD_HOLD:
                image.setImageResource(R.drawable.bg_kyc_hold);
                break;
            case PASSPORT_FONT:
                image.setImageResource(R.drawable.bg_kyc_pass_front);
                break;
            case PASSPORT_HOLD:
                image.setImageResource(R.drawable.bg_kyc_pass_hold);
                break;
        }
    }

    /**
     * A null state hides the overlay. Loading shows the overlay with the spinner, and an error
     * shows it with the re-upload button. Any other state, such as success, hides the overlay.
     */
    public final void updateStatus(LoadResult loadState) {
        if (loadState == null) {
            loadingLayout.setVisibility(View.GONE);
            return;
        }
        if (loadState.isLoading()) {
            loadingLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            reUploadButton.setVisibility(View.GONE);
        } else if (loadState.isError()) {
            loadingLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            reUploadButton.setVisibility(View.VISIBLE);
            // listener is read when the button is clicked, not here, so setLisenter may be called
            // after the error state arrives.
            reUploadButton.setOnClickListener(v -> {
                listener.onTypeSelected(type);
            });
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    public void setLisenter(KycTypeCallback listener) {
        this.listener = listener;
    }
}
