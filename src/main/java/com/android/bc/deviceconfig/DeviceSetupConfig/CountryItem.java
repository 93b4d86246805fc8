package com.android.bc.deviceconfig.DeviceSetupConfig;

/**
 * Plain holder for one country entry: its name, a code, a standard and a power frequency, each a
 * string read and written only through its getter and setter.
 */
public class CountryItem {
    //country name
    private String CountryName;
    private String Code;
    private String Standard;
    //frequency

    private String PowerFrequency;

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getStandard() {
        return Standard;
    }

    public void setStandard(String standard) {
        Standard = standard;
    }

    public String getPowerFrequency() {
        return PowerFrequency;
    }

    public void setPowerFrequency(String powerFrequency) {
        PowerFrequency = powerFrequency;
    }
}
