package app.kline.intro;

/**
 * Marks the currency introduction binding, whose whitepaper, website and explorer rows copy their
 * links when clicked.
 */
public interface LinkClickCallback {
}
