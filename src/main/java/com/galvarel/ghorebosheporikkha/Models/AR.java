/*
 * Holds the nested original payload, an OrigAR, as its single public field.
 */
package com.galvarel.ghorebosheporikkha.Models;

public class AR {
    public OrigAR original;
}
