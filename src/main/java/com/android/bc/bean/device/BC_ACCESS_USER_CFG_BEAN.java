/*
 * Holds the access-user table of a BC_ACCESS_USER_CFG and keeps a parallel list of
 * BC_ACCESS_USER_BEAN wrappers over its accessUser entries. removeItem edits that list and writes
 * it back into the array, so the list and the array must stay in the same order. The ability
 * checks read single bits of availableAbility.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_ACCESS_USER_CFG;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;

public class BC_ACCESS_USER_CFG_BEAN extends StructureBean<BC_ACCESS_USER_CFG> {

    /**
     * Filled only by the constructor that takes a structure; the no-argument constructor leaves it
     * empty.
     */
    private final ArrayList<BC_ACCESS_USER_BEAN> items = new ArrayList<>();

    public BC_ACCESS_USER_CFG_BEAN() {
        super(CmdDataCaster.zero(new BC_ACCESS_USER_CFG()));
    }

    public BC_ACCESS_USER_CFG_BEAN(BC_ACCESS_USER_CFG origin) {
        super(origin);

        // Wraps at most the smaller of userNum and the array length, so a userNum larger than the
        // array does not index past its end.
        for (int i = 0; i < Math.min(origin.userNum, origin.accessUser.length); i++) {
            items.add(new BC_ACCESS_USER_BEAN(origin.accessUser[i]));
        }
    }

    public int userNum() {
        return origin.userNum;
    }

    public void setUserNum(int num) {
        origin.userNum = num;
    }

    public int getMaxUserNum() {
        return origin.maxUserNum;
    }

    public ArrayList<BC_ACCESS_USER_BEAN> getItems() {
        // Returns a copy, so adding or removing entries in the returned list does not change this
        // bean's list.
        return new ArrayList<>(items);
    }

    // talk ability bit
    public boolean isSupportTalk() {
        return (origin.availableAbility & 0x10L) != 0;
    }

    // push ability bit
    public boolean isSupportPush() {
        return (origin.availableAbility & 0x20L) != 0;
    }

    // PTZ ability bit
    public boolean isSupportPTZ() {
        return (origin.availableAbility & 8L) != 0;
    }

    /**
     * Trace for three users [A,B,C] and pos 1: the list becomes [A,C], then an empty user E is
     * appended to give [A,C,E]. Slots 0 to 2 of the array are rewritten from that list, E is
     * dropped again, and userNum goes from 3 to 2.
     */
    public void removeItem(int pos) {
        if (pos < 0 || pos >= origin.accessUser.length) {
            return;
        }

        // shift the remaining users down, filling the freed tail slot with an empty user
        items.remove(pos);
        items.add(new BC_ACCESS_USER_BEAN());
        for (int i = 0; i < items.size(); i++) {
            origin.accessUser[i] = items.get(i).origin;
        }
        items.remove(items.size() - 1);
        origin.userNum--;
    }

    /**
     * Uses the first user's expiry date and returns an empty string when no users are wrapped.
     */
    public String getAuthSharedExpiredDate() {
        if (getItems().isEmpty()) {
            return "";
        }

        BC_ACCESS_USER_BEAN bc_access_user_bean = getItems().get(0);
        if (bc_access_user_bean != null) {
            return bc_access_user_bean.getExpiredDate();
        }

        return "";
    }
}
