/*
 * Builds the shared question-list setup for bookmarks, then hands the bookmarks fragment to the
 * list adapter once the RecyclerView is wired.
 */
package com.galvarel.ghorebosheporikkha.network.adapters;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.ui.fragments.QuestionAnwserFragment;

public class ExamAdapterBookmarks extends ExamAdapterManager {

    public ExamAdapterBookmarks(AppCompatActivity activity, RecyclerView recyclerView, QuestionAnwserFragment bookmarksFragment) {
        super(activity, recyclerView);
        setFragmentOnAdapter(bookmarksFragment);
    }

}
