/*
 * LiveData observer for the award screen, with two roles chosen by kind. Kind 0 shows the award
 * list, or the empty view with the bottom bar hidden when there are no awards. Errors replace the
 * content only while the adapter is empty, and their retry listeners reload the awards. Any other
 * kind passes each result to updateLoading; on success it inflates the success layout, whose tip
 * ends in a tappable link and whose button closes the screen.
 */
package app.zalvara.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBindings;

import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;

import com.ascendex.exchange.R;

import io.garvotix.exchange.home.ui.zalvara.ZalvaraAwardActivity;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.textview.RoundCornerTextView;

import java.util.List;

import app.bind.callback.TypedClickableSpan;

public final class ZalvaraAwardObserver implements Observer {
    public final int kind;
    public final ZalvaraAwardActivity activity;

    public ZalvaraAwardObserver(ZalvaraAwardActivity zalvaraAwardActivity, int kind) {
        this.kind = kind;
        this.activity = zalvaraAwardActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        ZalvaraAwardActivity zalvaraAwardActivity = this.activity;
        switch (i) {
            case 0:
                LoadResult loadResult = (LoadResult) obj;
                if (loadResult.isSuccess()) {
                    List list = (List) loadResult.data;
                    // A null list and an empty list both count as having no awards.
                    if (list == null || list.isEmpty()) {
                        zalvaraAwardActivity.binding.emptyLayout.showEmpty(0, zalvaraAwardActivity.getString(R.string.app_zalvara_no_receive_award));
                        // With no awards the bottom bar is hidden behind the empty view.
                        zalvaraAwardActivity.binding.bottomLayout.setVisibility(View.GONE);
                        return;
                    }
                    zalvaraAwardActivity.binding.emptyLayout.showContent();
                    // The adapter receives the whole list at once, and the bottom bar is shown
                    // again in case an earlier empty result hid it.
                    zalvaraAwardActivity.adapter.setList(list);
                    zalvaraAwardActivity.binding.bottomLayout.setVisibility(View.VISIBLE);
                } else if (loadResult.isError() && zalvaraAwardActivity.adapter.getData().isEmpty()) {
                    if (ErrorMapper.isNetworkError(loadResult.errorCode)) {
                        // Kind 0 is for network errors and kind 1 for other errors; both retry by
                        // calling loadAwards.
                        zalvaraAwardActivity.binding.emptyLayout.showNetworkError(new ZalvaraAwardRetryListener(zalvaraAwardActivity, 0));
                        return;
                    }
                    EmptyLayout emptyLayout = zalvaraAwardActivity.binding.emptyLayout;
                    emptyLayout.showError(loadResult.errorMessage, new ZalvaraAwardRetryListener(zalvaraAwardActivity, 1));
                    return;
                }
                return;
            default:
                LoadResult loadResult2 = (LoadResult) obj;
                // Called with every result of this kind, whatever its status, and before success
                // is checked.
                zalvaraAwardActivity.updateLoading(loadResult2, true);
                if (loadResult2.isSuccess()) {
                    String linkText = zalvaraAwardActivity.getString(R.string.app_zalvara_go_forward);
                    // The link text is appended to the tip, so indexOf finds where the span
                    // begins. For example, a 30-character tip and a 6-character link give a span
                    // over 30 to 36.
                    String tipText = zalvaraAwardActivity.getString(R.string.app_lauchpool_reward_ending_tip) + linkText;
                    SpannableString spannableString = new SpannableString(tipText);
                    // The span runs to the end of the text; EXCLUSIVE_EXCLUSIVE keeps text
                    // inserted at either edge outside it.
                    spannableString.setSpan(new TypedClickableSpan(zalvaraAwardActivity, 15), tipText.indexOf(linkText), tipText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Inflating takes the stub out of the view hierarchy, so this lookup works
                    // once per screen instance.
                    View inflate = ((ViewStub) zalvaraAwardActivity.findViewById(R.id.stub_success_layout)).inflate();
                    // missingId tracks the view being looked up, so the exception names the first
                    // one missing.
                    int missingId = R.id.success_img;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.success_img);
                    if (imageView != null) {
                        missingId = R.id.success_sub_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.success_sub_title);
                        if (textView != null) {
                            missingId = R.id.tv_btn_back;
                            RoundCornerTextView roundCornerTextView = (RoundCornerTextView) ViewBindings.findChildViewById(inflate, R.id.tv_btn_back);
                            if (roundCornerTextView != null) {
                                LinearLayout linearLayout = (LinearLayout) inflate;
                                // LinkMovementMethod lets the span receive taps, and the
                                // transparent highlight hides the pressed-link background.
                                textView.setMovementMethod(LinkMovementMethod.getInstance());
                                textView.setHighlightColor(ResourcesCompat.getColor(zalvaraAwardActivity.getResources(), android.R.color.transparent, null));
                                textView.setText(spannableString);
                                roundCornerTextView.setOnClickListener(new ZalvaraAwardClickListener(zalvaraAwardActivity, 1));
                                return;
                            }
                        }
                    }
                    // Reached only when one of the three views is absent; the message gives the
                    // resource name held in missingId.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                }
                return;
        }
    }
}
