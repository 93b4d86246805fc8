/*
 * Wraps a BC_ROP_CFG structure with same-named getter/setter pairs. The enable flag and the three
 * port numbers pass through as raw ints with no range check. caHash, domain and authCode are
 * converted to and from Java strings by the inherited getString and setString helpers.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_ROP_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_ROP_CFG_BEAN extends StructureBean<BC_ROP_CFG> {

    public BC_ROP_CFG_BEAN(BC_ROP_CFG origin) {
        super(origin);
    }

    public BC_ROP_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_ROP_CFG()));
    }

    public int enable() {
        return origin.enable;
    }

    /**
     * enable stays an int, so any value is stored as given rather than being normalized to 1 or 0
     * like the boolean wrappers in this package.
     */
    public void enable(int enable) {
        origin.enable = enable;
    }

    public int getCAPort() {
        return origin.getCAPort;
    }

    public void getCAPort(int getCAPort) {
        origin.getCAPort = getCAPort;
    }

    public int getCertPort() {
        return origin.getCertPort;
    }

    public void getCertPort(int getCertPort) {
        origin.getCertPort = getCertPort;
    }

    public int registerPort() {
        return origin.registerPort;
    }

    public void registerPort(int registerPort) {
        origin.registerPort = registerPort;
    }

    public String caHash() {
        return getString(origin.caHash);
    }

    public void caHash(String caHash) {
        setString(origin.caHash, caHash);
    }

    public String domain() {
        return getString(origin.domain);
    }

    public void domain(String domain) {
        setString(origin.domain, domain);
    }

    public String authCode() {
        return getString(origin.authCode);
    }

    public void authCode(String authCode) {
        setString(origin.authCode, authCode);
    }
}
