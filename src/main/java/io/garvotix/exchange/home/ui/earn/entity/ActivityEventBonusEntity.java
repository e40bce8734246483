/*
 * Holds a bonus-event payload in Serializable form: an attributes object that wraps a list of
 * values, each naming an asset, a start and end time, a product type, display text and an extra
 * link. Gson fills these fields by their names, except the list, which is read from the
 * capitalized JSON key "Value". Every nested class also implements Serializable, which is needed
 * for Java serialization of the outer object to succeed.
 */
package io.garvotix.exchange.home.ui.earn.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ActivityEventBonusEntity implements Serializable {


    private AttributesBean attributes;

    public AttributesBean getAttributes() {
        return attributes;
    }

    public void setAttributes(AttributesBean attributes) {
        this.attributes = attributes;
    }

    public static class AttributesBean implements Serializable{

        /**
         * Without this annotation, Gson would look for a lowercase "value" key and leave the list
         * null.
         */
        @SerializedName("Value")
        private List<ValueBean> value;

        public List<ValueBean> getValue() {
            return value;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }

        /**
         * This is a static nested class, so Gson can create it without an enclosing instance.
         */
        public static class ValueBean implements Serializable{

            private String asset;
            /**
             * These are primitives, so they stay 0 when the JSON omits them, not null.
             */
            private long startTime;
            private long endTime;
            private String productType;
            private String text;
            private String extraLink;

            public String getAsset() {
                return asset;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getExtraLink() {
                return extraLink;
            }

            public String getProductType() {
                return productType;
            }

            public long getStartTime() {
                return startTime;
            }

            public String getText() {
                return text;
            }

            public void setAsset(String asset) {
                this.asset = asset;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setExtraLink(String extraLink) {
                this.extraLink = extraLink;
            }

            public void setProductType(String productType) {
                this.productType = productType;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

    }
}
