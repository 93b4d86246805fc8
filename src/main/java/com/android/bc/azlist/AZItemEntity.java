/*
 * Holds one A–Z list entry: a display value, a code of the same type, and the sort letters used to
 * group and order it, with plain getters and setters.
 */
package com.android.bc.azlist;

public class AZItemEntity<T>
{
    /**
     * title, like India
     */
    private T mValue;

    /**
     * Code
     */
    private T code;

    /**
     * Letters, like: I
     */
    private String mSortLetters;

    public T getCode()
    {
        return code;
    }

    /**
     * LettersComparator calls equals on this value, so it must be set, non-null, before a list is
     * sorted.
     */
    public String getSortLetters()
    {
        return mSortLetters;
    }

    public T getValue()
    {
        return mValue;
    }

    public void setCode(T code)
    {
        this.code = code;
    }

    public void setSortLetters(String sortLetters)
    {
        this.mSortLetters = sortLetters;
    }

    public void setValue(T value)
    {
        this.mValue = value;
    }
}
