/*
 * Holds identity fields as plain Strings with getters and setters and no validation. Any of them
 * may be null when never set.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity;

/**
 * Identity details read from the document scan, used to fill the KYC level 1 form.
 */
public class KycInfoDefault {
    public String firstName;
    public String lastName;
    /**
     * Stored as given; no date format is imposed here.
     */
    public String dob;
    /**
     * Free text, not an IdTypeEnum, so matching it against the enum's values is up to the caller.
     */
    public String idType;
    public String idNumber;
    public String nationality;
    /**
     * Together with the next field this gives two separate country strings; nothing here picks
     * between them.
     */
    public String countryCN;
    public String countryEN;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getCountryCN() {
        return countryCN;
    }

    public void setCountryCN(String countryCN) {
        this.countryCN = countryCN;
    }

    public String getCountryEN() {
        return countryEN;
    }

    public void setCountryEN(String countryEN) {
        this.countryEN = countryEN;
    }
}
