package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: BC_TOPOLOGY_NODE type in JNA. 
 */
public class BC_TOPOLOGY_NODE extends Structure {
    /**
     * channel of dvr/nvr
     */
    public int iChannel;
    /**
     * id, unit
     */
    public int iID;
    /**
     * parent ID, range 0-6, 0 if it has no parent
     */
    public int iParentID;
    /**
     * wifi signal strength
     */
    public int iWifiSignal;
    /**
     * ::BC_DEV_TYPE, such as deviceId
     */
    public int devType;
    /**
     * Fixed buffers of 128 and 32 bytes follow the five ints at offset 20. The struct is 20 + 128
     * + 32 = 180 bytes.
     */
    public byte ip[] = new byte[128];
    public byte cDevName[] = new byte[32];
    protected List<?> getFieldOrder() {
        return (List<?>) Arrays.asList("iChannel", "iID", "iParentID", "iWifiSignal", "devType", "ip", "cDevName");
    }
    /**
     * @param iChannel channel of dvr/nvr
     * @param iID id, unit
     * @param iParentID parent ID, range 0-6, 0 if it has no parent
     * @param iWifiSignal wifi signal strength
     * @param devType ::BC_DEV_TYPE, such as deviceId
     */
    public BC_TOPOLOGY_NODE(int iChannel, int iID, int iParentID, int iWifiSignal, int devType, byte[] ip, byte[] cDevName) {
        this.iChannel = iChannel;
        this.iID = iID;
        // A parent ID of 0 means no parent; the documented range is 0–6, and nothing here enforces
        // it.
        this.iParentID = iParentID;
        this.iWifiSignal = iWifiSignal;
        this.devType = devType;
        // Both buffers must keep their exact sizes. They are stored by reference, so later edits
        // to the caller's arrays change this node.
        if ((ip.length != this.ip.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.ip = ip;
        if ((cDevName.length != this.cDevName.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.cDevName = cDevName;
    }
    public BC_TOPOLOGY_NODE() {
    }
    public BC_TOPOLOGY_NODE(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TOPOLOGY_NODE implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TOPOLOGY_NODE implements Structure.ByValue {
        
    };
}
