/*
 * Wraps a BC_USER_CFG structure holding a user name and an array of user entries, and exposes the
 * entries as BC_USER_BEAN objects.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_USER_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

public class BC_USER_CFG_BEAN extends StructureBean<BC_USER_CFG> {
    public BC_USER_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_USER_CFG()));
    }

    public BC_USER_CFG_BEAN(BC_USER_CFG origin) {
        super(origin);
    }

    public String cUserName(){
        return getString(origin.cUserName);
    }

    public void cUserName(String cUserName){
        setString(origin.cUserName, cUserName);
    }

    /**
     * Builds a new list on each call from the first usernum array entries; usernum 0 or less gives
     * an empty list, and a count above the array length would throw
     * ArrayIndexOutOfBoundsException.
     */
    public List<BC_USER_BEAN> getUsers() {
        List<BC_USER_BEAN> beanList = new ArrayList<>();
        for (int i = 0; i < origin.usernum; i++) {
            beanList.add(new BC_USER_BEAN(origin.user[i]));
        }
        return beanList;
    }
}
