/*
 * Shows a numbered row for each question with the letter the user gave, coloured by whether it
 * matches the correct letter. The constructor pairs the two answer strings character by character
 * into Answer objects. Each bind shows the number and given letter, and sets the background green
 * for a match, red for a mismatch and yellow for "Z". Row clicks are passed to an optional
 * ItemClickListener with the adapter position.
 */
package com.galvarel.ghorebosheporikkha.network.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.R;

import java.util.ArrayList;
import java.util.List;

public class ListGivenAnswersAdapter extends RecyclerView.Adapter<ListGivenAnswersAdapter.ViewHolder> {

    private List<Answer> mData;
    private LayoutInflater mInflater;
    private ItemClickListener mClickListener;

    public ListGivenAnswersAdapter(Context context,String correctAnsSequence,String givenAnsSequence) {
        this.mInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        storeAnswersSequenceToList(correctAnsSequence,givenAnsSequence);

    }


    /**
     * One Answer is made per character of correctAnsSequence; extra given characters are ignored
     * and missing ones become "Z". Example: correct "ABC" and given "AD" give rows "1. A" green,
     * "2. D" red and "3. Z" yellow. Calling this again appends to mData instead of replacing it.
     */
    public void storeAnswersSequenceToList(String correctAnsSequence,String givenAnsSequence){
        int givenAnsLength = givenAnsSequence.length();
        for(int i=0;i<correctAnsSequence.length();i++){
            Answer answer = new Answer();
            answer.correct = ""+correctAnsSequence.charAt(i);
            if(i<givenAnsLength)
                answer.given = ""+givenAnsSequence.charAt(i);
            else
                answer.given = "Z";
            mData.add(answer);
        }
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_given_answers, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.myTextView.setText(""+(position+1)+". "+mData.get(position).given);
        setTextViewColorBasedOnCorrectOrWrong(mData.get(position),holder.myTextView);

    }

    /**
     * The "Z" check runs last and overrides the earlier colour, so a given "Z" shows yellow even
     * when the correct letter is also "Z".
     */
    public void setTextViewColorBasedOnCorrectOrWrong(Answer answer,TextView textView){
        if(answer.given.contentEquals(answer.correct))
        {
            textView.setBackgroundColor(Color.GREEN);
        }else if(!answer.given.contentEquals(answer.correct)){
            textView.setBackgroundColor(Color.RED);
        }

        if(answer.given.contentEquals("Z"))
            textView.setBackgroundColor(Color.YELLOW);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.info_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is optional; getAdapterPosition() can be RecyclerView.NO_POSITION (-1)
            // while the adapter is updating.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        // Returns the given letter for the row at index id.
        return ""+mData.get(id).given;
    }

    // allows clicks events to be caught
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callback for responding to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }


    private class Answer{
        public String correct;
        public String given;
    }
}
