/*
 * Pairs a loaded time string with its parsed value in epoch milliseconds.
 */
package com.galvarel.ghorebosheporikkha.network;

public class DateLong {

    public long timeinmillis;
    public String date;

}
