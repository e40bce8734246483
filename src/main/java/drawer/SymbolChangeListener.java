package drawer;

import io.garvotix.exchange.trading.entitytype.TradingType;
import io.garvotix.exchange.trading.draw.util.DrawType;

/**
 * A trading page that takes the pair the user picked in the symbol drawer; drawType tells which
 * market list of the drawer it came from.
 */
public interface SymbolChangeListener {

    void onDrawSymbolSelected(String symbol, DrawType drawType, TradingType tradingType);
}
