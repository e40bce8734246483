package io.garvotix.exchange.account.ui.mine.kyc.entity;

/**
 * The id under which an uploaded document photo is kept; the KYC level 2 request names the photos
 * by these ids.
 */
public class UploadResultData {
    public String batchId;

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }
}
