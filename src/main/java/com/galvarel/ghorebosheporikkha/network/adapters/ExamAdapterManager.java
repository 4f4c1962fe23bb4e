/*
 * Wires a RecyclerView to a ListExamQuestionsAdapter that reads mDataList directly, and exposes
 * operations on that list and adapter to page controllers. Because the adapter holds the list
 * itself, adding or clearing questions here reaches the screen only after
 * notifyDataChangedUpdateUI. The fragment, answer visibility and checkbox state are pushed into
 * the adapter through casts to ListExamQuestionsAdapter.
 */
package com.galvarel.ghorebosheporikkha.network.adapters;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.Models.Question;

import java.util.ArrayList;
import java.util.List;

public class ExamAdapterManager {

    private RecyclerView recyclerView;

    private RecyclerView.Adapter mAdapter;

    private RecyclerView.LayoutManager layoutManager;
    /**
     * Created once and never reassigned, so the adapter keeps reading the same list; clearDataList
     * empties it in place.
     */
    private List<Question> mDataList = new ArrayList<>();

    public List<Question> getmDataList() {
        return mDataList;
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public void clearDataList(){
        mDataList.clear();
    }

    public void notifyDataChangedUpdateUI(){
        mAdapter.notifyDataSetChanged();
    }

    public ExamAdapterManager(AppCompatActivity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        layoutManager = new LinearLayoutManagerWrapper(activity.getApplicationContext());
        this.recyclerView.setLayoutManager(layoutManager);

        mAdapter = new ListExamQuestionsAdapter(mDataList, activity, this.recyclerView);
        this.recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * When exam is null this returns before anything is set, leaving recyclerView and mAdapter
     * null, so getAdapter returns null. Any later call that touches the adapter or recycler view
     * needs a non-null exam here.
     */
    public ExamAdapterManager(AppCompatActivity activity, RecyclerView recyclerView,Exam exam) {
        if(exam==null) return;

        this.recyclerView = recyclerView;

        layoutManager = new LinearLayoutManagerWrapper(activity.getApplicationContext());
        this.recyclerView.setLayoutManager(layoutManager);

        mAdapter = new ListExamQuestionsAdapter(mDataList, activity, this.recyclerView);
        this.recyclerView.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();

    }

    /**
     * Tells the adapter to disable checkboxes, then redraws every row so bound views reflect the
     * change.
     */
    public void dissable_adapter_checkboxes(){

        ListExamQuestionsAdapter questionsAdapter= (ListExamQuestionsAdapter)this.mAdapter;

        questionsAdapter.dissableCHeckboxes(true);
        questionsAdapter.notifyDataSetChanged();
    }


    public void addQuestionToDataList(Question question){
        // Duplicates are judged by Question.equals, so a question already present is not added
        // again when a page repeats it.
        if(!mDataList.contains(question)) {
            mDataList.add(question);
        }
    }

    public void setFragmentOnAdapter(Fragment fragment){
        ((ListExamQuestionsAdapter)mAdapter).initializeFragment(fragment);
    }

    public void makeAnswerVisibleAndScrollToTop(){
        makeAnswersVisible();
        scrollToTop();
    }

    public void makeAnswersVisible(){
        ((ListExamQuestionsAdapter)mAdapter).activateAnswers(true);
    }

    /**
     * Scrolls to item 0 with no offset. This relies on the recycler view's layout manager being a
     * LinearLayoutManager.
     */
    public void scrollToTop(){
        ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(0,0);
    }

}
