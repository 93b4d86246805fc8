/*
 * Stand-in for WheelView's com.contrarywind.adapter.WheelAdapter (Android-PickerView / wheelview, not served): the
 * items a WheelView shows.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    /** The number of items. */
    int getItemsCount();

    /** The item at index; the wheel shows its toString(). */
    T getItem(int index);

    /** The index of the item, -1 if absent. */
    int indexOf(T o);
}
