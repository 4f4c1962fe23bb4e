/*
 * Binds each ResultOfOneStudent in a list to a row in a RecyclerView. onBindViewHolder fills the
 * rank, name, department, university and marks texts, loads the student's image with Glide, and
 * sets up three buttons: an optional email button, a button that passes the result to the hosting
 * ResultActivity, and a load-more button. The load-more callback and button text are stored in
 * fields set through the ListAdapterInterface methods and read on each bind, so they should be set
 * before rows are bound. Sending an email goes through an ACTION_SENDTO mailto intent built from
 * the row's rank and address.
 */
package com.galvarel.ghorebosheporikkha.network.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvarel.ghorebosheporikkha.Models.Result.ResultOfOneStudent;
import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.ResultActivity;
import com.galvarel.ghorebosheporikkha.network.PageControll.LoadMoreContentInterface;

import java.util.List;

public class ListResultsAdater extends RecyclerView.Adapter<ListResultsAdater.MyViewHolder> implements ListAdapterInterface {

    /**
     * The list is held, not copied. Binds read it by position and getItemCount reads its size, so
     * a change to it only shows once the adapter is notified.
     */
    private List<ResultOfOneStudent> mDataset;
    public String str_log;
    /**
     * Passed to the load-more helper on each bind; it stays null until setLoadMoreButtonText is
     * called.
     */
    private String loadMoreButtonText;
    public boolean isReadingAndStartExamButtonsHidden = false;
    LoadMoreContentInterface loadMoreContentInterface;
    /**
     * Used for Glide loads, for starting the email intent and for reaching ResultActivity; the
     * answers button only acts when this is that activity.
     */
    private Context mContext;

    public ListResultsAdater(List<ResultOfOneStudent> myDataset,Context context) {
        mDataset = myDataset;
        mContext=context;
    }

    @Override
    public void setInterfaceForCallingLoadMore(LoadMoreContentInterface loadMore) {
        loadMoreContentInterface = loadMore;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_results_layout, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The order matters. The name step hides the email button first, and the email step then
        // shows it again only for a student with an address, so a recycled row never keeps the
        // previous student's button.
        setNameRankDptUniversity(holder,position);
        loadStudentGoogleImage(holder,position);
        studentCommununicationEmailSendButtonSetup(holder,position);
        setGivenAnswersButtonClickListenner(holder,position);
        setloadMoreItemsButtonListenerAndText(holder, position);
    }

    private void setNameRankDptUniversity(MyViewHolder holder, int position) {

        holder.dpt_of_the_student.setText("ডিপার্টমেন্ট: "+mDataset.get(position).getUser().getDpt());
        // A rank of 3 is shown as মেধা তালিকায়: 3 তম.
        holder.rank_of_the_student.setText("মেধা তালিকায়: "+mDataset.get(position).getRank()+" তম");
        holder.name_of_the_student.setText("নাম: "+mDataset.get(position).getUser().getName());
        holder.university_of_the_student.setText("বিশ্ববিদ্যালয়: "+mDataset.get(position).getUser().getUniversity());
        holder.marks_obtained.setText("প্রাপ্ত নম্বর: "+mDataset.get(position).getMarksObtained());
        holder.b_send_email_to_student.setVisibility(View.GONE);
    }

    private void loadStudentGoogleImage(MyViewHolder holder, int position) {
        // A null image URL clears the recycled holder's image, and any load still running into it.
        if(mDataset.get(position).getUser().getGoogleImg()!=null) {
            // Glide.with(mContext) ties the load to the context's lifecycle, and the image value
            // is turned into a string with String.valueOf before loading.
            Glide.with(mContext).load(String.valueOf(mDataset.get(position).getUser().getGoogleImg())).into(holder.img_student);
        } else {
            Glide.with(mContext).clear(holder.img_student);
        }
    }

