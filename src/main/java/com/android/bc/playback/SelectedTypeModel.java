/*
 * Holds a long bit mask; isSelectedType reports whether any bit of the given mask is also set
 * here.
 */
package com.android.bc.playback;

import java.io.Serializable;

public class SelectedTypeModel implements Serializable
{
    private long type;

    public SelectedTypeModel(long type)
    {
        this.type = type;
    }

    public long getValue()
    {
        return type;
    }

    public boolean isSelectedType(long type)
    {
        return (this.type & type) != 0;
    }

    public void setValue(long type)
    {
        this.type = type;
    }

}
