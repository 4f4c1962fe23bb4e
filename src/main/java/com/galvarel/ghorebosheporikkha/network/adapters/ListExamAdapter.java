/*
 * Shows a list of exams with name, category, and exam time plus weekday, and offers start and read
 * buttons that send the chosen exam to MainActivity. The list object is shared with the caller and
 * read at bind time. The last row also carries a load-more button wired through
 * ListAdapterInterface, and a flag can hide start, read and load-more on every row.
 */
package com.galvarel.ghorebosheporikkha.network.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.MainActivity;
import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses.TimeControllerForExam;
import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.network.PageControll.LoadMoreContentInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ListExamAdapter  extends RecyclerView.Adapter<ListExamAdapter.MyViewHolder> implements ListAdapterInterface {

    private List<Exam> mDataset;
    public String str_log;

    LoadMoreContentInterface loadMoreContentInterface;
    private String loadMoreButtonText;

    /**
     * Read only in onBindViewHolder, so hideReadingAndExamStartButtons and
     * showReadingAndExamStartButtons affect rows only when they are next bound. A notify call on
     * the adapter is needed to redraw rows already visible.
     */
    public boolean isReadingAndStartExamButtonsHidden=false;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView texamTitle,tSubCat, tDate, bStart,bRead,bLoadMoreExams;

        /**
         * Expects the root of the inflated list_exams_layout to be a LinearLayout containing all
         * six views.
         */
        public MyViewHolder(LinearLayout v) {
            super(v);
            texamTitle = v.findViewById(R.id.texamname);
            tSubCat = v.findViewById(R.id.tsubcat);
            tDate = v.findViewById(R.id.tdate);
            bStart =  v.findViewById(R.id.battend);
            bRead =  v.findViewById(R.id.b_read);
            bLoadMoreExams= v.findViewById(R.id.bloadMoreExams);

        }
    }

    private Context mContext;
    public ListExamAdapter(List<Exam> myDataset,Context context) {
        mDataset = myDataset;
        mContext=context;
    }

    @Override
    public void setInterfaceForCallingLoadMore(LoadMoreContentInterface loadMoreContentInterface) {
        this.loadMoreContentInterface = loadMoreContentInterface;
    }

    @Override
    public ListExamAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_exams_layout, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        String name=mDataset.get(position).getName();
        // Any name containing the marker loses its first three characters, so "$$$Final" becomes
        // "Final". A name with the marker elsewhere still loses its first three characters.
        if(name!=null && name.contains("$$$"))name=name.substring(3);

        holder.texamTitle.setText(name);
        holder.tSubCat.setText(mDataset.get(position).getCategory());

        String day="";
        // Expects exam times in this pattern. On a ParseException the stack trace is printed and
        // day stays empty, so the row shows the raw time followed by a space.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            day= TimeControllerForExam.getDayOfTheWeekFromDate(dateFormat.parse(mDataset.get(position).getExam_time()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tDate.setText(mDataset.get(position).getExam_time()+" "+day);

        // position is captured at bind time, and the exam is looked up from the list when clicked.
        // Start opens it with false and read with true; neither does anything unless the context
        // is a MainActivity.
        holder.bStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof MainActivity)
                    ((MainActivity) mContext).moveToExamFromArchive(mDataset.get(position),false);
            }
        });

        holder.bRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("reading mode button click");

                if (mContext instanceof MainActivity)
                    ((MainActivity) mContext).moveToExamFromArchive(mDataset.get(position),true);
            }
        });

        // Load-more visibility is set before the hide check below, so when buttons are hidden the
        // load-more button is forced gone even on the last row.
        setloadMoreItemsButtonListenerAndText(holder,position);

        if(isReadingAndStartExamButtonsHidden) setReadingAndExamLoadMoreButtonGone(holder);
        else  setReadingAndExamButtonVisible(holder);
    }

    public void setloadMoreItemsButtonListenerAndText(MyViewHolder holder,int position){
        setloadMoreButtonTextAndLitenerOnInterface(holder.bLoadMoreExams, position,mDataset.size(), loadMoreContentInterface,loadMoreButtonText);
    }

    @Override
    public void setLoadMoreButtonText(String text) {
        this.loadMoreButtonText=text;
    }

    void setReadingAndExamLoadMoreButtonGone(MyViewHolder holder){
        holder.bRead.setVisibility(View.GONE);
        holder.bStart.setVisibility(View.GONE);

        holder.bLoadMoreExams.setVisibility(View.GONE);
    }

    /**
     * Leaves the load-more button alone, because its visibility was already set for this position.
     */
    void setReadingAndExamButtonVisible(MyViewHolder holder){
        holder.bRead.setVisibility(View.VISIBLE);
        holder.bStart.setVisibility(View.VISIBLE);
    }

    public void hideReadingAndExamStartButtons(){
        isReadingAndStartExamButtonsHidden =true;
    }

    public void showReadingAndExamStartButtons(){
        isReadingAndStartExamButtonsHidden =false;
    }

    /**
     * Counts every exam in the shared list; the load-more button appears at position getItemCount
     * minus one.
     */
    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
