/*
 * Maps a level number to an Android colour by choosing a six-digit hex string from a fixed table
 * and parsing it into red, green and blue parts.
 */
package com.i428.sylefen.core.client;

import android.graphics.Color;

public class ColorPalette
{
    private static String[] hexColors;

    static
    {
        ColorPalette.hexColors = new String[] { "dddddd", "aaaaaa", "ffaaee", "ff77ea", "ff40e0", "ff0bd4", "d400aa", "ffaaaa", "ff7777", "ff4040", "ff0b0b", "df0000", "ffdfaa", "ffd077", "ffb840", "ff900b", "d48000", "aaffaa", "77ff77", "28ff28", "00e000", "aad0ff", "77afff", "4080ff", "0b66ff", "0050d4", "d4b5f4", "bb86ee", "9f58d4", "8528e0", "681abb", "000000" };
    }

    // Every two levels share one colour; levels past the table use the last entry.
    public static int getColor(final int n)
    {
        // Levels below 1 clamp to index 0, so levels 1 and 2 give entry 0 and levels 3 and 4 give
        // entry 1; with 32 entries, level 65 and above gives the last one.
        final int n2 = (n - 1 < 0) ? 0 : (n - 1);
        String s;
        if (n2 / 2 >= ColorPalette.hexColors.length)
        {
            s = ColorPalette.hexColors[ColorPalette.hexColors.length - 1];
        }
        else
        {
            s = ColorPalette.hexColors[n2 / 2];
        }
        return Color.rgb(parseComponent(s, 0), parseComponent(s, 1), parseComponent(s, 2));
    }

    // Parses the n-th two-digit lowercase hex component of the colour string.
    private static int parseComponent(final String s, final int n)
    {
        final int n2 = s.charAt(n * 2);
        final int n3 = s.charAt(n * 2 + 1);
        // Digits give 0 to 9 and any other character counts from 'a' as 10, so the characters '4'
        // and '0' give 4*16+0 = 64.
        final int n4 = ((n2 >= 48 && n2 <= 57) ? (n2 - 48) : (n2 - 97 + 10)) * 16;
        int n5;
        if (n3 >= 48 && n3 <= 57)
        {
            n5 = n3 - 48;
        }
        else
        {
            n5 = n3 - 97 + 10;
        }
        return n4 + n5;
    }
}
