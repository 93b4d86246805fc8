/*
 * Receives per-category int counters, a 32-entry array of BC_EVENT_lOG_DEV_BRIEF records and an
 * embedded BC_DAILY_EVENT_COUNT from native code. It has no value constructor, so instances are
 * only built empty or over native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_EVENT_LOG_BRIEF_RESULT extends Structure {
    public int iMdCount;
    public int iPeopleCount;
    public int iVehicleCount;
    public int iPetCount;
    public int iVisitorCount;
    public int iPirCount;
    public int iOtherCount;
    public int iPackageCount;
    public int iLoiteringCount;
    public int iIntrusionCount;
    public int iCryCount;
    public int iCrossCount;
    public int iLossCount;
    public int iLegacyCount;
    public int iNonmotorvehCount;
    public int iIpcIOCount ;

    /** C type : BC_EVENT_lOG_DEV_BRIEF[32] */
    public BC_EVENT_lOG_DEV_BRIEF deviceStatistics[] = new BC_EVENT_lOG_DEV_BRIEF[32];
    public BC_DAILY_EVENT_COUNT dailyEventCount ;

    public BC_EVENT_LOG_BRIEF_RESULT() {
        super();
    }

    @Override
    protected List<? > getFieldOrder() {
        // The sixteen counters come first, in this exact sequence. A counter inserted anywhere
        // other than its native position would shift deviceStatistics and dailyEventCount and
        // corrupt every value read after it.
        return Arrays.asList("iMdCount", "iPeopleCount", "iVehicleCount", "iPetCount", "iVisitorCount", "iPirCount", "iOtherCount", "iPackageCount", "iLoiteringCount", "iIntrusionCount", "iCryCount", "iCrossCount", "iLossCount", "iLegacyCount", "iNonmotorvehCount", "iIpcIOCount", "deviceStatistics", "dailyEventCount");
    }

    /**
     * Uses native memory at peer; the counters stay zero until read() copies them in.
     */
    public BC_EVENT_LOG_BRIEF_RESULT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_EVENT_LOG_BRIEF_RESULT implements Structure.ByReference {

    };

    ;

    public static class ByValue extends BC_EVENT_LOG_BRIEF_RESULT implements Structure.ByValue {

    };

    ;
};
