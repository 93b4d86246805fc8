/*
 * Holds one channel's AI detection settings and the detection area they apply to. The scalar
 * fields are plain get/set pairs, and the width, height and area accessors pass straight through
 * to the owned DetectArea. clone copies the scalars and then gives the copy its own DetectArea
 * built with DetectArea.set. That way, editing the clone's mask or size does not touch the
 * original.
 */
package com.android.bc.remoteConfig.detect;

public class AiDetectInfo implements Cloneable {
    /**
     * Named int values for the kind of detection; the class itself never compares detectType
     * against them.
     */
    public static final int MD_TYPE = 0;
    public static final int HUMAN_TYPE = 1;
    public static final int CAR_TYPE = 2;
    public static final int FACE_TYPE = 3;
    public static final int ANIMAL_TYPE = 4;
    public static final int OTHER_TYPE = 5;

    private int channelIndex;
    private int detectType;
    private int stayTime;
    private int sensitivity;
    private float minTargetWidth;
    private float minTargetHeight;
    private float maxTargetWidth;
    private float maxTargetHeight;

    /**
     * Created with the object and never replaced except in clone, so getDetectArea and the
     * pass-through accessors always reach the same instance.
     */
    private DetectArea detectArea = new DetectArea();

    @Override
    protected Object clone() {
        AiDetectInfo p = null;

        try {
            p = (AiDetectInfo) super.clone();
            // the shallow copy shares detectArea, give the clone its own
            p.detectArea = new DetectArea().set(this.detectArea);

        } catch (CloneNotSupportedException e1) {
            // Only reachable if the superclass refuses to clone; the method then returns null.
            e1.printStackTrace();
        }

        return p;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(int channelIndex) {
        this.channelIndex = channelIndex;
    }

    public int getDetectType() {
        return detectType;
    }

    public void setDetectType(int detectType) {
        this.detectType = detectType;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getStayTime() {
        return stayTime;
    }

    public void setStayTime(int stayTime) {
        this.stayTime = stayTime;
    }

    public float getMinTargetWidth() {
        return minTargetWidth;
    }

    public void setMinTargetWidth(float minTargetWidth) {
        this.minTargetWidth = minTargetWidth;
    }

    public float getMinTargetHeight() {
        return minTargetHeight;
    }

    public void setMinTargetHeight(float minTargetHeight) {
        this.minTargetHeight = minTargetHeight;
    }

    public float getMaxTargetWidth() {
        return maxTargetWidth;
    }

    public void setMaxTargetWidth(float maxTargetWidth) {
        this.maxTargetWidth = maxTargetWidth;
    }

    public float getMaxTargetHeight() {
        return maxTargetHeight;
    }

    public void setMaxTargetHeight(float maxTargetHeight) {
        this.maxTargetHeight = maxTargetHeight;
    }

    public int getWidth() {
        return this.detectArea.getScopeWidth();
    }

    public void setWidth(int width) {
        this.detectArea.setScopeWidth(width);
    }

    public int getHeight() {
        return this.detectArea.getScopeHeight();
    }

    public void setHeight(int height) {
        this.detectArea.setScopeHeight(height);
    }

    /**
     * Returns the live mask array held by the area, so writing into it changes this object
     * directly.
     */
    public boolean[] getArea() {
        return detectArea.getScopeMask();
    }

    /**
     * The area keeps this array itself and also takes a separate copy as its cached mask.
     */
    public void setArea(boolean[] area) {
        detectArea.setScopeMask(area);
    }

    public DetectArea getDetectArea() {
        return detectArea;
    }
}
