/*
 * Wraps the native AI configuration structure and exposes smart-track switches, mode, capability
 * bits, detect and track type masks, delays and the target priority order. Every getter and setter
 * works directly on origin, so a change lands in the wrapped structure. The two priority methods
 * work as a pair. setTrackPrioritiesOrder writes chosen types into the fixed-length
 * iTrackPriorities and may pad the rest. getSortedSmartTrackTypes orders the types enabled in
 * iSmartTrackType by the leading stored priorities.
 */
package com.android.bc.bean.channel;

import com.android.bc.devicemanager.AI_DEF;
import com.android.bc.jna.BC_AI_CFG;
import com.bc.library.extension.NumExtKt;
import com.player.bean.CmdDataCaster;
import com.player.bean.StructureBean;

import java.util.ArrayList;
import java.util.List;

public class BC_AI_CFG_BEAN extends StructureBean<BC_AI_CFG> {

    public static final int TRACK_MODE_NONE = 0;
    public static final int TRACK_MODE_PT = 1;
    public static final int TRACK_MODE_DIGITAL = 2;
    public static final int TRACK_MODE_DIGITAL_PREFER = 3;
    public static final int TRACK_MODE_PT_PREFER = 4;

    public static final int TRACK_TYPE_PEOPLE = 0;
    public static final int TRACK_TYPE_VEHICLE = 1;
    public static final int TRACK_TYPE_ANIMAL = 3;

    public BC_AI_CFG_BEAN() {
        this(CmdDataCaster.zero(new BC_AI_CFG()));
    }

    public BC_AI_CFG_BEAN(BC_AI_CFG bc) {
        super(bc);
    }

    public String validField() { return getString(origin.validField); }
    public void validField(String valid) { setString(origin.validField, valid);}

    public boolean getSmartTrackEnable() { return origin.iSmartTrack != 0; }
    public void setSmartTrackEnable(boolean enable) { origin.iSmartTrack = enable ? 1 : 0; }

    public void setSmartTrackMode(int value) {origin.iSmartTrackMode = value; }

    public boolean isSupportSmartTrackMode() { return origin.iSmartTrackModeAbility != 0; }

    /**
     * Capability bits in iSmartTrackModeAbility are 1 for PT, 2 for digital, 4 for digital-prefer
     * and 8 for PT-prefer. isSupportSmartTrackMode is true when any bit at all is set.
     */
    public boolean isSupportPTMode() { return (origin.iSmartTrackModeAbility & 1) != 0; }

    public boolean isSupportDigitalMode() { return (origin.iSmartTrackModeAbility & 2) != 0; }

    public boolean isSupportDigitalPreferMode() { return (origin.iSmartTrackModeAbility & 4) != 0; }

    public boolean isSupportPTPreferMode() { return (origin.iSmartTrackModeAbility & 8) != 0; }

    public boolean isPTMode() { return origin.iSmartTrackMode == TRACK_MODE_PT; }

    public boolean isDigitalMode() { return origin.iSmartTrackMode == TRACK_MODE_DIGITAL; }

    public boolean isDigitalPreferMode() { return origin.iSmartTrackMode == TRACK_MODE_DIGITAL_PREFER; }

    public boolean isPTPreferMode() { return origin.iSmartTrackMode == TRACK_MODE_PT_PREFER; }

    public boolean isDetectDogCatType() { return (origin.iDetectType & AI_DEF.BC_AI_TYPE_DOG_CAT) != 0; }

    /**
     * Sets or clears only the dog/cat bit, leaving the other detect type bits unchanged.
     */
    public void setIsDetectDogCatType(boolean enable) {
        if (enable) origin.iDetectType |= AI_DEF.BC_AI_TYPE_DOG_CAT;
        else origin.iDetectType &= ~AI_DEF.BC_AI_TYPE_DOG_CAT;
    }

    public boolean isTrackHumanType() { return (origin.iSmartTrackType & AI_DEF.BC_AI_TYPE_PEOPLE) != 0; }

