package prefill;

/**
 * What the withdraw screen was opened with, to fill the form once the asset's withdraw info has
 * loaded: the address and tag to withdraw to, the token and chain to pick, and the asset.
 */
public final class PrefillInfo {

    public final String address;
    public final String destTag;
    public final String tokenAsset;
    public final String assetName;
    public final String chainName;
    public final String asset;

    public PrefillInfo(String address, String destTag, String tokenAsset, String assetName, String chainName, String asset) {
        this.address = address;
        this.destTag = destTag;
        this.tokenAsset = tokenAsset;
        this.assetName = assetName;
        this.chainName = chainName;
        this.asset = asset;
    }
}
