/*
 * Holds the nested original payload as a list of Message objects.
 */
package com.galvarel.ghorebosheporikkha.Models;

import java.util.List;

public class MS {
    public List<Message> original;
}
