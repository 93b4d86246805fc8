/*
 * Describes a topology as a node count followed by a fixed block of 64 BC_TOPOLOGY_NODE records,
 * in the order getFieldOrder gives.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: BC_TOPOLOGY_INFO_LIST type in JNA. 
 */
public class BC_TOPOLOGY_INFO_LIST extends Structure {
    /**
     * number of node
     */
    public int iNodeNum;
    /**
     * There are always 64 slots whatever iNodeNum holds, and this length fixes the native size.
     */
    public BC_TOPOLOGY_NODE node[] = new BC_TOPOLOGY_NODE[64];
    protected List<?> getFieldOrder() {
        return (List<?>) Arrays.asList("iNodeNum", "node");
    }
    /**
     * @param iNodeNum number of node
     */
    public BC_TOPOLOGY_INFO_LIST(int iNodeNum, BC_TOPOLOGY_NODE[] node) {
        this.iNodeNum = iNodeNum;
        // The constructor never compares iNodeNum with the array; it only checks that exactly 64
        // nodes are passed and throws otherwise.
        if ((node.length != this.node.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.node = node;
    }
    public BC_TOPOLOGY_INFO_LIST() {
    }
    public BC_TOPOLOGY_INFO_LIST(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TOPOLOGY_INFO_LIST implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TOPOLOGY_INFO_LIST implements Structure.ByValue {
        
    };
}
