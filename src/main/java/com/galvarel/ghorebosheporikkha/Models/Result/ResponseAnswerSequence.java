/*
 * Wrapper carrying one string in its data field.
 */
package com.galvarel.ghorebosheporikkha.Models.Result;

public class ResponseAnswerSequence {
    public String data;
}
