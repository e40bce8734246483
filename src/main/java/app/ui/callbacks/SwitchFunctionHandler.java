/*
 * Bundles many small RxJava and UI callbacks into one class, where the int mode picks which branch
 * each interface method runs. The three-argument apply copies three text values into a String
 * array, enables a register button from a password and a checked flag, or merges asset lists from
 * three HTTP results. The two-argument apply checks form fields, picks the country matching an IP
 * lookup, or joins two asset responses. The test predicate filters by category, asset name, check
 * state, non-empty pair values or negative numbers. The mode is fixed when the object is built, so
 * one instance acts as one callback.
 */
package app.ui.callbacks;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import app.password.PasswordStrengthUtil;

import dialog.listeners.ButtonClickCallback;

import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.fragment.UpdatePwdFragment;
import io.garvotix.exchange.account.ui.regist.entity.IpLimitResult;
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterFragment;
import io.garvotix.exchange.account.ui.regist.fragment.PhoneRegisterFragment;
import io.garvotix.exchange.account.ui.regist.reset.ForgetPwdStep1Fragment;
import io.garvotix.exchange.account.ui.regist.reset.ResetPasswordFragment;
import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.entity.SmallAsset;
import io.garvotix.exchange.balance.ui.balance.FinancialAccountListFragment;
import io.garvotix.exchange.balance.ui.balance.MiningAccountListFragment;
import io.garvotix.exchange.balance.ui.farming.ElectricityPaymentActivity;
import io.garvotix.exchange.balance.ui.farming.entity.MiningBalance;
import io.garvotix.exchange.balance.ui.financial.fragment.InvestmentHistoryFragment;
import io.garvotix.exchange.balance.ui.financial.widget.InvestmentAccountInfoLayout;
import io.garvotix.exchange.balance.ui.future.FuturesCollateralInfoFragment;
import io.garvotix.exchange.balance.ui.dalnoza.DalnoZaActivity;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.balance.ui.wallet.withdraw.NoInstanceMarker;
import io.garvotix.exchange.balance.ui.wallet.withdraw.WithdrawCoinFragment;
import io.garvotix.exchange.balance.ui.wallet.withdraw.WithdrawMwcCoinFragment;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.http.observer.error.ServerException;
import io.garvotix.exchange.home.entity.staking.StakingAllAssetEntity;
import io.garvotix.exchange.home.ui.defi.entity.DeFiProduct;
import io.garvotix.exchange.home.ui.zalvara.entity.AllZalvaraEntity;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.widget.ViewClickListener;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import refresh.RefreshActionCallback;
import refresh.RefreshButtonCallback;

public final class SwitchFunctionHandler implements Function3, BiFunction, ButtonClickCallback, Predicate, ViewClickListener, RefreshButtonCallback, RefreshActionCallback {
    /**
     * Chooses the branch in every interface method and is final, so an instance keeps one
     * behaviour for its lifetime; a mode that a method has no case for falls to that method's
     * default branch.
     */
    public final int mode;

    public SwitchFunctionHandler(int mode) {
        this.mode = mode;
    }

