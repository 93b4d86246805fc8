/*
 * Wraps a BC_HDD struct as a bean that exposes disk state as booleans, sizes scaled down by 1024
 * and a display label. Every accessor reads or writes the wrapped origin struct directly.
 */
package com.android.bc.bean.device;

import com.android.bc.jna.BC_HDD;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

public class BC_HDD_BEAN extends StructureBean<BC_HDD> {

    public BC_HDD_BEAN() {
        this(CmdDataCaster.zero(new BC_HDD()));
    }

    public BC_HDD_BEAN(BC_HDD t) {
        super(t);
    }

    /**
     * Any positive raw value counts as in use; zero or a negative value gives false.
     */
    public boolean bIsInUse() {
        return this.origin.bIsInUse > 0;
    }

    /**
     * Only ever writes 0 or 1.
     */
    public void bIsInUse(boolean bIsInUse) {
        if (bIsInUse) {
            this.origin.bIsInUse = 1;
        } else {
            this.origin.bIsInUse = 0;
        }
    }

    // A raw value of 0 means the disk is formatted.
    public boolean bFormat() {
        return this.origin.bFormat == 0;
    }

    /**
     * Stores the inverted encoding that bFormat() reads, so true writes 0 and false writes 1.
     */
    public void bFormat(boolean bFormat) {
        if (bFormat) {
            this.origin.bFormat = 0;
        } else {
            this.origin.bFormat = 1;
        }
    }

    // A raw value of 0 means the disk is mounted.
    public boolean bMount() {
        return this.origin.bMount == 0;
    }

    /**
     * Uses the same inverted encoding as bMount(), so true writes 0.
     */
    public void bMount(boolean bMount) {
        if (bMount) {
            this.origin.bMount = 0;
        } else {
            this.origin.bMount = 1;
        }
    }

    public long hddFreeSpace() {
        // Integer division by 1024 drops any remainder, so a raw 3000 gives 2.
        return this.origin.ullRemainSize / 1024;
    }

    public long hddCapacity() {
        return this.origin.ullCapacity / 1024;
    }

    public String label() {
        // Every number above 100 shows as "eSATA", so 101 gives "eSATA" while 3 gives "3".
        if (this.origin.iNumber > 100) {
            return "eSATA";
        } else {
            return String.valueOf(this.origin.iNumber);
        }
    }

}
