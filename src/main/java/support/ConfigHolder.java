package support;

import banner.BannerConfig;

/**
 * Keeps the settings of a banner for the parts that read them after the banner was built; kind
 * tells which part holds it.
 */
public final class ConfigHolder {

    public final BannerConfig config;
    public final int kind;

    public ConfigHolder(BannerConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }
}
