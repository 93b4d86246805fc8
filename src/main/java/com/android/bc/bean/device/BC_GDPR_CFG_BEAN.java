/*
 * Wraps a BC_GDPR_CFG structure. It exposes the iEnable integer as a boolean, and the identifier
 * and four domain fields (push, P2P, upgrade and cloud) as strings read and written through the
 * inherited getString and setString.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_GDPR_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_GDPR_CFG_BEAN extends StructureBean<BC_GDPR_CFG> {
    /**
     * Starts from a new BC_GDPR_CFG run through CmdDataCaster.zero.
     */
    public BC_GDPR_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_GDPR_CFG()));
    }

    public BC_GDPR_CFG_BEAN(BC_GDPR_CFG origin) {
        super(origin);
    }

    /**
     * Any nonzero iEnable counts as enabled, and the setter writes only 1 or 0.
     */
    public boolean iEnable() {
        return origin.iEnable != 0;
    }

    public void iEnable(boolean iEnalbe) {
        origin.iEnable =  iEnalbe ? 1 : 0;
    }

    public String cIdentifier() {
        return getString(origin.cIdentifier);
    }

    public void cIdentifier(String cIdentifier) {
        setString(origin.cIdentifier, cIdentifier);
    }

    public String cPushDomain() {
        return getString(origin.cPushDomain);
    }

    public void cPushDomain(String cPushDomain) {
        setString(origin.cPushDomain, cPushDomain);
    }

    public String cP2PDomain() {
        return getString(origin.cP2PDomain);
    }

    public void cP2PDomain(String cP2PDomain) {
        setString(origin.cP2PDomain, cP2PDomain);
    }

    public String cUpgradeDomain() {
        return getString(origin.cUpgradeDomain);
    }

    public void cUpgradeDomain(String cUpgradeDomain) {
        setString(origin.cUpgradeDomain, cUpgradeDomain);
    }

    public String cCloudDomain() {
        return getString(origin.cCloudDomain);
    }

    public void cCloudDomain(String cCloudDomain) {
        setString(origin.cCloudDomain, cCloudDomain);
    }
}
