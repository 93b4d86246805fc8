/*
 * Holds a channel's AI detection and smart-tracking settings as plain ints plus a string, with
 * helpers that read or change single bits of them. The detect type and the smart-track type are
 * bitmasks tested against AI_DEF flags, and the smart-track version is a capability bitmask, so
 * one field can carry several independent switches at once.
 */
package com.android.bc.devicemanager;

public class AiCfgInfo implements Cloneable {
    /**
     * tracking closed
     */
    public static final int TRACK_CLOSE = 0;
    /**
     * tracking open
     */
    public static final int TRACK_OPEN = 1;
    /**
     * human tracking
     */
    public static final int TRACK_TYPE_PEOPLE = 0;
    /**
     * vehicle tracking
     */
    public static final int TRACK_TYPE_VEHICLE = 1;

    private String validField;
    private int detectType;
    private int smartTrackVersion;
    private int smartTrack;
    private int smartTrackType;
    private int smartTrackPT;


    /**
     * Object.clone() copies each field. Every field is an int or an immutable String, so the copy
     * shares no changeable state with the original. The class implements Cloneable, so the catch
     * branch that would return null does not run.
     */
    @Override
    public Object clone() {
        AiCfgInfo aiCfgInfo = null;
        try {
            aiCfgInfo = (AiCfgInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return aiCfgInfo;
    }

    public String getValidField() {
        return validField;
    }

    public void setValidField(String validField) {
        this.validField = validField;
    }

    public int getDetectType() {
        return detectType;
    }

    public void setDetectType(int detectType) {
        this.detectType = detectType;
    }

    public int getSmartTrackVersion() {
        return smartTrackVersion;
    }

    public void setSmartTrackVersion(int smartTrackVersion) {
        this.smartTrackVersion = smartTrackVersion;
    }

    public int getSmartTrack() {
        return smartTrack;
    }

    public void setSmartTrack(int smartTrack) {
        this.smartTrack = smartTrack;
    }

    public int getSmartTrackType() {
        return smartTrackType;
    }

    public void setSmartTrackType(int smartTrackType) {
        this.smartTrackType = smartTrackType;
    }

    public int getSmartTrackPT() {
        return smartTrackPT;
    }

    public void setSmartTrackPT(int smartTrackPT) {
        this.smartTrackPT = smartTrackPT;
    }

    public boolean isDetectDogCatType() {
        return (detectType & AI_DEF.BC_AI_TYPE_DOG_CAT) != 0;
    }

    /**
     * Sets the dog/cat bit with OR or clears it with AND-NOT, leaving every other detect bit as it
     * was, so calling it twice with the same value changes nothing more.
     */
    public void setIsDetectDogCatType(boolean isSmartTrack) {
        if (isSmartTrack) {
            detectType |= AI_DEF.BC_AI_TYPE_DOG_CAT;
        } else {
            detectType &= (~AI_DEF.BC_AI_TYPE_DOG_CAT);
        }
    }

    /**
     * Both checks read smartTrackType as a bitmask, so human and vehicle tracking can both report
     * true at the same time.
     */
    public boolean isTrackHumanType() {
        return (smartTrackType & AI_DEF.BC_AI_TYPE_PEOPLE) != 0;
    }

    public boolean isTrackCarType() {
        return (smartTrackType & AI_DEF.BC_AI_TYPE_VEHICLE) != 0;
    }

    public boolean isSupportTrackType() {
        // bit 1 of the version marks support for choosing the track type
        return (smartTrackVersion & 2) != 0;
    }
}
