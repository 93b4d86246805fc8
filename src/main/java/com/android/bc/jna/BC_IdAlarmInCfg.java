/*
 * Mirrors a native alarm configuration structure, all inline in getFieldOrder's order: two ints,
 * an embedded handling structure, another int, a 168-int table, a 64-byte buffer, an embedded
 * rectangle structure and a 128-byte buffer. The full constructor checks each fixed array's length
 * against its preallocated size before storing it. The pointer constructor instead maps existing
 * native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IdAlarmInCfg extends Structure
{
    public int iChannel;

    public int iEnableIdAlarm;

    public BC_HANDLEEXCEPTION idalarm_handletype;

    public int iInvalid;

    /**
     * 21 × 8 = 168 ints, so this table occupies 672 bytes; cRelRecordChan adds 8 × 8 = 64 bytes
     * and cRes adds 128.
     */
    public int iTimeTable[] = new int[21 * 8];

    public byte cRelRecordChan[] = new byte[8 * 8];

    public BC_Rectangle id_rectangle;

    public byte cRes[] = new byte[128];

    public BC_IdAlarmInCfg()
    {
        super();
    }

    @Override
    protected List<?> getFieldOrder()
    {
        return Arrays.asList("iChannel", "iEnableIdAlarm", "idalarm_handletype", "iInvalid", "iTimeTable", "cRelRecordChan", "id_rectangle", "cRes");
    }

    public BC_IdAlarmInCfg(final int iChannel, final int iEnableIdAlarm, final BC_HANDLEEXCEPTION idalarm_handletype, final int iInvalid, final int iTimeTable[], final byte cRelRecordChan[],
            final BC_Rectangle id_rectangle, final byte cRes[])
    {
        super();
        this.iChannel = iChannel;
        this.iEnableIdAlarm = iEnableIdAlarm;
        this.idalarm_handletype = idalarm_handletype;
        this.iInvalid = iInvalid;
        // Lengths are checked in declaration order, so a bad iTimeTable throws before the later
        // arrays are examined.
        if (iTimeTable.length != this.iTimeTable.length) { throw new IllegalArgumentException("Wrong array size !"); }
        this.iTimeTable = iTimeTable;
        if (cRelRecordChan.length != this.cRelRecordChan.length) { throw new IllegalArgumentException("Wrong array size !"); }
        this.cRelRecordChan = cRelRecordChan;
        this.id_rectangle = id_rectangle;
        if (cRes.length != this.cRes.length) { throw new IllegalArgumentException("Wrong array size !"); }
        this.cRes = cRes;
    }

    public BC_IdAlarmInCfg(final Pointer peer)
    {
        super(peer);
    }

    public static class ByReference extends BC_IdAlarmInCfg implements Structure.ByReference
    {
        
    };
    
    public static class ByValue extends BC_IdAlarmInCfg implements Structure.ByValue
    {
        
    };
}
