// Stand-in for the Google Pay payment sheet request.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Values here can only be set; Google Pay's class reads them back through getters such as
 * getTransactionInfo and isEmailRequired.
 */
public final class PaymentDataRequest {
    boolean phoneNumberRequired;
    boolean emailRequired;
    boolean shippingAddressRequired;
    boolean uiRequired = true;
    TransactionInfo transactionInfo;
    CardRequirements cardRequirements;
    PaymentMethodTokenizationParameters tokenizationParameters;
    final List<Integer> allowedPaymentMethods = new ArrayList<>();

    private PaymentDataRequest() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final PaymentDataRequest request = new PaymentDataRequest();

        public Builder setPhoneNumberRequired(boolean required) {
            request.phoneNumberRequired = required;
            return this;
        }

        public Builder setEmailRequired(boolean required) {
            request.emailRequired = required;
            return this;
        }

        public Builder setShippingAddressRequired(boolean required) {
            request.shippingAddressRequired = required;
            return this;
        }

        public Builder setTransactionInfo(TransactionInfo info) {
            request.transactionInfo = info;
            return this;
        }

        public Builder addAllowedPaymentMethods(Collection<Integer> methods) {
            request.allowedPaymentMethods.addAll(methods);
            return this;
        }

        public Builder setCardRequirements(CardRequirements requirements) {
            request.cardRequirements = requirements;
            return this;
        }

        public Builder setPaymentMethodTokenizationParameters(PaymentMethodTokenizationParameters params) {
            request.tokenizationParameters = params;
            return this;
        }

        public Builder setUiRequired(boolean required) {
            request.uiRequired = required;
            return this;
        }

        public PaymentDataRequest build() {
            return request;
        }
    }
}
