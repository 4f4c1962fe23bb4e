/*
 * Callbacks an adapter invokes to add a question bookmark, or to remove one by exam and question
 * ids.
 */
package com.galvarel.ghorebosheporikkha.Models.Bookmark;

import android.widget.Button;
import android.widget.Spinner;

public interface InterfaceForAddingAndRemovingBookmark {
    void addBookmark_called_from_adapter( int question_id, Spinner spinner, Button bookmark);
    void remove_bookmark_called_from_adapter(Integer exam_id, Integer question_id);
}
