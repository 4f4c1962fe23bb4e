package com.galvarel.ghorebosheporikkha.Models;

/**
 * Only declared as a call type; no request reads it.
 */
public class NGRok {
}
