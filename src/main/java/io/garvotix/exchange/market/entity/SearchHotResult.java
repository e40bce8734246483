package io.garvotix.exchange.market.entity;

/**
 * One popular-search entry; the product it names is in productInfo.
 */
public class SearchHotResult {
    private ProductInfo productInfo;

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public static class ProductInfo {
        private String symbol;

        public String getSymbol() {
            return symbol;
        }
    }
}
