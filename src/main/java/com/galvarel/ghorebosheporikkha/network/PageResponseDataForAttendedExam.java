package com.galvarel.ghorebosheporikkha.network;

/**
 * One page of the user's answers, each with its exam.
 */
public class PageResponseDataForAttendedExam extends PageData<AnswerWithExam> {
}