    private void studentCommununicationEmailSendButtonSetup(MyViewHolder holder,final int position) {
        // With no email, the button stays hidden from the name step; any listener left from an
        // earlier bind remains, but a hidden button cannot be clicked.
        if(mDataset.get(position).getUser().getGoogleEmail()!=null) {
            holder.b_send_email_to_student.setText("Send email to " + mDataset.get(position).getUser().getGoogleEmail());
            holder.b_send_email_to_student.setVisibility(View.VISIBLE);
            holder.b_send_email_to_student.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time, and puts the student's rank into
                    // the greeting that opens the message body.
                    doEmailWithEmailAddress("মেধা তালিকায়: " + mDataset.get(position).getRank() + " তম হওয়ার জন্য আপনাকে স্বাগতম!", mDataset.get(position).getUser().getGoogleEmail());
                }
            });
        }
    }

    private void setGivenAnswersButtonClickListenner(MyViewHolder holder, final int position) {
        holder.b_read_given_answers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any other context the click is ignored.
                if(mContext instanceof ResultActivity){
                    ((ResultActivity)mContext).moveToGivenAnswersActivityForStudent(mDataset.get(position));
                }
            }
        });
    }




    /**
     * The given greeting goes before a fixed body text, the given address becomes the only
     * recipient, and the subject is fixed.
     */
    public void doEmailWithEmailAddress(String strtosend,String email_addess){
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI limits the app chooser to apps that handle email.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email_addess});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "পরীক্ষা/প্রস্তুতি সম্পর্কে আলোচনা");
        emailIntent.putExtra(Intent.EXTRA_TEXT, strtosend+" \n ঘরে বসে পরীক্ষা অ্যাপস থেকে আপনার ইমেইল টি পেলাম, আপনার সাথে কিছু আলোচনা করতে চাই....\n\n " );

        // If no app can take the intent, it is dropped without a message instead of letting
        // startActivity throw ActivityNotFoundException.
        if (emailIntent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(emailIntent);
        }
    }


    public void setloadMoreItemsButtonListenerAndText(MyViewHolder holder,final int position){
        // Passes the row's load-more button, its position, the list size, the stored callback and
        // the stored text to the shared helper. What the button shows therefore depends on
        // setInterfaceForCallingLoadMore and setLoadMoreButtonText having been called.
        setloadMoreButtonTextAndLitenerOnInterface(holder.bLoadMore,position,mDataset.size(),loadMoreContentInterface,loadMoreButtonText);
    }

    @Override
    public void setLoadMoreButtonText(String text) {
        loadMoreButtonText = text;
    }

    // Provide a reference to the views for each data item
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView rank_of_the_student;
        public TextView name_of_the_student;
        public TextView university_of_the_student;
        public TextView dpt_of_the_student;
        public TextView b_read_given_answers;
        public TextView b_send_email_to_student;
        public TextView marks_obtained;
        public TextView bLoadMore;
        public ImageView img_student;

        /**
         * Looks up each child view once, so later binds only set values and avoid repeated
         * findViewById calls.
         */
        public MyViewHolder(LinearLayout v) {
            super(v);
            rank_of_the_student =v.findViewById(R.id.rank_of_the_student);
            name_of_the_student =v.findViewById(R.id.name_of_the_student);
            university_of_the_student =v.findViewById(R.id.university_of_the_student);
            dpt_of_the_student =v.findViewById(R.id.dpt_of_the_student);
            b_read_given_answers =v.findViewById(R.id.b_read_given_answers);
            b_send_email_to_student =v.findViewById(R.id.b_send_email_to_student);
            bLoadMore = v.findViewById(R.id.bloadMoreResults);
            marks_obtained = v.findViewById(R.id.marks_obtained);
            img_student = v.findViewById(R.id.imageOfStudent);
        }
    }

    public void hideReadingAndExamStartButtons(){
        isReadingAndStartExamButtonsHidden = true;
    }

    public void showReadingAndExamStartButtons(){
        isReadingAndStartExamButtonsHidden = false;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

}
