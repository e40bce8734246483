/*
 * Parcelable country record holding Chinese and English names, a country code, a dial code and a
 * registration-disabled flag. createChineseCountry builds one fixed entry, and getDialCode
 * normalizes the stored code with a leading '+'. writeToParcel and the Parcel constructor
 * serialize the five fields in one order, which both sides must share.
 */
package io.garvotix.exchange.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.CountryCreator;

public class Country implements Parcelable {

	private String ch;
	private String code;
	private String dialCode;
	private boolean disableRegistration;
	private String en;
	public static final Parcelable.Creator<Country> CREATOR;


	static {
		CREATOR = new CountryCreator();
	}

	public Country() {
	}

	/**
	 * disableRegistration keeps its default of false here.
	 */
	public static Country createChineseCountry() {
		Country country = new Country();
		String chineseName = "\u4e2d\u56fd \u5185\u5730";
		country.setCh(chineseName);
		country.setCode("CN");
		country.setDialCode("+86");
		country.setEn("China");
		return country;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getCh() {
		return this.ch;
	}

	public String getCode() {
		return this.code;
	}

	public String getDialCode() {
		// Example: a stored "86" returns "+86", "+86" is returned unchanged, and null stays null.
		String dialCode;
		dialCode = this.dialCode;
		if(dialCode != null && !dialCode.startsWith("+")) {
			return "+" + this.dialCode;
		} else {
			dialCode = this.dialCode;
			return dialCode;
		}
	}

	public String getEn() {
		return this.en;
	}

	public boolean isDisableRegistration() {
		return this.disableRegistration;
	}

	public void setCh(String ch) {
		this.ch = ch;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDialCode(String dialCode) {
		this.dialCode = dialCode;
	}

	public void setDisableRegistration(boolean disableRegistration) {
		this.disableRegistration = disableRegistration;
	}

	public void setEn(String en) {
		this.en = en;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.code);
		parcel.writeString(this.ch);
		parcel.writeString(this.en);
		parcel.writeString(this.dialCode);
		parcel.writeByte((byte) (this.disableRegistration ? 1 : 0));
	}

	public Country(Parcel parcel) {
		String value = parcel.readString();
		this.code = value;
		value = parcel.readString();
		this.ch = value;
		value = parcel.readString();
		this.en = value;
		value = parcel.readString();
		this.dialCode = value;
		boolean disabled = parcel.readByte() != 0;
		this.disableRegistration = disabled;
	}
}
