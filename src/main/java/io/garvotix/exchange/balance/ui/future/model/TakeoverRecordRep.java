package io.garvotix.exchange.balance.ui.future.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of position takeover records.
 */
public class TakeoverRecordRep {
    public int page;
    public int pageSize;
    public boolean hasNext;
    public List<TakeoverRecord> data = new ArrayList<>();

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public List<TakeoverRecord> getData() {
        return data;
    }

    public void setData(List<TakeoverRecord> data) {
        this.data = data;
    }

    /**
     * A position taken over: contract, direction (LONG/SHORT), size, takeover price and status.
     */
    public static class TakeoverRecord {
        public String contract;
        public String direction;
        public String pos;
        public String toPx;
        public String status;
        public long time;

        public String getContract() {
            return contract;
        }

        public void setContract(String contract) {
            this.contract = contract;
        }

        public String getDirection() {
            return direction;
        }

        public void setDirection(String direction) {
            this.direction = direction;
        }

        public String getPos() {
            return pos;
        }

        public void setPos(String pos) {
            this.pos = pos;
        }

        public String getToPx() {
            return toPx;
        }

        public void setToPx(String toPx) {
            this.toPx = toPx;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
