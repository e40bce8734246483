/*
 * Reacts to LoadResult updates for TokenDetailFragment, with mode choosing the stream. Mode 0
 * handles the record list: it passes the result to the state layout with a
 * TokenDetailClickListener for retry and, on success, hands the list to recordAdapter. Every other
 * mode handles a MiningInfoEntity. It toggles the loading view, and on success writes the total
 * text and draws a three-slice pie chart; on error it shows a toast with the error message.
 */
package app.token.open;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.utils.Utils;

import toast.ToastUtil;

import app.loadstate.LoadResult;

import io.garvotix.exchange.home.entity.MiningInfoEntity;
import io.garvotix.exchange.home.ui.ecology.token_open.TokenDetailFragment;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import w1.BaseDataSet;
import w1.ChartData;
import w1.PieData;
import w1.PieSliceSet;

import chart.format.PiePercentFormatter;

public final class TokenDetailObserver implements Observer {
    /**
     * 0 selects the record-list handling; any other value selects the mining-info chart.
     */
    public final int mode;
    public final TokenDetailFragment fragment;

    public TokenDetailObserver(TokenDetailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        TokenDetailFragment myBinding = this.fragment;
        switch (i) {
            case 0:
                LoadResult loadingResultWrapper = (LoadResult) obj;
                myBinding.stateLayout.showState(loadingResultWrapper, new TokenDetailClickListener(myBinding));
                if (loadingResultWrapper.isSuccess()) {
                    // On non-success the adapter keeps its previous data and only the state layout
                    // changes.
                    myBinding.recordAdapter.setNewInstance((List) loadingResultWrapper.data);
                    return;
                }
                return;
            default:
                LoadResult loadingResultWrapper2 = (LoadResult) obj;
                // Visible only while loading; hidden for success, error and any other state.
                myBinding.loadingView.setVisibility(loadingResultWrapper2.isLoading() ? View.VISIBLE : View.GONE);
                if (loadingResultWrapper2.isSuccess()) {
                    MiningInfoEntity miningInfoEntity = (MiningInfoEntity) loadingResultWrapper2.data;
                    // The three amounts are read through getSafeDouble before any arithmetic or
                    // formatting.
                    double safeDouble = DecimalUtil.getSafeDouble(miningInfoEntity.getTotalCirculation());
                    double safeDouble2 = DecimalUtil.getSafeDouble(miningInfoEntity.getPlatformTokenEligibleForDataFee());
                    double safeDouble3 = DecimalUtil.getSafeDouble(miningInfoEntity.getPermLockupAmt());
                    ArrayList arrayList = new ArrayList();
                    TextView textView = myBinding.tvTotal;
                    Locale locale = Locale.US;
                    // The total is circulation plus permanent lockup plus the data-fee eligible
                    // amount, formatted with scale 0, HALF_UP rounding and the ASD suffix.
                    // Example: 600, 100 and 300 give 1000.
                    textView.setText(String.format(locale,
                            myBinding.getResources().getString(R.string.token_detail_total),
                            DecimalUtil.formatValueUseGroup((safeDouble + safeDouble3) + safeDouble2, 0,
                                    " " + Constants.showFilter("ASD"), RoundingMode.HALF_UP)));
                    // Slice order is lock (eligible amount), circulation, then destroy (permanent
                    // lockup). The color list below uses the same order, so reordering one means
                    // reordering the other. Slice values are cast to float, while labels are
                    // formatted from the doubles.
                    arrayList.add(new PieEntry((float) safeDouble2, String.format(locale,
                            myBinding.getResources().getString(R.string.token_lock),
                            " " + DecimalUtil.formatValueUseGroup(safeDouble2, 0,
                                    " " + Constants.showFilter("ASD"), RoundingMode.HALF_UP))));
                    arrayList.add(new PieEntry((float) safeDouble, String.format(locale,
                            myBinding.getResources().getString(R.string.token_circulate_available),
                            " " + DecimalUtil.formatValueUseGroup(safeDouble, 0,
                                    " " + Constants.showFilter("ASD"), RoundingMode.HALF_UP))));
                    arrayList.add(new PieEntry((float) safeDouble3, String.format(locale,
                            myBinding.getResources().getString(R.string.token_destroy),
                            " " + DecimalUtil.formatValueUseGroup(safeDouble3, 0,
                                    " " + Constants.showFilter("ASD"), RoundingMode.HALF_UP))));
                    // Colors by index are the lock color, theme color and destroy color, matching
                    // the three entries. The same list also colors the value text.
                    ArrayList arrayList2 = new ArrayList();
                    Resources resources = myBinding.getResources();
                    int lockColorRes = R.color.pie_chart_token_lock;
                    arrayList2.add(Integer.valueOf(resources.getColor(lockColorRes)));
                    Resources resources2 = myBinding.getResources();
                    int themeColorRes = R.color.theme_color;
                    arrayList2.add(Integer.valueOf(resources2.getColor(themeColorRes)));
                    Resources resources3 = myBinding.getResources();
                    int destroyColorRes = R.color.pie_chart_token_destroy;
                    arrayList2.add(Integer.valueOf(resources3.getColor(destroyColorRes)));
                    PieSliceSet pieDataSet = new PieSliceSet(arrayList);
                    pieDataSet.entryColors = arrayList2;
                    pieDataSet.drawValues = true;
                    pieDataSet.valueTextSize = Utils.convertDpToPixel(14.0f);
                    pieDataSet.valueColors = arrayList2;
                    pieDataSet.valueTypeface = Typeface.DEFAULT_BOLD;
                    // These lengths and the offset place labels outside each slice. The labels are
                    // joined by fixed-color lines rather than slice-colored ones.
                    pieDataSet.valueLinePart1Length = 0.40f;
                    pieDataSet.valueLinePart2Length = 0.8f;
                    pieDataSet.valueLinePart1OffsetPercentage = 80.0f;
                    pieDataSet.valueLineColor = Color.parseColor("#a1a1a1");
                    pieDataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE;
                    pieDataSet.usingSliceColorAsValueLineColor = false;
                    pieDataSet.setSliceSpace(3.0f);
                    pieDataSet.selectionShift = Utils.convertDpToPixel(5.0f);
                    ChartData pieData = new PieData(pieDataSet);
                    // Every data set in pieData gets the same PiePercentFormatter, built with
                    // pieChart.
                    PiePercentFormatter valueFormatter = new PiePercentFormatter(myBinding.pieChart);
                    Iterator it = pieData.dataSets.iterator();
                    while (it.hasNext()) {
                        ((BaseDataSet) it.next()).valueFormatter = valueFormatter;
                    }
                    myBinding.pieChart.setData(pieData);
                    PieChart pieChart = myBinding.pieChart;
                    // Clears any highlighted slice so that a selection made on earlier data is not
                    // carried onto the new entries.
                    pieChart.highlightValues(null);
                    pieChart.setLastHighlighted(null);
                    myBinding.pieChart.invalidate();
                    myBinding.pieChart.invalidate();
                    myBinding.pieChart.notifyDataSetChanged();
                    return;
                }
                // Loading and other states that are neither success nor error only update the
                // loading view.
                if (loadingResultWrapper2.isError()) {
                    ToastUtil.show(loadingResultWrapper2.errorMessage);
                    return;
                }
                return;
        }
    }
}
