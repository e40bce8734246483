/*
 * Binds entity rows into Room insert statements for one of four tables, and the table is chosen by
 * kind at construction. createQuery supplies the SQL with ? placeholders, and Room's
 * EntityInsertionAdapter calls bind for each row to fill those placeholders from the row's getters
 * or fields. Both methods switch on the same kind, so the column list in each query and the bind
 * positions in the matching case must stay in step. Changing one without the other would shift
 * values into the wrong columns.
 */
package app.core;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.garvotix.exchange.core.logcatch.room.LogInfo;
import io.garvotix.exchange.home.ui.msg.entity.MessageInfo;
import io.garvotix.exchange.main.entitiy.Product;

import search.history.db.SearchHistoryEntity;

public final class MultiEntityInsertionAdapter extends EntityInsertionAdapter {
    // Selects the table: 0 products, 1 logs, 2 search history, otherwise messages.
    public final int kind;
    public final Object value;

    /**
     * The database goes to the superclass, which prepares statements from createQuery against it.
     * Because kind is final, one adapter always writes to the same table.
     */
    public MultiEntityInsertionAdapter(Object value, RoomDatabase db, int kind) {
        super(db);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object row) {
        // row must be the entity class for this kind, or the cast throws ClassCastException.
        // Positions are 1-based and follow the column order in the matching createQuery string.
        switch (this.kind) {
            case 0:
                Product p = (Product) row;
                // Nullable strings go through bindNull instead of bindString, so a missing value
                // is stored as SQL NULL.
                if (p.getBaseAsset() == null) stmt.bindNull(1); else stmt.bindString(1, p.getBaseAsset());
                if (p.getCollapseDecimals() == null) stmt.bindNull(2); else stmt.bindString(2, p.getCollapseDecimals());
                stmt.bindDouble(3, p.getCommissionReserveRate());
                if (p.getCommissionType() == null) stmt.bindNull(4); else stmt.bindString(4, p.getCommissionType());
                if (p.getDisplayName() == null) stmt.bindNull(5); else stmt.bindString(5, p.getDisplayName());
                if (p.getDomain() == null) stmt.bindNull(6); else stmt.bindString(6, p.getDomain());
                if (p.getLotSize() == null) stmt.bindNull(7); else stmt.bindString(7, p.getLotSize());
                // Booleans are stored as integers, with 1 for true and 0 for false, because SQLite
                // has no boolean column type.
                stmt.bindLong(8, (long) (p.getMarginTradable() ? 1 : 0));
                if (p.getMaxNotional() == null) stmt.bindNull(9); else stmt.bindString(9, p.getMaxNotional());
                if (p.getMaxQty() == null) stmt.bindNull(10); else stmt.bindString(10, p.getMaxQty());
                if (p.getMinNotional() == null) stmt.bindNull(11); else stmt.bindString(11, p.getMinNotional());
                if (p.getMinQty() == null) stmt.bindNull(12); else stmt.bindString(12, p.getMinQty());
                if (p.getMiningStatus() == null) stmt.bindNull(13); else stmt.bindString(13, p.getMiningStatus());
                stmt.bindLong(14, p.getNotionalScale());
                stmt.bindLong(15, p.getNotionalScaleForDisplay());
                stmt.bindLong(16, p.getPriceScale());
                stmt.bindLong(17, p.getQtyScale());
                stmt.bindLong(18, p.getQtyScaleForDisplay());
                if (p.getQuoteAsset() == null) stmt.bindNull(19); else stmt.bindString(19, p.getQuoteAsset());
                if (p.getStatusCode() == null) stmt.bindNull(20); else stmt.bindString(20, p.getStatusCode());
                if (p.getStatusMessage() == null) stmt.bindNull(21); else stmt.bindString(21, p.getStatusMessage());
                if (p.getSymbol() == null) stmt.bindNull(22); else stmt.bindString(22, p.getSymbol());
                if (p.getTickSize() == null) stmt.bindNull(23); else stmt.bindString(23, p.getTickSize());
                stmt.bindLong(24, p.getTradingEndTime());
                stmt.bindLong(25, p.getTradingStartTime());
                stmt.bindLong(26, (long) (p.getUseLot() ? 1 : 0));
                stmt.bindLong(27, (long) (p.getUseTick() ? 1 : 0));
                stmt.bindLong(28, p.getBase_nativeScale());
                stmt.bindLong(29, p.getQuote_nativeScale());
                if (p.getEtfType() == null) stmt.bindNull(30); else stmt.bindString(30, p.getEtfType());
                stmt.bindLong(31, p.getEtfLeverage());
                if (p.getLogUrl() == null) stmt.bindNull(32); else stmt.bindString(32, p.getLogUrl());
                if (p.getQuoteLogoUrl() == null) stmt.bindNull(33); else stmt.bindString(33, p.getQuoteLogoUrl());
                if (p.getBaseAssetName() == null) stmt.bindNull(34); else stmt.bindString(34, p.getBaseAssetName());
                if (p.getQuoteAssetName() == null) stmt.bindNull(35); else stmt.bindString(35, p.getQuoteAssetName());
                // At this point positions 1 through 35 are filled, one for each placeholder in the
                // product query.
                return;
            case 1:
                LogInfo li = (LogInfo) row;
                // The id is bound exactly as it is; the log query's nullif turns an id of 0 into
                // NULL.
                stmt.bindLong(1, li.id);
                if (li.log_content == null) stmt.bindNull(2); else stmt.bindString(2, li.log_content);
                stmt.bindLong(3, li.insert_time);
                // upload_status fills the column named status, so the field name and the column
                // name differ here.
                stmt.bindLong(4, li.upload_status);
                return;
            case 2:
                SearchHistoryEntity sh = (SearchHistoryEntity) row;
                if (sh.symbol == null) stmt.bindNull(1); else stmt.bindString(1, sh.symbol);
                // insertTime and saveType fill the insert_time and save_type columns, which sit in
                // positions 2 and 3 of the search history query.
                stmt.bindLong(2, sh.insertTime);
                stmt.bindLong(3, sh.saveType);
                return;
            default:
                // Every kind other than 0, 1 or 2 lands here and expects a MessageInfo row.
                MessageInfo m = (MessageInfo) row;
                stmt.bindLong(1, m.getId());
                if (m.getUserId() == null) stmt.bindNull(2); else stmt.bindString(2, m.getUserId());
                if (m.getTitle() == null) stmt.bindNull(3); else stmt.bindString(3, m.getTitle());
                stmt.bindLong(4, m.getPublishTime());
                if (m.getLocaleSet() == null) stmt.bindNull(5); else stmt.bindString(5, m.getLocaleSet());
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            // With INSERT OR REPLACE, a row that conflicts with a stored one on a unique or
            // primary key constraint replaces it, so storing the same product again overwrites the
            // earlier row.
            case 0: return "INSERT OR REPLACE INTO `product_full` (`baseAsset`,`collapseDecimals`,`commissionReserveRate`,`commissionType`,`displayName`,`domain`,`lotSize`,`marginTradable`,`maxNotional`,`maxQty`,`minNotional`,`minQty`,`miningStatus`,`notionalScale`,`notionalScaleForDisplay`,`priceScale`,`qtyScale`,`qtyScaleForDisplay`,`quoteAsset`,`statusCode`,`statusMessage`,`symbol`,`tickSize`,`tradingEndTime`,`tradingStartTime`,`useLot`,`useTick`,`base_nativeScale`,`quote_nativeScale`,`etfType`,`etfLeverage`,`logUrl`,`quoteLogoUrl`,`baseAssetName`,`quoteAssetName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // OR ABORT makes a conflicting log insert fail the statement instead of overwriting
            // the stored row. nullif(?, 0) writes a bound id of 0 as NULL, while an id of 7 is
            // written as 7.
            case 1: return "INSERT OR ABORT INTO `LogInfo` (`id`,`log_content`,`insert_time`,`status`) VALUES (nullif(?, 0),?,?,?)";
            case 2: return "INSERT OR REPLACE INTO `SearchHistory` (`symbol`,`insert_time`,`save_type`) VALUES (?,?,?)";
            // The column order id, user_id, title, publish_time, locale_set matches the positions
            // bound in the default branch of bind.
            default: return "INSERT OR REPLACE INTO `MessageInfo` (`id`,`user_id`,`title`,`publish_time`,`locale_set`) VALUES (?,?,?,?,?)";
        }
    }
}
