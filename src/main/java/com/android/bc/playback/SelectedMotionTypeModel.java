/*
 * Holds an aiType bit mask. isSelectedType tests for any shared bit, so with value 5, type 4
 * matches and type 2 does not.
 */
package com.android.bc.playback;

import java.io.Serializable;

public class SelectedMotionTypeModel implements Serializable {

    private int aiType;
    public SelectedMotionTypeModel(int aiType) {
        this.aiType = aiType;
    }

    public void setValue(int aiType) {
        this.aiType=aiType;
    }

    public int getValue(){
        return aiType;
    }

    public boolean isSelectedType(int type){
        return (aiType&type) != 0;
    }
}