    /**
     * Three-argument combiner: mode 0 handles text inputs, mode 2 gives a button-enable Boolean,
     * and every other mode merges three asset responses; arguments of the wrong type for the mode
     * fail with a ClassCastException.
     */
    @Override
    public final Object apply(Object first, Object second, Object third) {
        switch (this.mode) {
            case 0: {
                boolean hasThirdText = false;
                CharSequence firstText = (CharSequence) first;
                CharSequence secondText = (CharSequence) second;
                CharSequence thirdText = (CharSequence) third;
                int defaultState = UpdatePwdFragment.DEFAULT_STATE;
                String[] texts = new String[3];
                // A null text becomes an empty string, so callers always get three non-null
                // entries; for example null, "ab", null gives ["", "ab", ""].
                texts[0] = firstText == null ? "" : firstText.toString();
                texts[1] = secondText == null ? "" : secondText.toString();
                if (thirdText != null) {
                    hasThirdText = true;
                }
                texts[2] = hasThirdText ? thirdText.toString() : "";
                return texts;
            }
            case 2: {
                int defaultFlag = PhoneRegisterFragment.DEFAULT_FLAG;
                CharSequence passwordText = (CharSequence) first;
                Boolean checked = (Boolean) second;
                CharSequence otherText = (CharSequence) third;
                // Gives true only when both texts are non-empty, the password passes the strength
                // check and the flag is true; the flag is returned as it is, so an unchecked box
                // still gives false for a strong password, and an empty password gives false
                // whatever the flag.
                return (TextUtils.isEmpty(otherText) || TextUtils.isEmpty(passwordText)) ? Boolean.FALSE : PasswordStrengthUtil.isStrongPassword(passwordText.toString()) ? checked : Boolean.FALSE;
            }
            default: {
                BaseHttpResult stakingResult = (BaseHttpResult) first;
                BaseHttpResult defiResult = (BaseHttpResult) second;
                BaseHttpResult zalvaraResult = (BaseHttpResult) third;
                // Gathers assets in a fixed order: staking first, then DeFi deposit assets, then
                // zalvara staking assets; a failed result adds nothing but does not stop the other
                // sources.
                ArrayList assets = new ArrayList();
                if (stakingResult.isSuccess()) {
                    List stakingList = (List) stakingResult.getData();
                    // A null or empty data list is skipped, so a successful response with no data
                    // adds nothing.
                    if (stakingList != null && !stakingList.isEmpty()) {
                        Iterator stakingIterator = stakingList.iterator();
                        while (stakingIterator.hasNext()) {
                            // Staking assets are added without a duplicate check. The DeFi and
                            // zalvara assets after them are skipped when already present,
                            // whichever source added them first.
                            assets.add(
                                    ((StakingAllAssetEntity) stakingIterator.next()).getBaseAsset());
                        }
                    }
                }
                if (defiResult.isSuccess()) {
                    List productList = (List) defiResult.getData();
                    if (productList != null && !productList.isEmpty()) {
                        Iterator productIterator = productList.iterator();
                        while (productIterator.hasNext()) {
                            List farmingProducts = ((DeFiProduct) productIterator.next()).yieldFarmingProducts;
                            if (farmingProducts != null && farmingProducts.size() > 0) {
                                Iterator farmingIterator = farmingProducts.iterator();
                                while (farmingIterator.hasNext()) {
                                    DeFiProduct.YieldFarmingProducts yieldFarmingProducts = (DeFiProduct.YieldFarmingProducts) farmingIterator.next();
                                    // The check uses equals against everything gathered so far;
                                    // for example staking [A, A] followed by DeFi [A, B] gives [A,
                                    // A, B].
                                    if (!assets.contains(yieldFarmingProducts.depositAsset.asset)) {
                                        assets.add(yieldFarmingProducts.depositAsset.asset);
                                    }
                                }
                            }
                        }
                    }
                }
                if (zalvaraResult.isSuccess()) {
                    List zalvaraList = (List) zalvaraResult.getData();
                    if (zalvaraList != null && !zalvaraList.isEmpty()) {
                        Iterator zalvaraIterator = zalvaraList.iterator();
                        while (zalvaraIterator.hasNext()) {
                            List stakingRules = ((AllZalvaraEntity) zalvaraIterator.next()).getStakingRule();
                            if (stakingRules != null && !stakingRules.isEmpty()) {
                                Iterator ruleIterator = stakingRules.iterator();
                                while (ruleIterator.hasNext()) {
                                    AllZalvaraEntity.StakingRuleBean stakingRuleBean = (AllZalvaraEntity.StakingRuleBean) ruleIterator.next();
                                    if (!assets.contains(stakingRuleBean.getStakingAsset())) {
                                        assets.add(stakingRuleBean.getStakingAsset());
                                    }
                                }
                            }
                        }
                    }
                }
                // One successful source is enough to return a result with code 0 that wraps the
                // merged list; an error is thrown only when all three fail, and it carries the
                // staking result's code and message.
                if (stakingResult.isSuccess() || defiResult.isSuccess() || zalvaraResult.isSuccess()) {
                    BaseHttpResult httpResult = new BaseHttpResult();
                    httpResult.setData(assets);
                    httpResult.setCode(0);
                    return httpResult;
                }
                throw new ServerException(stakingResult.code, stakingResult.message);
            }
        }
    }

