/*
 * Gathers five element records into one structure: AI data, fisheye info, common info, smart-AI
 * info and smart-AI recording info. Its native layout follows the getFieldOrder list. Each member
 * is a nested structure stored inline, so the total size is the sum of theirs plus any alignment
 * padding.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Description: BC_TLV_DATA type in JNA. 
 */
public class BC_TLV_DATA extends Structure {
    public BC_AI_DATA aiData;
    public BC_FISH_INFO fishInfo;
    public BC_TLV_COMMON_INFO commonInfo;
    public BC_TLV_SMART_AI_INFO smartAiInfo;
    public BC_TLV_SMART_AI_REC_INFO smartAiRecInfo;
    /**
     * These names must match the field names exactly, and their order sets each member's offset,
     * so reordering them would misread native data.
     */
    protected List<?> getFieldOrder() {
        return (List<?>) Arrays.asList("aiData", "fishInfo", "commonInfo", "smartAiInfo", "smartAiRecInfo");
    }
    public BC_TLV_DATA(BC_AI_DATA aiData, BC_FISH_INFO fishInfo, BC_TLV_COMMON_INFO commonInfo, BC_TLV_SMART_AI_INFO smartAiInfo, BC_TLV_SMART_AI_REC_INFO smartAiRecInfo) {
        this.aiData = aiData;
        this.fishInfo = fishInfo;
        this.commonInfo = commonInfo;
        this.smartAiInfo = smartAiInfo;
        this.smartAiRecInfo = smartAiRecInfo;
    }
    public BC_TLV_DATA() {
    }
    public BC_TLV_DATA(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TLV_DATA implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TLV_DATA implements Structure.ByValue {
        
    };
}
