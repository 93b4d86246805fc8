/*
 * Wraps a native version-information structure, with a getter and a same-named setter for each of
 * its text fields. The class keeps no fields of its own: every accessor hands the matching array
 * in origin to the inherited getString or setString, so reads and writes act on the wrapped
 * structure itself. toString builds a one-line summary from a subset of these values for logging.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_VERSION_INFO;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_VERSION_INFO_BEAN extends StructureBean<BC_VERSION_INFO> {

    /**
     * The no-argument form builds a new structure and passes it through CmdDataCaster.zero before
     * wrapping. This lets a bean exist before any device data has been read into it.
     */
    public BC_VERSION_INFO_BEAN() {
        this(CmdDataCaster.zero(new BC_VERSION_INFO()));
    }

    public BC_VERSION_INFO_BEAN(BC_VERSION_INFO version_info) {
        super(version_info);
    }

    public String cName() {
        return getString(origin.cName);
    }


    public void cName(String name) {
        setString(origin.cName, name);
    }

    public String cType() {
        return getString(origin.cType);
    }

    public void cType(String type) {
        setString(origin.cType, type);
    }

    public String cSerialNo() {
        return getString(origin.cSerialNo);
    }

    public void cSerialNo(String serial) {
        setString(origin.cSerialNo, serial);
    }

    public String cBuildDay() {
        return getString(origin.cBuildDay);
    }

    public void cBuildDay(String buildDay) {
        setString(origin.cBuildDay, buildDay);
    }

    public String cHardwareVer() {
        return getString(origin.cHardwareVer);
    }

    public void cHardwareVer(String hardwareVer) {
        setString(origin.cHardwareVer, hardwareVer);
    }

    public String cCfgVer() {
        return getString(origin.cCfgVer);
    }

    public void cCfgVer(String cfgVer) {
        setString(origin.cCfgVer, cfgVer);
    }

    public String cFirmwareVer() {
        return getString(origin.cFirmwareVer);
    }

    public void cFirmwareVer(String firmwareVer) {
        setString(origin.cFirmwareVer, firmwareVer);
    }

    public String cPakSuffix() {
        return getString(origin.cPakSuffix);
    }

    public void cPakSuffix(String pakSuffix) {
        setString(origin.cPakSuffix, pakSuffix);
    }

    public String cDetail() {
        return getString(origin.cDetail);
    }

    public void cDetail(String detail) {
        setString(origin.cDetail, detail);
    }

    public String cCC3200Ver() {
        return getString(origin.cCC3200Ver);
    }

    public void cCC3200Ver(String cc3200Ver) {
        setString(origin.cCC3200Ver, cc3200Ver);
    }

    public String cSpVer() {
        return getString(origin.cSpVer);
    }

    public void cSpVer(String spVer) {
        setString(origin.cSpVer, spVer);
    }

    public String cItemNo() {
        return getString(origin.cItemNo);
    }

    public void cItemNo(String itemNo) {
        setString(origin.cItemNo, itemNo);
    }

    public String cAiVersion() {
        return getString(origin.cAiVersion);
    }

    public void cAiVersion(String aiVersion) {
        setString(origin.cAiVersion, aiVersion);
    }

    @Override
    public String toString() {
        // The label mBuildNo is filled from cBuildDay and mCfgVer from cSpVer, so match log output
        // to fields by the getter, not the label. Serial number, config version, package suffix,
        // chip, item and AI versions are not printed.
        return "mDeviceName: " + cName() +
                " mModel: " + cType() +
                " mBuildNo " + cBuildDay() +
                " mHwNo " + cHardwareVer() +
                " mCfgVer " + cSpVer() +
                " mFwVer " + cFirmwareVer() +
                " mDetails " + cDetail();
    }


}
