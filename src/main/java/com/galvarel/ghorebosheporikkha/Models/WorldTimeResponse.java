/*
 * Holds one datetime value as an unparsed String in a public field.
 */
package com.galvarel.ghorebosheporikkha.Models;

public class WorldTimeResponse {
    public String datetime;
}
