package io.garvotix.exchange.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.dashboard.earn.ui.overview.chart.EarnOverViewLineChart;

/**
 * Holds thirty view references for the earn overview layout. Nothing here looks them up or checks
 * them, so each field is exactly what the caller passed.
 */
public final class FragmentEarnOverviewBinding implements ViewBinding {
    public final MaterialButton buttonFirst;
    public final MaterialButton buttonSecond;
    public final MaterialButton buttonThird;
    public final EarnOverViewLineChart chart;
    public final Group group;
    public final ImageView imageView;
    public final ImageFilterView imgContent;
    public final ImageFilterView imgHeader;
    public final ImageFilterView imgShare;
    public final LinearLayoutCompat llDate;
    public final LinearLayoutCompat llOne;
    public final LinearLayoutCompat llThree;
    public final LinearLayoutCompat llTwo;
    /**
     * rootView has the same type as llDate, llOne, llTwo and llThree, so swapping it with one of
     * them in the constructor still compiles.
     */
    public final LinearLayoutCompat rootView;
    public final ConstraintLayout constraintLayout;
    public final RadioButton rb1;
    public final RadioButton rb3;
    public final RadioButton rb6;
    public final RadioButton rb9;
    public final RecyclerView rvList;
    public final RadioGroup tabLayout;
    public final TextView tvDashboard;
    public final TextView tvDate;
    public final TextView tvDateOne;
    public final TextView tvDateZero;
    public final TextView tvDateZeroText;
    public final TextView tvLabel;
    public final TextView tvOpenOrder;
    public final TextView tvTitle;
    public final TextView tvTitleLabel;

    /**
     * rootView comes first, and the remaining parameters follow field-name alphabetical order. The
     * one exception is constraintLayout, which sits between llTwo and rb1. Positional callers must
     * keep this order, since many neighbours share a type.
     */
    public FragmentEarnOverviewBinding(LinearLayoutCompat rootView, MaterialButton buttonFirst, MaterialButton buttonSecond, MaterialButton buttonThird, EarnOverViewLineChart chart, Group group, ImageView imageView, ImageFilterView imgContent, ImageFilterView imgHeader, ImageFilterView imgShare, LinearLayoutCompat llDate, LinearLayoutCompat llOne, LinearLayoutCompat llThree, LinearLayoutCompat llTwo, ConstraintLayout constraintLayout, RadioButton rb1, RadioButton rb3, RadioButton rb6, RadioButton rb9, RecyclerView rvList, RadioGroup tabLayout, TextView tvDashboard, TextView tvDate, TextView tvDateOne, TextView tvDateZero, TextView tvDateZeroText, TextView tvLabel, TextView tvOpenOrder, TextView tvTitle, TextView tvTitleLabel) {
        this.rootView = rootView;
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.chart = chart;
        this.group = group;
        this.imageView = imageView;
        this.imgContent = imgContent;
        this.imgHeader = imgHeader;
        this.imgShare = imgShare;
        this.llDate = llDate;
        this.llOne = llOne;
        this.llThree = llThree;
        this.llTwo = llTwo;
        this.constraintLayout = constraintLayout;
        this.rb1 = rb1;
        this.rb3 = rb3;
        this.rb6 = rb6;
        this.rb9 = rb9;
        this.rvList = rvList;
        this.tabLayout = tabLayout;
        this.tvDashboard = tvDashboard;
        this.tvDate = tvDate;
        this.tvDateOne = tvDateOne;
        this.tvDateZero = tvDateZero;
        this.tvDateZeroText = tvDateZeroText;
        this.tvLabel = tvLabel;
        this.tvOpenOrder = tvOpenOrder;
        this.tvTitle = tvTitle;
        this.tvTitleLabel = tvTitleLabel;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
