/*
 * Presents a device's PTZ preset table as 64 slots indexed by preset id. The slots are backed by
 * the native preset array, whose first iSize entries hold valid presets. getAllPresets builds the
 * slot view, and update and remove both rely on it: they edit the native entry behind a slot,
 * adjust iSize, then re-sort the array by id. INVALID_PRESET_ID (0xFFFF) sorts after every id from
 * 0 to 63, so each sort keeps the valid entries at the front.
 */
package com.android.bc.bean.channel;

import com.android.bc.jna.BC_PTZ_PRESET;
import com.android.bc.jna._BC_PRESET;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BC_PTZ_PRESET_BEAN extends StructureBean<BC_PTZ_PRESET> {
    /**
     * Marks an empty slot; it is larger than any slot index, so it sorts last.
     */
    public static final int INVALID_PRESET_ID = 0xFFFF;
    public BC_PTZ_PRESET_BEAN() {
        this(CmdDataCaster.zero(new BC_PTZ_PRESET()));
    }

    public BC_PTZ_PRESET_BEAN(BC_PTZ_PRESET origin) {
        super(origin);
    }

    public int iMaxNumber() {
        return origin.iMaxNumber;
    }

    /**
     * Builds the 64 slots in three passes. First come placeholders marked empty. Then each of the
     * first iSize native entries goes to the slot its id names. Last, the remaining native entries
     * fill the free slots in ascending order. Example: with iSize 2 and ids 3 and 7, those land in
     * slots 3 and 7, and native entry 2 lands in slot 0. Entries whose id is outside 0..63 get no
     * slot. The third pass writes INVALID_PRESET_ID into the native entries past iSize.
     */
    public List<BC_PRESET_BEAN> getAllPresets() {
        List<BC_PRESET_BEAN> presetList = new ArrayList<>();
        for (int i = 0; i < 64; i++) {
            final BC_PRESET_BEAN preset = new BC_PRESET_BEAN();
            preset.iPresetId(INVALID_PRESET_ID);
            preset.name("");
            presetList.add(preset);
        }

        List<Integer> hasPresetList = new ArrayList<>();
        for (int i = 0; i < origin.iSize; i++) {
            BC_PRESET_BEAN preset = new BC_PRESET_BEAN(origin.preset[i]);
            int presetId = preset.iPresetId();
            if (presetId >= 0 && presetId < 64) {
                presetList.set(presetId, preset);
                hasPresetList.add(presetId);
            }
        }

        // Unused entries of the array fill the remaining free slots
        for (int i = origin.iSize; i < 64; i++) {
            BC_PRESET_BEAN preset = new BC_PRESET_BEAN(origin.preset[i]);
            preset.iPresetId(INVALID_PRESET_ID);
            for (int j = 0; j < 64; j++) {
                if (!hasPresetList.contains(j)) {
                    presetList.set(j, preset);
                    hasPresetList.add(j);
                    break;
                }
            }
        }

        return presetList;
    }

    /**
     * Returns the occupied slots in ascending id order.
     */
    public List<BC_PRESET_BEAN> getAvailablePresets() {
        List<BC_PRESET_BEAN> presetList = getAllPresets();
        List<BC_PRESET_BEAN> availList = new ArrayList<>();

        for (BC_PRESET_BEAN preset : presetList) {
            if (preset.iPresetId() == INVALID_PRESET_ID) {
                continue;
            }

            availList.add(preset);
        }

        return availList;
    }

    /**
     * Indexes outside 0..63 are ignored. An empty slot is claimed by writing the id, name and icon
     * into its native entry and growing iSize. An occupied slot only gets its name and icon
     * replaced.
     */
    public void update(int index, String name, String iconId) {
        if(index<0 || index>= 64){
            return;
        }

        List<BC_PRESET_BEAN> presetList = getAllPresets();
        BC_PRESET_BEAN preset = presetList.get(index);

        if (preset.iPresetId() == INVALID_PRESET_ID) {
            preset.iPresetId(index);
            preset.name(name);
            preset.imageName(iconId);

            // Example: with ids 3 and 7 and iSize 2, claiming slot 5 makes iSize 3, and after the
            // sort ids 3, 5 and 7 fill the first three entries.
            origin.iSize++;

            // Keep the preset array ordered by preset id, so the claimed entry lies within the
            // first iSize entries.
            Arrays.sort(origin.preset, (p1, p2) -> Integer.compare(p1.iPresetId, p2.iPresetId));
        }else {
            preset.name(name);
            preset.imageName(iconId);
        }
    }

    /**
     * Ignores ids outside 0..63 and slots that are already empty. Otherwise it marks the native
     * entry empty and shrinks iSize. The sort then moves that entry behind every valid one.
     */
    public void remove(int presetId) {
        if(presetId<0 || presetId>= 64){
            return;
        }

        List<BC_PRESET_BEAN> presetList = getAllPresets();
        BC_PRESET_BEAN preset = presetList.get(presetId);

        if (preset.iPresetId() == INVALID_PRESET_ID) {
            return;
        }

        preset.iPresetId(INVALID_PRESET_ID);
        preset.name("");
        origin.iSize--;

        // Keep the preset array ordered by preset id
        Arrays.sort(origin.preset, (p1, p2) -> {
            int pId1 = p1.iPresetId;
            int pId2 = p2.iPresetId;
            return Integer.compare(pId1, pId2);
        });
    }

    /**
     * Wraps one native preset entry; each setter writes straight into that entry.
     */
    public static class BC_PRESET_BEAN extends StructureBean<_BC_PRESET> {
        public BC_PRESET_BEAN() {
            this(CmdDataCaster.zero(new _BC_PRESET()));
        }

        public BC_PRESET_BEAN(_BC_PRESET origin) {
            super(origin);
        }

        public int iPtzCmd() {
            return origin.iPtzCmd;
        }

        public void iPtzCmd(int iPtzCmd) {
            origin.iPtzCmd = iPtzCmd;
        }

        public int iPresetId() {
            return origin.iPresetId;
        }

        public void iPresetId(int iPresetId) {
            origin.iPresetId = iPresetId;
        }

        public String name() {
            return getString(origin.name);
        }

        public void name(String name) {
            setString(origin.name, name);
        }

        public String imageName() {
            return getString(origin.imageName);
        }

        public void imageName(String imageName) {
            setString(origin.imageName, imageName);
        }
    }
}
