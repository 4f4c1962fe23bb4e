/*
 * Declares no fields, so any data mapped onto it is dropped.
 */
package com.galvarel.ghorebosheporikkha.Models;

public class OrigUR {
}
