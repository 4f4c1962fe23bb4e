/*
 * Controller variant that also stores the exam whose id is sent with each added bookmark; both
 * constructors call initializeExam right after the base constructor has started the folder
 * request.
 */
package com.galvarel.ghorebosheporikkha.Models.Bookmark;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.Models.Exam;

public class BookmarkAndFolderControllerForExam extends BookmarkAndFolderController {
    public BookmarkAndFolderControllerForExam(AppCompatActivity activity, RecyclerView.Adapter listExamQuestionAdapter, Exam exam) {
        super(activity, listExamQuestionAdapter);
        initializeExam(exam);
    }

    public BookmarkAndFolderControllerForExam(AppCompatActivity activity, Exam exam) {
        super(activity);
        initializeExam(exam);
    }
}