    public boolean isTrackCarType() { return (origin.iSmartTrackType & AI_DEF.BC_AI_TYPE_VEHICLE) != 0; }

    public boolean isTrackAnimalType() { return (origin.iSmartTrackType & AI_DEF.BC_AI_TYPE_DOG_CAT) != 0; }

    public boolean isSupportTrackType() { return (origin.iSmartTrackVersion & (1 << 1)) != 0; } //第1位表示目标优先级

    public int getSmartTrackObjectDisappearDelay() { return origin.iSmartTrackObjectDisappearDelay; }
    public void setSmartTrackObjectDisappearDelay(int delay) { origin.iSmartTrackObjectDisappearDelay = delay; }

    public int getSmartTrackObjectStopDelay() { return origin.iSmartTrackObjectStopDelay; }
    public void setSmartTrackObjectStopDelay(int delay) { origin.iSmartTrackObjectStopDelay = delay; }

    /**
     * The length comes from NumExtKt.numOf1 of iSmartTrackType. Slots beyond
     * iTrackPriorities.length stay 0.
     */
    private int[] getTrackPrioritiesOrder() {
        int num = NumExtKt.numOf1(origin.iSmartTrackType);
        int[] order = new int[num];
        for(int i=0; i<num; i++) {
            if (i < origin.iTrackPriorities.length)
                order[i] = origin.iTrackPriorities[i];
        }
        return order;
    }

    /**
     * Example: with human and animal tracking on and priorities starting 3, 0, the result is {3,
     * 0}. Enabled types not found among the leading priorities are appended in people, 2, animal
     * order. Removing each matched type keeps a repeated priority from taking two slots, so k
     * never passes sorted.length.
     */
    public int[] getSortedSmartTrackTypes() {
        int [] prioritiesOrder = getTrackPrioritiesOrder();
        List<Integer> original = new ArrayList<>();
        if (isTrackHumanType()) original.add(TRACK_TYPE_PEOPLE);
        // Vehicle tracking enters the list as the value 2.
        if (isTrackCarType()) original.add(2);
        if (isTrackAnimalType()) original.add(TRACK_TYPE_ANIMAL);

        int[] sorted = new int[original.size()];
        int k = 0;
        for(int trackType: prioritiesOrder) {
            int index = original.indexOf(trackType);
            if (index != -1) {
                sorted[k++] = trackType;
                original.remove(index);
            }
        }
        for(Integer track: original) {
            sorted[k++] = track;
        }
        return sorted;
    }

    public void setTrackPrioritiesOrder(int[] order) {
        List<Integer> supportType = new ArrayList<>();
        supportType.add(TRACK_TYPE_PEOPLE);
        supportType.add(2);
        supportType.add(TRACK_TYPE_ANIMAL);
        supportType.add(TRACK_TYPE_VEHICLE);
        // Copies order up to the array's fixed length. The (Integer) cast makes remove drop that
        // value from the candidates {0, 2, 3, 1} rather than the element at that index.
        for(int i=0; i< order.length; i++) {
            if (i < origin.iTrackPriorities.length) {
                origin.iTrackPriorities[i] = order[i];
                supportType.remove((Integer) order[i]);
            }
        }
        // iTrackPriorities is an array with a fixed length and not equal to supported
        // priorities. Fill the un-used positions.
        if (origin.iTrackPriorities.length - order.length == supportType.size()) {
            // Reached only when the free slots exactly match the unchosen types. For example,
            // length 4 and order {3, 0} leave {2, 1}, which gives {3, 0, 2, 1}. Otherwise the
            // slots past order.length keep their old values.
            int currentIndex = order.length;
            for (int type : supportType) {
                if (currentIndex < origin.iTrackPriorities.length) {
                    origin.iTrackPriorities[currentIndex++] = type;
                }
            }
        }
        // Always set to the full array length, even when order was shorter.
        origin.iTrackPrioritiesNum = origin.iTrackPriorities.length;
    }
}
