/*
 * Binds each financial history item to a row that reuses the mining progress layout and hides its
 * daily column. The date goes in the first column and the amount, formatted to 9 places, in the
 * cumulative column. The last column shows a status label chosen from txType and status together,
 * and its color is then set from status alone. For the three known transaction types, an unlisted
 * status leaves the label blank; any other type shows the raw txType.
 */
package io.garvotix.exchange.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.balance.ui.financial.entity.FinancialHistoryResult;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.ArrayList;

import app.datetime.DateUtils;

public class ReleaseAdapter extends BaseQuickAdapter<FinancialHistoryResult.FinancialHistoryItemInfo, BaseViewHolder> {

    public ReleaseAdapter(ArrayList<FinancialHistoryResult.FinancialHistoryItemInfo> data) {
        super(R.layout.item_mining_progress_histroy, data);
    }

    @Override
    public final void convert(BaseViewHolder helper, FinancialHistoryResult.FinancialHistoryItemInfo item) {

        // Hidden on every bind and never shown again by this adapter, so the daily column stays
        // hidden on every row.
        helper.getView(R.id.tv_minedDaily).setVisibility(View.GONE);
        helper.setText(R.id.tv_date, DateUtils.formatDateTime(item.createTime));
        helper.setText(R.id.tv_minedCum, "" + DecimalUtil.formatMarginValue(item.amount,9));
        // The text is reset first so that a recycled row keeps no label from its previous item
        // when no branch below matches. The color set here is always replaced by the status block
        // at the end.
        helper.setTextColor(R.id.tv_effectiveTotal,getContext().getResources().getColor(R.color.theme_green));
        helper.setText(R.id.tv_effectiveTotal,"");
        // TextUtils.equals accepts null on either side, so a null txType or status falls through
        // to later branches instead of throwing.
        if (TextUtils.equals("PlatformTokenMining",item.txType)){
            // Only PlatformTokenMining has a label for "Initialized". The other two types leave
            // the text blank for that status.
            if(TextUtils.equals("Initialized",item.status)){
                helper.setText(R.id.tv_effectiveTotal,getContext().getString(R.string.app_balance_processing));
            }else if(TextUtils.equals("SUCCESS",item.status)){
                helper.setText(R.id.tv_effectiveTotal,getContext().getString(R.string.treasure_released));
            }else if(TextUtils.equals("FAIL",item.status)){
                helper.setText(R.id.tv_effectiveTotal,getContext().getString(R.string.treasure_release_fail));
            }else if(TextUtils.equals("Error",item.status)){
                helper.setText(R.id.tv_effectiveTotal,"Error");
            }
        }else if(TextUtils.equals("LockPrivatePlatformToken",item.txType)){
            if(TextUtils.equals("SUCCESS",item.status)){
                helper.setText(R.id.tv_effectiveTotal,getContext().getString(R.string.btmxp_out_successd));
            }else if(TextUtils.equals("FAIL",item.status)){
                helper.setText(R.id.tv_effectiveTotal,getContext().getString(R.string.btmxp_out_failed));
            }else if(TextUtils.equals("Error",item.status)){
                helper.setText(R.id.tv_effectiveTotal,"Error");
            }
        }else if(TextUtils.equals("ReleasePrivatePlatformToken",item.txType)){
            if(TextUtils.equals("SUCCESS",item.status)){
                helper.setText(R.id.tv_effectiveTotal,getContext().getString(R.string.btmxp_in_successd));
            }else if(TextUtils.equals("FAIL",item.status)){
                helper.setText(R.id.tv_effectiveTotal,getContext().getString(R.string.btmxp_in_failed));
            }else if(TextUtils.equals("Error",item.status)){
                helper.setText(R.id.tv_effectiveTotal,"Error");
            }
        }else{
            // An unknown transaction type shows the txType string itself, whatever its status.
            helper.setText(R.id.tv_effectiveTotal,item.txType);
        }

        // The color depends only on status. An unknown txType with status FAIL still shows red,
        // and a status none of these branches name gets theme_original.
        TextView tv_status=helper.getView(R.id.tv_effectiveTotal);
        String status=item.status;
        if (TextUtils.equals("FAIL",status)){
            tv_status.setTextColor(getContext().getResources().getColor(R.color.theme_red));
        }else if (TextUtils.equals("Initialized",status)){
            tv_status.setTextColor(getContext().getResources().getColor(R.color.theme_orange));
        }else if (TextUtils.equals("SUCCESS",status)){
            tv_status.setTextColor(getContext().getResources().getColor(R.color.theme_green));
        }else if (TextUtils.equals("Error",status)){
            tv_status.setTextColor(getContext().getResources().getColor(R.color.theme_red));
        }else{
            tv_status.setTextColor(getContext().getResources().getColor(R.color.theme_original));
        }
    }
}
