/*
 * Wraps one OldExamsCount object in a public field named original.
 */
package com.galvarel.ghorebosheporikkha.Models;

public class OrigOldExamsCount {
    public OldExamsCount original;
}
