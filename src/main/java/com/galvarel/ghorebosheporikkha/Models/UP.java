/*
 * Holds the nested OrigUP payload in a public field named original.
 */
package com.galvarel.ghorebosheporikkha.Models;

public class UP {

    public OrigUP original;
}
