/*
 * Wraps one BC_USER entry: string fields for name, password, nickname, rights, IP and MAC, plus
 * role checks derived from iUserLevel. Its only constructor takes an existing structure, such as
 * an element that BC_USER_CFG_BEAN.getUsers takes from its user array.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_USER;
import com.player.bean.StructureBean;

public class BC_USER_BEAN extends StructureBean<BC_USER> {
    public static final int NONE_OPERATION = 0;
    public static final int ADD_OPERATION = 1;
    public static final int DELETE_OPERATION = 2;
    public static final int MODIFY_OPERATION = 3;

    /**
     * Values of iUserLevel checked by getIsAdministrator and getIsCommonUser; any other level
     * makes both return false.
     */
    public static final int USER_PRIORITY_GUEST = 0;
    public static final int USER_PRIORITY_ADMIN = 1;

    public BC_USER_BEAN(BC_USER origin) {
        super(origin);
    }


    public String cUserName(){
        return getString(origin.cUserName);
    }

    public void cUserName(String cUserName){
        setString(origin.cUserName, cUserName);
    }

    public String cPassword(){
        return getString(origin.cPassword);
    }

    public void cPassword(String cPassword){
        setString(origin.cPassword, cPassword);
    }

    public String cNickname(){
        return getString(origin.cNickname);
    }

    public void cNickname(String cNickname) {
        setString(origin.cNickname, cNickname);
    }

    public String cLocalRight(){
        return getString(origin.cLocalRight);
    }

    public void cLocalRight(String cLocalRight) {
        setString(origin.cLocalRight, cLocalRight);
    }

    public String cOldIpcRight(){
        return getString(origin.cOldIpcRight);
    }

    public void cOldIpcRight(String cOldIpcRight) {
        setString(origin.cOldIpcRight, cOldIpcRight);
    }

    public String cUserIP(){
        return getString(origin.cUserIP);
    }

    public void cUserIP(String cUserIP) {
        setString(origin.cUserIP, cUserIP);
    }

    public String cMACAddr(){
        return getString(origin.cMACAddr);
    }

    public void cMACAddr(String cMACAddr) {
        setString(origin.cMACAddr, cMACAddr);
    }

    public boolean getIsAdministrator() {
        return origin.iUserLevel == USER_PRIORITY_ADMIN;
    }

    public boolean getIsCommonUser() {
        return origin.iUserLevel == USER_PRIORITY_GUEST;
    }

    /**
     * Requires both admin level and the exact, case-sensitive user name admin; an admin-level user
     * with another name, or a guest named admin, is not a super admin.
     */
    public boolean getIsSuperAdmin() {
        return getIsAdministrator() && "admin".equals(cUserName());
    }
}
