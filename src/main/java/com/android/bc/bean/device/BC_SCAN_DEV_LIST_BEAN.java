/*
 * Wraps a BC_SCAN_DEV_LIST structure. The interface, network and device type fields take the
 * values of the IF_TYPE_, NET_TYPE_ and DEV_TYPE_ constants below. size and items read back the
 * scanned entries, with items wrapping each one in a BC_SCAN_DEV_ITEM_BEAN.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_SCAN_DEV_LIST;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

public class BC_SCAN_DEV_LIST_BEAN extends StructureBean<BC_SCAN_DEV_LIST> {

    public static int IF_TYPE_UP = 0;
    public static int IF_TYPE_DOWN = 1;
    public static int IF_TYPE_ALL = 2;

    public static int NET_TYPE_IP = 0;
    public static int NET_TYPE_P2P = 1;

    public static int DEV_TYPE_IPC = 0;
    public static int DEV_TYPE_IOT = 1;

    public BC_SCAN_DEV_LIST_BEAN() {
        this(CmdDataCaster.zero(new BC_SCAN_DEV_LIST()));
    }

    public BC_SCAN_DEV_LIST_BEAN(BC_SCAN_DEV_LIST origin) {
        super(origin);
    }

    public int netType() {
        return origin.net_type;
    }

    public void netType(int type) {
        origin.net_type = type;
    }

    public int ifType() {
        return origin.if_type;
    }

    public void ifType(int type) {
        origin.if_type = type;
    }

    public int devType() {
        return origin.dev_type;
    }

    public void devType(int type) {
        origin.dev_type = type;
    }

    /**
     * Returns the raw count, which can exceed item.length, so items() may return fewer entries
     * than this.
     */
    public int size() {
        return origin.size;
    }

    public List<BC_SCAN_DEV_ITEM_BEAN> items() {
        List<BC_SCAN_DEV_ITEM_BEAN> items = new ArrayList<>();
        // The break at item.length caps the list at min(size, item.length) entries. For example, a
        // size of 5 with a 3-slot array gives 3 wrappers.
        for (int i = 0; i < origin.size; i++) {
            if (i >= origin.item.length)
                break;
            items.add(new BC_SCAN_DEV_ITEM_BEAN(origin.item[i]));
        }
        return items;
    }
}
