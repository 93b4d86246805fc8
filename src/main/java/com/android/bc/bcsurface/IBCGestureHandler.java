/*
 * Lets a gesture source ask whether drags and scaling are accepted and read the scale, then pass
 * updates; transform methods default to doing nothing.
 */
package com.android.bc.bcsurface;

public interface IBCGestureHandler {
    void update();

    float getScale();

    boolean acceptDrag();

    boolean acceptScale();

    void onDrag(float dx, float dy, float vx, float vy);

    void onScaleChange(float scaleFactor, float deltaFactor, float detectScale, float estimatedScale, float newEstimatedScale);

    default void modifyTransformInfo(int displayWidth, TransformInfo transformInfo) {

    }

    default void setDefaultTransform(int displayWidth, TransformInfo transformInfo) {
    }

    default void recoverTransform() {
    }

    default boolean getIsTransformed() {
        return false;
    }
}
