package com.galvarel.ghorebosheporikkha.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.R;

public class QuestionAnwserFragment extends Fragment {

    InterfaceForFragmentInitializationDone interfaceForFragmentInitializationDone;
    boolean isRecycleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The flag picks the layout. The host callback fires on every view creation, not just the
        // first. A copy that the fragment manager recreated has no callback and shows nothing: the
        // host's onCreate replaces it with a new fragment.
        if (interfaceForFragmentInitializationDone == null) return null;
        return isRecycleView ? createViewForRecycleview(inflater,container) :createViewForNormalView(inflater,container);
    }

    private View createViewForRecycleview(LayoutInflater inflater,ViewGroup container){
        // The cast requires fragment_for_exam_questions to have a RecyclerView root.
        RecyclerView view = (RecyclerView) inflater.inflate(R.layout.fragment_for_exam_questions,container,false);
        // The layout manager is set before the callback, so the host only has to attach an
        // adapter.
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        interfaceForFragmentInitializationDone.fragmentInitializationDoneWithRecycleView(view);
        return view;
    }

    private View createViewForNormalView(LayoutInflater inflater, ViewGroup container){
        // The cast requires fragment_for_given_answer to have a ScrollView root.
        ScrollView view = (ScrollView) inflater.inflate(R.layout.fragment_for_given_answer,container,false);
        interfaceForFragmentInitializationDone.fragmentInitializationDoneWithScrollView(view);
        return view;
    }



    /**
     * Used by the fragment manager when it recreates the fragment after a restart.
     */
    public QuestionAnwserFragment() {
    }

    /**
     * The callback is called in onCreateView, so it must not be null.
     */
    public QuestionAnwserFragment(InterfaceForFragmentInitializationDone interfaceForFragmentInitializationDone, boolean isRecycleView) {
        this.interfaceForFragmentInitializationDone = interfaceForFragmentInitializationDone;
        this.isRecycleView = isRecycleView;
    }


}
