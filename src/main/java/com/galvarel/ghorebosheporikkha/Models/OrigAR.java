/*
 * Holds a list of Exam objects in a public data field.
 */
package com.galvarel.ghorebosheporikkha.Models;

import java.util.List;

public class OrigAR {
    public List<Exam> data;
}
