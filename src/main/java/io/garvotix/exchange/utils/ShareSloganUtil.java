/*
 * Picks the share-screen slogan string and illustration for a trading result. getSlogan chooses
 * one of nine rate bands, inside either a profit string set or a loss string set depending on the
 * sign of income. getSloganResource chooses an image from income alone, and the small-loss image
 * varies by language.
 */
package io.garvotix.exchange.utils;

import android.app.Activity;

import com.ascendex.exchange.R;

import io.garvotix.library.core.language.LanguageUtil;

/**
 * 分享的标语工具类
 */
public class ShareSloganUtil {

    public static String getSlogan(Activity mActivity, double rate, double income) {

        // Scales a fraction to a percent before banding; for example, 0.75 becomes 75, which falls
        // in the 50 to 150 band.
        rate *= 100;
        if (income >= 0) {
            if (rate >= 0 && rate < 50) {
                return mActivity.getResources().getString(R.string.app_slogan_more_0_50);
            } else if (rate >= 50 && rate < 150) {
                return mActivity.getResources().getString(R.string.app_slogan_more_50_150);
            } else if (rate >= 150 && rate < 300) {
                return mActivity.getResources().getString(R.string.app_slogan_more_150_300);
            } else if (rate >= 300 && rate < 450) {
                return mActivity.getResources().getString(R.string.app_slogan_more_300_450);
            } else if (rate >= 450) {
                return mActivity.getResources().getString(R.string.app_slogan_more_450);
            } else if (rate > -50) {
                return mActivity.getResources().getString(R.string.app_slogan_more_sub_50);
            } else if (rate > -100 && rate <= -50) {
                return mActivity.getResources().getString(R.string.app_slogan_more_sub_100_50);
            } else if (rate > -300 && rate <= -100) {
                return mActivity.getResources().getString(R.string.app_slogan_more_sub_300_100);
            } else {
                return mActivity.getResources().getString(R.string.app_slogan_more_sub_300);
            }

        } else {
            // Uses the same bands as the income >= 0 branch but draws from the loss strings; only
            // the sign of income, not the sign of rate, picks the set.
            if (rate >= 0 && rate < 50) {
                return mActivity.getResources().getString(R.string.app_slogan_loss_0_50);
            } else if (rate >= 50 && rate < 150) {
                return mActivity.getResources().getString(R.string.app_slogan_loss_50_100);
            } else if (rate >= 150 && rate < 300) {
                return mActivity.getResources().getString(R.string.app_slogan_loss_150_300);
            } else if (rate >= 300 && rate < 450) {
                return mActivity.getResources().getString(R.string.app_slogan_loss_300_450);
            } else if (rate >= 450) {
                return mActivity.getResources().getString(R.string.app_slogan_loss_450);
            } else if (rate > -50) {
                return mActivity.getResources().getString(R.string.app_slogan_loss_sub_50);
            } else if (rate > -100 && rate <= -50) {
                return mActivity.getResources().getString(R.string.app_slogan_loss_sub_100_50);
            } else if (rate > -300 && rate <= -100) {
                return mActivity.getResources().getString(R.string.app_slogan_loss_sub_300_100);
            } else {
                return mActivity.getResources().getString(R.string.app_slogan_loss_sub_300);
            }
        }

    }


    public static int getSloganResource(double income) {

        // Bands by the raw income value, not a percent: for example, 120 gives the 0 to 300 profit
        // image, -40 the small-loss image, and -150 the large-loss image.
        if (income >= 0 && income < 300) {
            return R.mipmap.ic_share_profit_0_300;
        } else if (income >= 300) {
            return R.mipmap.ic_share_profit_300;
        } else if (income < 0 && income > -100) {
            // Only this band has a language-specific image, chosen by whether the current language
            // is Simplified Chinese.
            return LanguageUtil.isSimplifiedChinese() ? R.mipmap.ic_share_loss_0_100 : R.mipmap.ic_share_loss_0_100_en;
        } else {
            return R.mipmap.ic_share_loss_100;
        }

    }

}