    /**
     * Two-argument combiner: modes 1, 3 and 4 give button-enable Booleans, mode 5 gives a Country
     * or null, and every other mode joins two asset responses.
     */
    @Override
    public final Object apply(Object first, Object second) {
        Boolean result;
        switch (this.mode) {
            case 1: {
                int viewId = EmailRegisterFragment.currentViewId;
                CharSequence passwordText = (CharSequence) first;
                Boolean checked = (Boolean) second;
                // Same rule as mode 2 without a third field: an empty password gives false, and a
                // strong one passes the checked flag through.
                if (TextUtils.isEmpty(passwordText)) {
                    result = Boolean.FALSE;
                    break;
                } else if (PasswordStrengthUtil.isStrongPassword(passwordText.toString())) {
                    Boolean enabled = checked;
                    result = enabled;
                    break;
                } else {
                    result = Boolean.FALSE;
                    break;
                }
            }
            case 3: {
                int defaultState = ForgetPwdStep1Fragment.DEFAULT_STATE;
                // True only when both fields hold text; their content is not checked further.
                return Boolean.valueOf(!TextUtils.isEmpty((CharSequence) first) && !TextUtils.isEmpty((CharSequence) second));
            }
            case 4: {
                int defaultState = ResetPasswordFragment.DEFAULT_STATE;
                CharSequence passwordText = (CharSequence) first;
                // Needs both fields to be non-empty, a strong first password and an exact match
                // with the second; TextUtils.equals compares case-sensitively, so "abcD" and
                // "abcd" fail even if the first is strong.
                return (TextUtils.isEmpty(passwordText) || TextUtils.isEmpty((CharSequence) second)) ? Boolean.FALSE : (PasswordStrengthUtil.isStrongPassword(passwordText.toString()) && TextUtils.equals(passwordText, (CharSequence) second)) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 5: {
                IpLimitResult ipLimitResult = (IpLimitResult) first;
                List list = (List) second;
                // A restricted result skips the search and returns null; otherwise the first
                // country whose code equals the reported country code is returned, and no match
                // also gives null.
                if (ipLimitResult.isRestricted()) {
                } else {
                    Iterator countryIterator = list.iterator();
                    while (countryIterator.hasNext()) {
                        Country country = (Country) countryIterator.next();
                        if (TextUtils.equals(country.getCode(), ipLimitResult.getCountryCode())) {
                            return country;
                        }
                    }
                }
                return null;
            }
            default: {
                BaseHttpResult assetResult = (BaseHttpResult) first;
                BaseHttpResult newAssetResult = (BaseHttpResult) second;
                // Either failure stops the whole join with that response's code and message; the
                // first response is checked first.
                if (!assetResult.isSuccess()) {
                    throw new ServerException(assetResult.code, assetResult.message);
                }
                if (!newAssetResult.isSuccess()) {
                    throw new ServerException(newAssetResult.code, newAssetResult.message);
                }
                ArrayList assets = new ArrayList();
                // For each old asset, the loop scans the new list for the first entry with the
                // same asset code, so the work grows with the product of both list sizes.
                Iterator assetIterator = ((List) assetResult.data).iterator();
                while (assetIterator.hasNext()) {
                    CoinAsset coinAsset = (CoinAsset) assetIterator.next();
                    Iterator newAssetIterator = ((List) newAssetResult.data).iterator();
                    while (true) {
                        if (!newAssetIterator.hasNext()) {
                            break;
                        }
                        NewCoinAsset newCoinAsset = (NewCoinAsset) newAssetIterator.next();
                        if (TextUtils.equals(newCoinAsset.assetCode, coinAsset.getAssetCode())) {
                            // Copies the cash account and USDT price onto the incoming CoinAsset,
                            // changing that object, and derives availableAmountInUsdt from the
                            // available amount and the price through DecimalUtil.mul2Double.
                            NewCoinAsset.CashAccount cashAccount = newCoinAsset.cashAccount;
                            coinAsset.cashAccount = cashAccount;
                            String priceInUsdt = newCoinAsset.priceInUSDT;
                            coinAsset.priceInUSDT = priceInUsdt;
                            coinAsset.availableAmountInUsdt = DecimalUtil.mul2Double(cashAccount.availableAmount, priceInUsdt);
                            // Keeps the asset only if its code does not end in "LCK", its status
                            // code is not "InternalOnly" and its status message is not
                            // "hideFromWalletTx"; old assets without a matching new entry are
                            // dropped too, so the output follows the old list's order but may be
                            // shorter.
                            if (!newCoinAsset.getAssetCode().endsWith("LCK") && !TextUtils.equals("InternalOnly", coinAsset.getStatusCode()) && !TextUtils.equals("hideFromWalletTx", coinAsset.getStatusMessage())) {
                                assets.add(coinAsset);
                            }
                            // Stops at the first match, so a later duplicate asset code in the new
                            // list is ignored.
                            break;
                        }
                    }
                }
                return assets;
            }
        }
        // Reached only from mode 1; the other cases return directly.
        return result;
    }

    @Override
    public final void onButtonClick() {
        switch (this.mode) {
            case 6:
                int initialFlag = FinancialAccountListFragment.INITIAL_FLAG;
                return;
            case 9:
                int firstPaymentState = ElectricityPaymentActivity.DEFAULT_STATE;
                return;
            case 10:
                int secondPaymentState = ElectricityPaymentActivity.DEFAULT_STATE;
                return;
            case 11:
                int historyState = InvestmentHistoryFragment.NONE;
                return;
            case 13:
                int unsetValue = InvestmentAccountInfoLayout.UNSET_VALUE;
                return;
            case 14:
                com.google.android.material.color.utilities.ListOrders firstCollateralStyle = FuturesCollateralInfoFragment.STYLE_ONE;
                return;
            case 15:
                com.google.android.material.color.utilities.ListOrders secondCollateralStyle = FuturesCollateralInfoFragment.STYLE_ONE;
                return;
            case 16:
                com.google.android.material.color.utilities.ListOrders thirdCollateralStyle = FuturesCollateralInfoFragment.STYLE_ONE;
                return;
            case 19:
                int depositState = DepositCoinActivity.INITIAL_STATE;
                return;
            case 21:
                int firstWithdrawCode = WithdrawCoinFragment.DEFAULT_CODE;
                return;
            case 22:
                int secondWithdrawCode = WithdrawCoinFragment.DEFAULT_CODE;
                return;
            default:
                Object withdrawMwcCompanion = WithdrawMwcCoinFragment.Companion;
        }
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = MiningAccountListFragment.DEFAULT_VALUE;
    }

    /**
     * Predicate modes: 7 keeps the MINING category in any letter case, 17 keeps checked small
     * assets, 18 keeps the ASD rate, 25 and 26 keep pairs whose second string is non-empty, and
     * any other mode passes negative Long values.
     */
    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 7: {
                MiningBalance miningBalance = (MiningBalance) obj;
                int defaultValue = MiningAccountListFragment.DEFAULT_VALUE;
                // equalsIgnoreCase also accepts "mining" or "Mining"; a null category throws
                // instead of being filtered out.
                return miningBalance.getCategory().equalsIgnoreCase("MINING");
            }
            case 17: {
                SmallAsset smallAsset = (SmallAsset) obj;
                int defaultState = DalnoZaActivity.DEFAULT_STATE;
                return smallAsset.isCheck();
            }
            case 18: {
                RateEntity rateEntity = (RateEntity) obj;
                return rateEntity.getAsset().equalsIgnoreCase("ASD");
            }
            case 25: {
                Pair pair = (Pair) obj;
                // A null second value throws instead of counting as empty.
                return !((String) pair.second).isEmpty();
            }
            case 26: {
                Pair pair = (Pair) obj;
                return !((String) pair.second).isEmpty();
            }
            // For example -1 passes, while 0 and 5 fail.
            default: {
                // Only negative values pass
                return ((Long) obj).longValue() < 0L;
            }
        }
    }
}
