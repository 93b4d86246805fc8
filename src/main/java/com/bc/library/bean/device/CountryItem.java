/*
 * Holds one country's code, name, power frequency and standard as plain strings, with one getter
 * and one setter per field. There is no validation and there are no defaults, so any field never
 * set reads as null.
 */
package com.bc.library.bean.device;

public class CountryItem {

    private String Code;
    private String CountryName;
    private String PowerFrequency;
    private String Standard;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getPowerFrequency() {
        return PowerFrequency;
    }

    public void setPowerFrequency(String powerFrequency) {
        PowerFrequency = powerFrequency;
    }

    public String getStandard() {
        return Standard;
    }

    public void setStandard(String standard) {
        Standard = standard;
    }
}
