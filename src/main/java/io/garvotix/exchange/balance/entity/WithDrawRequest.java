package io.garvotix.exchange.balance.entity;

import java.util.Map;

/**
 * Body of the withdrawal check and submit requests.
 */
public class WithDrawRequest {
    public String asset;
    public String amount;
    public String blockChain;
    public Map<String, String> addrData;
    public String encrypted2FaCode;
    public String encryptedSmsCode;
    public String encryptedEmailCode;
}
