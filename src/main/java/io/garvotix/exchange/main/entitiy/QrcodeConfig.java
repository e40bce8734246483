package io.garvotix.exchange.main.entitiy;

import java.io.Serializable;
import java.util.List;

/**
 * A group of configured QR code files, e.g. fileType "opsQrCode" for the community group codes.
 */
public class QrcodeConfig implements Serializable {

    public String fileType;

    public List<Item> data;

    public static class Item implements Serializable {
        public String name;

        public String url;
    }
}
