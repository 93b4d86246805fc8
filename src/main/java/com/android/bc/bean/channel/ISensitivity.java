/*
 * Defines a schedulable sensitivity entry with enable flag, priority, start and end time, and a
 * sensitivity value; copyValues moves every field across through the setters.
 */
package com.android.bc.bean.channel;

public interface ISensitivity extends Comparable<ISensitivity> {
    void setSensitivity(int sensitivity);

    void setIsEnable(boolean isEnable);

    void setPriority(byte priority);

    void setStartHour(int startHour);

    void setStartMin(int startMin);

    void setEndHour(int endHour);

    void setEndMin(int endMin);

    boolean getIsEnable();

    byte getPriority();

    int getSensitivity();

    int getStartHour();

    int getStartMin();

    int getEndHour();

    int getEndMin();

    ISensitivity getCloneObject();

    default void copyValues(ISensitivity copySource) {
        setIsEnable(copySource.getIsEnable());
        setPriority(copySource.getPriority());
        setStartHour(copySource.getStartHour());
        setStartMin(copySource.getStartMin());
        setEndHour(copySource.getEndHour());
        setEndMin(copySource.getEndMin());
        setSensitivity(copySource.getSensitivity());
    }

    @Override
    default int compareTo(ISensitivity no) {
        // Byte priorities widen to int, so this cannot overflow. It sorts higher priority first:
        // priority 3 against 1 gives 1 - 3 = -2.
        return no.getPriority() - getPriority();
    }
}
