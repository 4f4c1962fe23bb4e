/*
 * Sets up the question list for a running or reading exam and makes a home button visible. In
 * reading mode, answers are revealed, the list scrolls to the top and the action bar title is
 * changed. The given fragment is then handed to the adapter.
 */
package com.galvarel.ghorebosheporikkha.network.adapters;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.shared.Utility;

public class ExamAdapterRunningOrReading extends ExamAdapterManager{
    Button home;

    Fragment fragment;
    public ExamAdapterRunningOrReading(AppCompatActivity activity, RecyclerView recyclerView, Exam exam, boolean isReadingmode, boolean isArchivemode, Button home, Fragment fragment) {
        super(activity, recyclerView, exam);
        this.home=home;
        this.fragment=fragment;

        if(isReadingmode) {

            makeAnswerVisibleAndScrollToTop();

            Utility.actionbarsetup(activity,"পড়ুন");
        }

        home.setVisibility(View.VISIBLE);

        setFragmentOnAdapter(fragment);
    }

    /**
     * Also shows the home button whenever answers are revealed and the list is scrolled up. home
     * must be assigned before this runs, as the constructor ensures.
     */
    @Override
    public void makeAnswerVisibleAndScrollToTop(){
        super.makeAnswerVisibleAndScrollToTop();
        home.setVisibility(View.VISIBLE);
    }


}
