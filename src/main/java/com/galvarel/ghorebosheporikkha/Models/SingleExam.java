/*
 * Wraps one Exam object in a data field with accessors.
 */
package com.galvarel.ghorebosheporikkha.Models;

public class SingleExam {
    Exam data;

    public Exam getData() {
        return data;
    }

    public void setData(Exam data) {
        this.data = data;
    }
}
