/*
 * Binds each ExpensesRecord to a row of the mining history list. The date is formatted by
 * DateUtils.formatIsoDate, and three numeric string fields are parsed and shown with thousands
 * separators.
 */
package io.garvotix.exchange.home.adapter;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.home.entity.ExpensesRecord;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.ArrayList;

import app.datetime.DateUtils;

public class MiningProgressAdapter extends BaseQuickAdapter<ExpensesRecord, BaseViewHolder> {

    public MiningProgressAdapter(ArrayList<ExpensesRecord> data) {
        super(R.layout.item_mining_progress_histroy, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, ExpensesRecord item) {

        helper.setText(R.id.tv_date, DateUtils.formatIsoDate(item.getDate()));
        // Double.valueOf parses the string field, so text that is not a number throws
        // NumberFormatException here. The leading empty string turns the formatted result into
        // text.
        helper.setText(R.id.tv_minedDaily, "" + DecimalUtil.transThousands(Double.valueOf(item.getConsumption()).doubleValue()));
        helper.setText(R.id.tv_minedCum, "" + DecimalUtil.transThousands(Double.valueOf(item.getRelease()).doubleValue()));
        helper.setText(R.id.tv_effectiveTotal, "" + DecimalUtil.transThousands(Double.valueOf(item.getTotalCirculation()).doubleValue()));
    }
}
