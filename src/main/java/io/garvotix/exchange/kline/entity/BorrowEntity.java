package io.garvotix.exchange.kline.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's borrow (loan) history.
 */
public class BorrowEntity implements Serializable {
    public int page;
    public int pageSize;
    public boolean hasNext;
    public List<BorrowRecord> data = new ArrayList<>();

    /**
     * One borrow: the asset and amount lent, the interest charged so far, its state and when it
     * was taken (milliseconds).
     */
    public static class BorrowRecord implements Serializable {
        public String asset;
        public String amount;
        public String interest;
        public String status;
        public long time;
    }
}
