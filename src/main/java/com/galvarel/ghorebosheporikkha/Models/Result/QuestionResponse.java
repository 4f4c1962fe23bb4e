/*
 * Wrapper carrying a single Question in its data field.
 */
package com.galvarel.ghorebosheporikkha.Models.Result;

import com.galvarel.ghorebosheporikkha.Models.Question;

public class QuestionResponse {
    public Question data;

}
