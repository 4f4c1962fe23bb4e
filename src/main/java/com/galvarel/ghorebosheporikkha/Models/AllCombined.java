/*
 * Bundles five payload wrappers into one object, with one public field for each.
 */
package com.galvarel.ghorebosheporikkha.Models;

public class AllCombined {
    public MS ms;
    public AR ar;
    public UP up;
    public UR ur;
    public OrigOldExamsCount old_exams_count;
}
