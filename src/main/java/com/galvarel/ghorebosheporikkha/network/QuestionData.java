package com.galvarel.ghorebosheporikkha.network;

import com.galvarel.ghorebosheporikkha.Models.Question;

/**
 * One page of an exam's questions.
 */
public class QuestionData extends PageData<Question> {
}
