/*
 * Shows bookmarked questions inside a QuestionAnwserFragment that lists them in a RecyclerView.
 * Nothing bookmark-related is built in onCreate. The work waits until the fragment reports its
 * RecyclerView, and then the callback builds three parts in a fixed order: the adapter, a page
 * controller that loads bookmarks into it, and a folder controller that drives the folder spinner
 * and delete button. The order matters because each later object takes the earlier ones. The
 * toolbar's home button returns to MainActivity.
 */
package com.galvarel.ghorebosheporikkha;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvarel.ghorebosheporikkha.Models.Bookmark.BookmarkAndFolderControllerForShowingBookmarksAndRemoving;
import com.galvarel.ghorebosheporikkha.network.PageControll.PageControllerForBookmarks;
import com.galvarel.ghorebosheporikkha.network.adapters.ExamAdapterBookmarks;
import com.galvarel.ghorebosheporikkha.shared.Utility;
import com.galvarel.ghorebosheporikkha.ui.fragments.InterfaceForFragmentInitializationDone;
import com.galvarel.ghorebosheporikkha.ui.fragments.QuestionAnwserFragment;

public class BookmarksActivity extends AppCompatActivity {

    QuestionAnwserFragment questionAnswerFragment;

    public Spinner spinner;
    BookmarkAndFolderControllerForShowingBookmarksAndRemoving bookmarkAndFolderControllerForShowingBookmarks;
    ExamAdapterBookmarks examAdapterBookmarks;

    PageControllerForBookmarks pageControllerForBookmarks;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Points Utility's shared static context at this activity, so helpers that read it use
        // this screen.
        Utility.context=this;
        setContentView(R.layout.activity_bookmarks);
        Utility.actionbarsetup(this,"বুকমার্কস");
        // Must run after setContentView so ButterKnife can find the home button and attach go_home
        // to it.
        ButterKnife.bind(this);
        setupExamFragment();




    }

    private void setupExamFragment() {
        // Only the RecyclerView callback does any work here; the scroll-view callback is left
        // empty.
        questionAnswerFragment = new QuestionAnwserFragment(new InterfaceForFragmentInitializationDone() {
            @Override
            public void fragmentInitializationDoneWithRecycleView(RecyclerView recyclerView) {
                // The page controller takes the adapter, and the folder controller takes both, so
                // these three calls cannot be reordered.
                initialize_Adapter(recyclerView);
                initializePageControllerForLoadingBookmarks(recyclerView);
                initializeFolderManagerAndSpinner();


            }

            @Override
            public void fragmentInitializationDoneWithScrollView(ScrollView scrollView) {


            }
        }, true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, questionAnswerFragment);
        fragmentTransaction.commit();
    }

    public void initialize_Adapter(RecyclerView recyclerView)
    {
        examAdapterBookmarks=new ExamAdapterBookmarks(this,recyclerView,questionAnswerFragment);
    }

    public void initializePageControllerForLoadingBookmarks(RecyclerView recyclerView)
    {
        pageControllerForBookmarks=new PageControllerForBookmarks(this,recyclerView,this,examAdapterBookmarks);
    }

    public void initializeFolderManagerAndSpinner()
    {
        spinner=findViewById(R.id.spinner_for_bookmark_folder_selection_and_deletion);

        // Looks the spinner and delete button up on the activity, so the layout must already be
        // set; it passes the adapter's inner adapter taken from ExamAdapterBookmarks.
        bookmarkAndFolderControllerForShowingBookmarks=new BookmarkAndFolderControllerForShowingBookmarksAndRemoving(this,spinner,findViewById(R.id.button_for_deleting_folder),pageControllerForBookmarks,examAdapterBookmarks.getAdapter());
    }

    @OnClick(R.id.bhome_from_bookmarks)
    public void go_home(){
        Intent i = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, CLEAR_TOP finishes the activities above it
        // instead of stacking a new copy on top.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
