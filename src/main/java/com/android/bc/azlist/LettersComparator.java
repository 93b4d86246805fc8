/*
 * Orders entries by sort letters: equal letters tie, "#" sorts before all others, "@" after all
 * others, and the rest follow String.compareTo.
 */
package com.android.bc.azlist;

import java.util.Comparator;

/**
 * Letter sort
 *
 */
public class LettersComparator implements Comparator<AZItemEntity<String>>
{
    @Override
    public int compare(AZItemEntity<String> o1, AZItemEntity<String> o2)
    {

        if (o1.getSortLetters().equals(o2.getSortLetters()))
        {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#"))
        {
            return 1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@"))
        {
            return -1;
        } else
        {
            // Compares UTF-16 code units, so "B" sorts before "a".
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }

    }
}
