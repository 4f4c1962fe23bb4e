/*
 * Callbacks that a fragment uses to hand its newly created scrolling view, either a ScrollView or
 * a RecyclerView, to its host.
 */
package com.galvarel.ghorebosheporikkha.ui.fragments;

import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public interface InterfaceForFragmentInitializationDone {
    public void fragmentInitializationDoneWithScrollView(ScrollView scroll);
    public void fragmentInitializationDoneWithRecycleView(RecyclerView rv);
}
