/*
 * Holds the company verification state and details as public fields with getters and setters. The
 * company name, registration number and country sit two levels down, under detail and then
 * basicInfo.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity;

/**
 * The company verification of an entity account.
 */
public class CompanyInfo {
    /**
     * Kept as raw text; this class does not compare it against any fixed set of values.
     */
    public String status;
    /**
     * Null if never set, and basicInfo inside it can be null too, so reading the name needs two
     * checks.
     */
    public DetailBean detail;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean {
        public BasicInfoBean basicInfo;

        public BasicInfoBean getBasicInfo() {
            return basicInfo;
        }

        public void setBasicInfo(BasicInfoBean basicInfo) {
            this.basicInfo = basicInfo;
        }
    }

    public static class BasicInfoBean {
        public String name;
        public String registrationNumber;
        public String country;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRegistrationNumber() {
            return registrationNumber;
        }

        public void setRegistrationNumber(String registrationNumber) {
            this.registrationNumber = registrationNumber;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }
}
