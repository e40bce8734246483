/*
 * Holds the transferable assets of five account kinds and builds the list of assets that can move
 * between two of them. Each get*Transferables method matches entries from two lists by asset code,
 * ignoring case. Some of them copy the partner entry's maximum transferable or available balance
 * onto the entry they keep. The result then goes through sortPositiveFirst. Each find* method
 * calls its getter and picks one entry from that list. buildAssetTypes builds the from/to account
 * picker separately, and applyLogoUrls copies logos from coinAssets. Callers must fill the lists
 * before calling a getter, because every getter returns an empty list while either of its source
 * lists is empty.
 */
package app.transfer;

import android.content.Context;

import com.ascendex.exchange.R;

import app.auth.session.UserSession;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.transferfund.entity.AssetTypeEntity;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;
import io.garvotix.exchange.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TransferLists {
    /**
     * The list references never change, but callers fill their contents. Getters change entries
     * inside these lists in place, so a value copied by one getter stays on the entry for later
     * calls.
     */
    public final ArrayList<TransferEntity> marginList = new ArrayList<>();
    public final ArrayList<TransferEntity> futureList = new ArrayList<>();
    public final ArrayList<TransferEntity> cashList = new ArrayList<>();
    public final ArrayList<TransferEntity> financialList = new ArrayList<>();
    public final ArrayList<TransferEntity> optionsList = new ArrayList<>();

    /**
     * Supplies logo URLs to applyLogoUrls. It can be reassigned, and applyLogoUrls accepts null
     * here.
     */
    public List<NewCoinAsset> coinAssets = new ArrayList<>();

    /**
     * Account types are matched against localized labels, so current and other must be the label
     * strings from these same resources. Cash pairs with margin and future. Margin and future each
     * pair with the other three. Options pairs with margin and future.
     */
    public static ArrayList<AssetTypeEntity> buildAssetTypes(Context context, String other, String current, TransferType type) {
        ArrayList<AssetTypeEntity> items = new ArrayList<>();

        AssetTypeEntity cash = new AssetTypeEntity();
        AssetTypeEntity margin = new AssetTypeEntity();
        AssetTypeEntity future = new AssetTypeEntity();
        AssetTypeEntity options = new AssetTypeEntity();

        cash.setAssetType(context.getString(R.string.app_balance_future_translate_cash));
        margin.setAssetType(context.getString(R.string.app_balance_future_translate_margin));
        future.setAssetType(context.getString(R.string.app_balance_future_translate_future));
        options.setAssetType(context.getString(R.string.treasure));

        // For FROM, the choices come from the current account. For TO, they come from the other
        // side. Example: FROM with current equal to the cash label leaves margin and future
        // selectable, while cash and options are dropped below.
        if (type == TransferType.FROM) {
            if (current.equalsIgnoreCase(cash.getAssetType())) {
                margin.setCanSelected(true);
                future.setCanSelected(true);
            } else if (current.equalsIgnoreCase(margin.getAssetType())) {
                cash.setCanSelected(true);
                future.setCanSelected(true);
                options.setCanSelected(true);
            } else if (current.equalsIgnoreCase(future.getAssetType())) {
                cash.setCanSelected(true);
                margin.setCanSelected(true);
                options.setCanSelected(true);
            } else if (current.equalsIgnoreCase(options.getAssetType())) {
                margin.setCanSelected(true);
                future.setCanSelected(true);
            }
        } else if (type == TransferType.TO) {
            if (other.equalsIgnoreCase(cash.getAssetType())) {
                margin.setCanSelected(true);
                future.setCanSelected(true);
            } else if (other.equalsIgnoreCase(margin.getAssetType())) {
                cash.setCanSelected(true);
                future.setCanSelected(true);
                options.setCanSelected(true);
            } else if (other.equalsIgnoreCase(future.getAssetType())) {
                cash.setCanSelected(true);
                margin.setCanSelected(true);
                options.setCanSelected(true);
            } else if (other.equalsIgnoreCase(options.getAssetType())) {
                margin.setCanSelected(true);
                future.setCanSelected(true);
            }
        }

        items.add(cash);
        items.add(margin);
        items.add(future);
        // Options is never offered to a sub-user, even when the rules above made it selectable.
        if (!UserSession.instance.isSubuser()) {
            items.add(options);
        }

        // Walks backwards so that removing index i does not shift entries that have not been
        // checked yet. If no label matches, or the type is neither FROM nor TO, nothing is
        // selectable and the list ends up empty.
        for (int i = items.size() - 1; i >= 0; i--) {
            AssetTypeEntity item = items.get(i);
            if (!item.isCanSelected()) {
                items.remove(i);
            }
        }

        for (AssetTypeEntity item : items) {
            // Marks the matching entry as selected using a case-sensitive comparison, unlike the
            // case-insensitive checks above. Entries that do not match exactly stay unselected.
            // The returned order is cash, margin, future, options, minus the removed ones.
            if (type == TransferType.TO && current.equals(item.getAssetType())) {
                item.setSelected(true);
            } else if (type == TransferType.FROM && other.equals(item.getAssetType())) {
                item.setSelected(true);
            }
        }

        return items;
    }

    // Non-zero entries sorted by USDT value come first, zero entries are appended after them.
    public static ArrayList<TransferEntity> sortPositiveFirst(ArrayList<TransferEntity> items, boolean isAvailableBalance) {
        ArrayList<TransferEntity> list = new ArrayList<>();
        ArrayList<TransferEntity> zero = new ArrayList<>();

        for (TransferEntity item : items) {
            if (isAvailableBalance) {
                // The amount is turned into a string and parsed by getSafeDouble, and only an
                // exact zero goes to the zero bucket. Example: available balances 0, 3 and 1 give
                // [3 or 1 sorted by USDT value, then 0].
                if (DecimalUtil.getSafeDouble(item.getAvailableBalance() + "") == 0) {
                    zero.add(item);
                    continue;
                }

                list.add(item);
            } else {
                if (DecimalUtil.getSafeDouble(item.getMaxTransferable() + "") == 0) {
                    zero.add(item);
                    continue;
                }

                list.add(item);
            }

        }

        // Only the non-zero part is sorted, so the zero entries stay in their input order at the
        // end.
        Collections.sort(list, new TransferValueComparator(isAvailableBalance));
        list.addAll(zero);

        return list;
    }

    /**
     * Returns null when nothing can be transferred. Otherwise it returns the entry whose code
     * matches, ignoring case. If no code matches, it returns the first entry, which is the
     * highest-valued non-zero entry, or the first zero entry when all amounts are zero.
     */
    public final TransferEntity findOptions(String assetCode, TransferType type) {
        ArrayList<TransferEntity> items = getOptionsTransferables(type);
        if (items.isEmpty()) return null;

        for (TransferEntity item : items) {
            if (item.getAssetCode().equalsIgnoreCase(assetCode))
                return item;
        }

        return items.get(0);
    }

    /**
     * For CASH_TO_OPTIONS it keeps cash entries whose code also appears in the options list. Any
     * other type keeps the options entries instead. No fields are copied, and sorting always uses
     * the maximum transferable. If the inner list holds the same code twice, the outer entry is
     * added twice.
     */
    public final ArrayList<TransferEntity> getOptionsTransferables(TransferType type) {
        ArrayList<TransferEntity> transferables = new ArrayList<>();
        if (cashList == null || cashList.isEmpty()) return transferables;
        if (optionsList == null || optionsList.isEmpty()) return transferables;

        if (type == TransferType.CASH_TO_OPTIONS) {
            for (TransferEntity cash : cashList) {
                for (TransferEntity the : optionsList) {
                    if (cash.getAssetCode().equalsIgnoreCase(the.getAssetCode())) {
                        transferables.add(cash);
                    }
                }
            }
        } else {
            for (TransferEntity the : optionsList) {
                for (TransferEntity cash : cashList) {
                    if (the.getAssetCode().equalsIgnoreCase(cash.getAssetCode())) {
                        transferables.add(the);
                    }
                }
            }
        }

        return sortPositiveFirst(transferables, false);
    }

    /**
     * For CASH_TO_FUTURE, each cash entry takes the future entry's maximum transferable and is
     * sorted by available balance. For FUTURE_TO_CASH, each future entry takes the cash entry's
     * available balance and is sorted by maximum transferable. Any other type gives an empty list.
     */
    public final ArrayList<TransferEntity> getFutureTransferables(TransferType type) {
        ArrayList<TransferEntity> transferables = new ArrayList<>();
        if (cashList == null || cashList.isEmpty()) return transferables;
        if (futureList == null || futureList.isEmpty()) return transferables;

        if (type == TransferType.CASH_TO_FUTURE) {
            for (TransferEntity cash : cashList) {
                for (TransferEntity future : futureList) {
                    if (cash.getAssetCode().equalsIgnoreCase(future.getAssetCode())) {
                        cash.setMaxTransferable(future.getMaxTransferable());
                        transferables.add(cash);
                    }
                }
            }
        } else if (type == TransferType.FUTURE_TO_CASH) {
            for (TransferEntity future : futureList) {
                for (TransferEntity cash : cashList) {
                    if (future.getAssetCode().equalsIgnoreCase(cash.getAssetCode())) {
                        future.setAvailableBalance(cash.getAvailableBalance());
                        transferables.add(future);
                    }
                }
            }
        }

        return sortPositiveFirst(transferables, type == TransferType.CASH_TO_FUTURE);
    }

    /**
     * Works the same way as findOptions, but over the cash/future pairing for the given direction.
     */
    public final TransferEntity findFuture(String assetCode, TransferType type) {
        ArrayList<TransferEntity> items = getFutureTransferables(type);
        if (items.isEmpty()) return null;

        for (TransferEntity item : items) {
            if (item.getAssetCode().equalsIgnoreCase(assetCode))
                return item;
        }

        return items.get(0);
    }

    /**
     * Always returns cash entries carrying the margin entry's maximum transferable, whatever the
     * direction. The type only picks the sort key: available balance for CASH_TO_MARGIN, maximum
     * transferable otherwise. These cash entries are the same objects that getFutureTransferables
     * writes to, so the later call's value wins.
     */
    public final ArrayList<TransferEntity> getMarginTransferables(TransferType type) {
        ArrayList<TransferEntity> transferables = new ArrayList<>();
        if (cashList == null || cashList.isEmpty()) return transferables;
        if (marginList == null || marginList.isEmpty()) return transferables;

        for (TransferEntity cash : cashList) {
            for (TransferEntity margin : marginList) {
                if (cash.getAssetCode().equalsIgnoreCase(margin.getAssetCode())) {
                    cash.setMaxTransferable(margin.getMaxTransferable());
                    transferables.add(cash);
                }
            }
        }

        return sortPositiveFirst(transferables, type == TransferType.CASH_TO_MARGIN);
    }

    /**
     * Keeps financial entries that have a future entry with the same code, and copies that future
     * entry's maximum transferable onto each one. FINANCIAL_TO_FUTURE sorts by available balance;
     * any other type sorts by the copied maximum.
     */
    public final ArrayList<TransferEntity> getFinancialFutureTransferables(TransferType type) {
        ArrayList<TransferEntity> transferables = new ArrayList<>();
        if (financialList == null || financialList.isEmpty()) return transferables;
        if (futureList == null || futureList.isEmpty()) return transferables;

        for (TransferEntity financial : financialList) {
            for (TransferEntity future : futureList) {
                if (financial.getAssetCode().equalsIgnoreCase(future.getAssetCode())) {
                    financial.setMaxTransferable(future.getMaxTransferable());
                    transferables.add(financial);
                }
            }
        }

        return sortPositiveFirst(transferables, type == TransferType.FINANCIAL_TO_FUTURE);
    }

    /**
     * Works the same way as the financial/future pairing, but against the margin list. It
     * overwrites the same financial entries' maximum transferable.
     */
    public final ArrayList<TransferEntity> getFinancialMarginTransferables(TransferType type) {
        ArrayList<TransferEntity> transferables = new ArrayList<>();
        if (financialList == null || financialList.isEmpty()) return transferables;
        if (marginList == null || marginList.isEmpty()) return transferables;

        for (TransferEntity financial : financialList) {
            for (TransferEntity margin : marginList) {
                if (financial.getAssetCode().equalsIgnoreCase(margin.getAssetCode())) {
                    financial.setMaxTransferable(margin.getMaxTransferable());
                    transferables.add(financial);
                }
            }
        }

        return sortPositiveFirst(transferables, type == TransferType.FINANCIAL_TO_MARGIN);
    }

    /**
     * Looks up by code in the financial/future list, falling back to the first entry, or to null
     * when the list is empty.
     */
    public final TransferEntity findFinancialFuture(String assetCode, TransferType type) {
        ArrayList<TransferEntity> items = getFinancialFutureTransferables(type);
        if (items.isEmpty()) return null;

        for (TransferEntity item : items) {
            if (item.getAssetCode().equalsIgnoreCase(assetCode))
                return item;
        }

        return items.get(0);
    }

    /**
     * Looks up by code in the financial/margin list, falling back to the first entry, or to null
     * when the list is empty.
     */
    public final TransferEntity findFinancialMargin(String assetCode, TransferType type) {
        ArrayList<TransferEntity> items = getFinancialMarginTransferables(type);
        if (items.isEmpty()) return null;

        for (TransferEntity item : items) {
            if (item.getAssetCode().equalsIgnoreCase(assetCode))
                return item;
        }

        return items.get(0);
    }

    /**
     * Looks up by code in the cash/margin list. The direction only changes which entry comes
     * first, and so which entry is the fallback.
     */
    public final TransferEntity findMargin(String assetCode, TransferType type) {
        ArrayList<TransferEntity> items = getMarginTransferables(type);
        if (items.isEmpty()) return null;

        for (TransferEntity item : items) {
            if (item.getAssetCode().equalsIgnoreCase(assetCode))
                return item;
        }

        return items.get(0);
    }

    public final TransferEntity findMarginFuture(String assetCode, TransferType type) {
        ArrayList<TransferEntity> items = getMarginFutureTransferables(type);
        if (items.isEmpty()) return null;

        for (TransferEntity item : items) {
            if (item.getAssetCode().equalsIgnoreCase(assetCode))
                return item;
        }

        return items.get(0);
    }

    /**
     * MARGIN_TO_FUTURE keeps margin entries, and any other type keeps future entries. Nothing is
     * copied between them, and sorting uses the maximum transferable.
     */
    public final ArrayList<TransferEntity> getMarginFutureTransferables(TransferType type) {
        ArrayList<TransferEntity> transferables = new ArrayList<>();
        if (marginList == null || marginList.isEmpty()) return transferables;
        if (futureList == null || futureList.isEmpty()) return transferables;

        if (type == TransferType.MARGIN_TO_FUTURE) {
            for (TransferEntity margin : marginList) {
                for (TransferEntity future : futureList) {
                    if (margin.getAssetCode().equalsIgnoreCase(future.getAssetCode())) {
                        transferables.add(margin);
                    }
                }
            }
        } else {
            for (TransferEntity future : futureList) {
                for (TransferEntity margin : marginList) {
                    if (future.getAssetCode().equalsIgnoreCase(margin.getAssetCode())) {
                        transferables.add(future);
                    }
                }
            }
        }

        return sortPositiveFirst(transferables, false);
    }

    /**
     * Each item takes the logo of the first coin asset whose code matches, ignoring case. The
     * break stops at that first match. Items with no match keep whatever logo they already had.
     */
    public final void applyLogoUrls(ArrayList<TransferEntity> items) {
        if (items.isEmpty() || coinAssets == null || coinAssets.isEmpty())
            return;

        for (TransferEntity coin : items) {
            for (NewCoinAsset item : coinAssets) {
                if (coin.getAssetCode().equalsIgnoreCase(item.getAssetCode())) {
                    coin.setLogoUrl(item.getLogoUrl());
                    break;
                }
            }
        }
    }
}
