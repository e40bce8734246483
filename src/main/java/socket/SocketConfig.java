package socket;

/**
 * The socket handler of the margin trading screen: the market depth of one symbol plus its
 * k-line stream. klineTimeName is the period whose bars are subscribed (empty for none), and
 * subscribedSymbol the symbol they were subscribed for, so that the stream can be dropped after
 * the symbol changes.
 */
public class SocketConfig extends MarketSocketHandler {

    public String klineTimeName = "";
    public String subscribedSymbol;

    @Override
    public void subscribe(String symbol) {
        // The k-line stream still belongs to the symbol subscribed before this one.
        subscribedSymbol = this.symbol == null ? symbol : this.symbol;
        super.subscribe(symbol);
    }
}
