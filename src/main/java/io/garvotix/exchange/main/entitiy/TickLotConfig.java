package io.garvotix.exchange.main.entitiy;

/**
 * The order step rules of a product: when useLot is set a quantity must be a multiple of lotSize,
 * and when useTick is set a price must be a multiple of tickSize.
 */
public class TickLotConfig {
    private final boolean useLot;
    private final String lotSize;
    private final boolean useTick;
    private final String tickSize;

    public TickLotConfig(boolean useLot, String lotSize, boolean useTick, String tickSize) {
        this.useLot = useLot;
        this.lotSize = lotSize;
        this.useTick = useTick;
        this.tickSize = tickSize;
    }

    public boolean isUseLot() {
        return useLot;
    }

    public String getLotSize() {
        return lotSize;
    }

    public boolean isUseTick() {
        return useTick;
    }

    public String getTickSize() {
        return tickSize;
    }
}
