/*
 * Holds the data object of one paginated questions reply.
 */
package com.galvarel.ghorebosheporikkha.network;

public class QuestionsResponsePaginated {
    QuestionData data;

    public QuestionData getData() {
        return data;
    }

    public void setData(QuestionData data) {
        this.data = data;
    }
}
