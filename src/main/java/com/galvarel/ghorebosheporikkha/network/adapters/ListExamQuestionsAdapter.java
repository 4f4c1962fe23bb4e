/*
 * Binds a list of four-option questions to RecyclerView rows, each with the question text, four
 * option texts, four checkboxes that act as a single-choice group, a bookmark button, a load-more
 * button, a video controller and a native ad. A user's choice is written straight into the row's
 * Question as "A" to "D", or "Z" when a box is unchecked, and each bind restores the checkboxes
 * from that stored answer with the listeners detached. activateAnswers(true) rebinds every row so
 * it shows the explanation, highlights the correct option and disables and detaches the
 * checkboxes. initializeFragment must run before the first bind, because binding uses both
 * fragment and nativeAdController.
 */
package com.galvarel.ghorebosheporikkha.network.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.ghorebosheporikkha.Admob.NativeAdController;
import com.galvarel.ghorebosheporikkha.Admob.TemplateView;
import com.galvarel.ghorebosheporikkha.BookmarksActivity;
import com.galvarel.ghorebosheporikkha.Models.Bookmark.InterfaceForAddingAndRemovingBookmark;
import com.galvarel.ghorebosheporikkha.Models.Question;
import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.YoutubeVideo.YoutubeVideoController;
import com.galvarel.ghorebosheporikkha.network.PageControll.LoadMoreContentInterface;
import com.galvarel.ghorebosheporikkha.ui.login.ExamActivity;

import java.util.List;

public class ListExamQuestionsAdapter extends RecyclerView.Adapter<ListExamQuestionsAdapter.MyViewHolder> implements ListAdapterInterface {

    private List<Question> mDataset;
    private Context mContext;
    /**
     * Read on each bind while the answer sheet is off; dissableCHeckboxes only sets it, so it
     * reaches rows as they are next bound.
     */
    public boolean dissable_check_boxes;
    public boolean isUncheckOperationRunning;
    /**
     * When true, bound rows show the explanation layout, highlight the correct option and have
     * their checkboxes disabled with listeners removed.
     */
    public boolean activateAnsShet;
    InterfaceForAddingAndRemovingBookmark interfaceForAddingAndRemovingBookmark;
    public String str_log;
    /**
     * Handed to the load-more helper on every bind; it stays empty until setLoadMoreButtonText is
     * called.
     */
    String loadMoreButtonText = "";
    LoadMoreContentInterface loadMoreContentInterface;
    private Fragment fragment;
    private RecyclerView recyclerView;
    NativeAdController nativeAdController;
    private AppCompatActivity activity;

    /**
     * The list is stored, not copied, so the adapter writes user answers into the caller's
     * Question objects and sees later changes to the list on the next notify.
     */
    public ListExamQuestionsAdapter(List<Question> myDataset, AppCompatActivity activity, RecyclerView recyclerView) {
        mDataset = myDataset;
        mContext = activity;
        this.activity = activity;
        this.recyclerView = recyclerView;
    }


    /**
     * fragment and nativeAdController stay null until this runs, and onBindViewHolder uses both,
     * so this call has to come before any row is bound.
     */
    public void initializeFragment(Fragment fragment) {
        this.fragment = fragment;
        nativeAdController = new NativeAdController(fragment.getActivity());
    }

    @Override
    public void setInterfaceForCallingLoadMore(LoadMoreContentInterface loadMore) {
        loadMoreContentInterface = loadMore;
    }

    public void setInterfaceForAddingAndRemovingBookmark(InterfaceForAddingAndRemovingBookmark interfaceForAddingAndRemovingBookmark) {
        this.interfaceForAddingAndRemovingBookmark = interfaceForAddingAndRemovingBookmark;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_questions_layout, parent, false);
        // The inflated root is cast to LinearLayout above, so the root of list_questions_layout
        // has to be a LinearLayout or the cast throws.
        final MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }


    /**
     * A recycled holder still carries listeners that captured its previous position, so these are
     * cleared before any setChecked call to keep that call from writing "Z" or a letter into
     * another question.
     */
    public void removeAllListenners(final ListExamQuestionsAdapter.MyViewHolder holder) {
        holder.cha.setOnCheckedChangeListener(null);
        holder.chb.setOnCheckedChangeListener(null);
        holder.chc.setOnCheckedChangeListener(null);
        holder.chd.setOnCheckedChangeListener(null);
    }



    public void makeAllTextFieldsVisible(MyViewHolder holder) {
        holder.tquestion.setVisibility(View.VISIBLE);
        holder.toptiona.setVisibility(View.VISIBLE);
        holder.toptionb.setVisibility(View.VISIBLE);
        holder.toptionc.setVisibility(View.VISIBLE);
        holder.toptiond.setVisibility(View.VISIBLE);

    }

    public void hideTextView(MyViewHolder holder) {
        holder.tquestion.setVisibility(View.GONE);
        holder.toptiona.setVisibility(View.GONE);
        holder.toptionb.setVisibility(View.GONE);
        holder.toptionc.setVisibility(View.GONE);
        holder.toptiond.setVisibility(View.GONE);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The label is replaced only in BookmarksActivity, where the same button removes the
        // bookmark.
        if(mContext instanceof BookmarksActivity)
        {
            holder.bookmark.setText("রিমুভ করুন");
        }
        addOrRemoveBookmarks(holder, position);
        setloadMoreItemsLitener(holder, position);
        allwaysShowOptionsWithBookmarkButton(holder, position);
        setQuestionAndOptionsTexts(position, holder);
        makeAllTextFieldsVisible(holder);
        str_log = "kkkk";
        // Listeners must be off before the restore below, since setChecked on a recycled row would
        // otherwise fire listeners bound to the old position.
        removeAllListenners(holder);

        // Stored letters map to box numbers A=1, B=2, C=3, D=4; for example "C" checks chc and
        // then clears cha, chb and chd.
        if (mDataset.get(position).getUserAns() != null && !mDataset.get(position).getUserAns().equals("Z")) {
            if (mDataset.get(position).getUserAns().equals("A")) {
                holder.cha.setChecked(true);
                uncheckAllCheckboxes(holder, 1, position);
            } else if (mDataset.get(position).getUserAns().equals("B")) {
                holder.chb.setChecked(true);
                uncheckAllCheckboxes(holder, 2, position);
            } else if (mDataset.get(position).getUserAns().equals("C")) {
                holder.chc.setChecked(true);
                uncheckAllCheckboxes(holder, 3, position);
            } else if (mDataset.get(position).getUserAns().equals("D")) {
                holder.chd.setChecked(true);
                uncheckAllCheckboxes(holder, 4, position);
            }
        } else {
            // Clearing from 1 unchecks b, c and d, and clearing from 4 unchecks a, b and c, so the
            // two calls together leave all four boxes unchecked, for no answer and for the "Z" of
            // an unchecked one.
            uncheckAllCheckboxes(holder, 1, position);
            uncheckAllCheckboxes(holder, 4, position);
        }
        // Attached only after the restore, so the new listeners capture this position and are not
        // fired by the restore itself.
        addAllListennersForCheckBoxes(holder, position);
        // Runs after the listeners are added, because in answer-sheet or disabled mode it removes
        // them again and disables the boxes.
        controllAllCheckboxAndColorAnswersIfExamEnded(holder, position);
        // A new controller is made on every bind, given the fragment, the row's root view and this
        // row's question.
        new YoutubeVideoController(fragment, holder.view, mDataset.get(position));
        System.out.println("youtube id test " + mDataset.get(position).getYoutube_id() + " " + mDataset.get(position).getYoutube_id_for_explanation());
        nativeAdController.loadAdIntoTemplate(holder.templateView);
    }

    /**
     * Backgrounds are first reset to none so a highlight left on a recycled row does not carry
     * over. Any answer key other than "A", "B" or "C" falls through to option D, for example "D"
     * highlights toptiond.
     */
    private void controllAllCheckboxAndColorAnswersIfExamEnded(MyViewHolder holder, int position) {
        if (activateAnsShet) {
            holder.tquestion.setBackgroundResource(0);
            holder.toptiona.setBackgroundResource(0);
            holder.toptionb.setBackgroundResource(0);
            holder.toptionc.setBackgroundResource(0);
            holder.toptiond.setBackgroundResource(0);

            holder.texplanation.setText("ব্যাখ্যাঃ " + mDataset.get(position).getExplanation());
            holder.texplanation.setVisibility(View.VISIBLE);
            holder.bookmark.setVisibility(View.VISIBLE);
            // getQ_ans() must not be null here, since equals is called on it.
            if (mDataset.get(position).getQ_ans().equals("A"))
                holder.toptiona.setBackgroundResource(R.drawable.correct_ans_color_in_adapter);
            else if (mDataset.get(position).getQ_ans().equals("B"))
                holder.toptionb.setBackgroundResource(R.drawable.correct_ans_color_in_adapter);
            else if (mDataset.get(position).getQ_ans().equals("C"))
                holder.toptionc.setBackgroundResource(R.drawable.correct_ans_color_in_adapter);
            else
                holder.toptiond.setBackgroundResource(R.drawable.correct_ans_color_in_adapter);

            dissableCheckBoxes(holder);
            removeCheckboxListeners(holder);

        } else {
            // Outside answer-sheet mode the boxes are locked only when dissable_check_boxes is
            // set.
            checkAnddissableAllCheckBoxesAndRemoveListeners(holder);
        }
    }

    /**
     * getOptions() must return at least four entries, with indexes 0 to 3 shown as options A to D.
     * The number comes from the list position, so position 0 is shown as "1. " plus the question
     * text.
     */
    private void setQuestionAndOptionsTexts(int position, MyViewHolder holder) {


        String q_text = mDataset.get(position).getQ_text();
        String optionA = mDataset.get(position).getOptions().get(0).getOption_text();
        String optionB = mDataset.get(position).getOptions().get(1).getOption_text();
        String optionC = mDataset.get(position).getOptions().get(2).getOption_text();
        String optionD = mDataset.get(position).getOptions().get(3).getOption_text();

        String q_counter = "" + (position + 1);

        String question = q_counter + ". " + q_text;
        holder.tquestion.setText(question);

        holder.toptiona.setText(optionA);
        holder.toptionb.setText(optionB);
        holder.toptionc.setText(optionC);
        holder.toptiond.setText(optionD);
    }


    /**
     * The click listener captures this bind's position. In ExamActivity it adds a bookmark by
     * question id, passing the folder spinner and the button. Anywhere else it removes the
     * bookmark by exam id and question id and shows a toast. interfaceForAddingAndRemovingBookmark
     * has to be set before any click.
     */
    public void addOrRemoveBookmarks(final MyViewHolder holder, final int position) {
        holder.bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof ExamActivity) {
                    interfaceForAddingAndRemovingBookmark.addBookmark_called_from_adapter(mDataset.get(position).getId(), holder.spinner_for_bookmark_folder_selection, holder.bookmark);
                } else {
                    interfaceForAddingAndRemovingBookmark.remove_bookmark_called_from_adapter(mDataset.get(position).getExam_id(), mDataset.get(position).getId());
                    Toast.makeText(mContext, "রিমুভ হচ্ছে...", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Checking a box stores its letter, detaches all four listeners, unchecks the other three and
     * reattaches fresh listeners. Without the detach, unchecking the others would run their else
     * branch and overwrite the answer with "Z". Trace: A is checked and the user taps B, so "B" is
     * stored, A is cleared silently and the stored answer stays "B". Unchecking the checked box by
     * hand stores "Z".
     */
    public void addAllListennersForCheckBoxes(final MyViewHolder holder, final int position) {
        holder.cha.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mDataset.get(position).setUserAns("A");
                    removeAllListenners(holder);
                    uncheckAllCheckboxes(holder, 1, position);
                    addAllListennersForCheckBoxes(holder, position);
                } else {
                    mDataset.get(position).setUserAns("Z");
                }
            }
        });
        holder.chb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mDataset.get(position).setUserAns("B");
                    removeAllListenners(holder);
                    uncheckAllCheckboxes(holder, 2, position);
                    addAllListennersForCheckBoxes(holder, position);
                } else {
                    mDataset.get(position).setUserAns("Z");
                }
            }
        });
        holder.chc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mDataset.get(position).setUserAns("C");
                    removeAllListenners(holder);
                    uncheckAllCheckboxes(holder, 3, position);
                    addAllListennersForCheckBoxes(holder, position);
                } else {
                    mDataset.get(position).setUserAns("Z");
                }
            }
        });
        holder.chd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mDataset.get(position).setUserAns("D");
                    removeAllListenners(holder);
                    uncheckAllCheckboxes(holder, 4, position);
                    addAllListennersForCheckBoxes(holder, position);
                } else {
                    mDataset.get(position).setUserAns("Z");
                }
            }
        });
    }

    /**
     * Passes the row's load-more button, its position, the current list size, the load-more
     * callback and the stored text to setloadMoreButtonTextAndLitenerOnInterface.
     */
    public void setloadMoreItemsLitener(MyViewHolder holder, int position) {
        setloadMoreButtonTextAndLitenerOnInterface(holder.b_load_more_questions, position, mDataset.size(), loadMoreContentInterface, loadMoreButtonText);
    }

    @Override
    public void setLoadMoreButtonText(String text) {
        this.loadMoreButtonText = text;
    }


    /**
     * Resets visibility on recycled rows; the explanation layout is made visible only while the
     * answer sheet is active.
     */
    public void allwaysShowOptionsWithBookmarkButton(MyViewHolder holder, int position) {
        holder.layout_first_two_questions.setVisibility(View.VISIBLE);
        holder.layout_second_two_questions.setVisibility(View.VISIBLE);
        holder.bookmark.setVisibility(View.VISIBLE);

        if (activateAnsShet) {
            makeExplanationVisibleIncludingVideos(holder, position);
        }
    }

    private void makeExplanationVisibleIncludingVideos(MyViewHolder holder, int position) {
        holder.layout_explanation.setVisibility(View.VISIBLE);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one. After 700 ms it scrolls the list 600 pixels down.
     */
    public void scrollDownIfBottomElementTapped(MyViewHolder holder) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                recyclerView.smoothScrollBy(0, 600);
            }
        }, 700);
    }

    /**
     * Returns true when position > size - 3; for example, with 10 items that is positions 8 and 9.
     */
    public boolean isLastThreeElementsOfList(int position) {
        if (position > mDataset.size() - 3)
            return true;
        return false;
    }


    public void checkAnddissableAllCheckBoxesAndRemoveListeners(MyViewHolder holder) {
        if (dissable_check_boxes) {
            dissableCheckBoxes(holder);
            removeCheckboxListeners(holder);
        }
    }


    public void dissableCheckBoxes(MyViewHolder holder) {
        holder.cha.setEnabled(false);
        holder.chb.setEnabled(false);
        holder.chc.setEnabled(false);
        holder.chd.setEnabled(false);
    }

    public void removeCheckboxListeners(MyViewHolder holder) {
        holder.cha.setOnCheckedChangeListener(null);
        holder.chb.setOnCheckedChangeListener(null);
        holder.chc.setOnCheckedChangeListener(null);
        holder.chd.setOnCheckedChangeListener(null);
    }

    /**
     * Unchecks every box except the one numbered positionToBeCheked (1 = cha through 4 = chd) and
     * does not check that one itself. Values outside 1 to 4 change nothing. Callers must detach
     * listeners first, or each uncheck stores "Z".
     */
    public void uncheckAllCheckboxes(MyViewHolder holder, int positionToBeCheked, int holder_pos) {
        if (positionToBeCheked == 1) {

            holder.chb.setChecked(false);
            holder.chc.setChecked(false);
            holder.chd.setChecked(false);
        } else if (positionToBeCheked == 2) {
            holder.cha.setChecked(false);
            holder.chc.setChecked(false);
            holder.chd.setChecked(false);
        } else if (positionToBeCheked == 3) {
            holder.cha.setChecked(false);
            holder.chb.setChecked(false);
            holder.chd.setChecked(false);
        } else if (positionToBeCheked == 4) {
            holder.cha.setChecked(false);
            holder.chb.setChecked(false);
            holder.chc.setChecked(false);
        }

    }

    /**
     * notifyDataSetChanged rebinds all rows so every visible row picks up the new flag at once.
     */
    public void activateAnswers(boolean activate) {
        activateAnsShet = activate;
        notifyDataSetChanged();
    }

    /**
     * No notify follows, so rows already on screen keep their state until they are bound again.
     */
    public void dissableCHeckboxes(boolean disable) {
        dissable_check_boxes = disable;
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    /**
     * Looks up each child view once by id when the holder is created. view keeps the root for the
     * video controller, and templateView is the slot the native ad is loaded into.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tquestion, toptiona, toptionb, toptionc, toptiond, texplanation;
        public CheckBox cha, chb, chc, chd;
        public Button bookmark, b_load_more_questions;
        public CardView card_question_text;
        public View layout_first_two_questions, layout_second_two_questions, layout_explanation;
        public Spinner spinner_for_bookmark_folder_selection;
        TemplateView templateView;
        LinearLayout view;

        public MyViewHolder(LinearLayout v) {
            super(v);
            view = v;
            tquestion = v.findViewById(R.id.tquestion);
            toptiona = v.findViewById(R.id.toptiona);
            toptionb = v.findViewById(R.id.toptionb);
            toptionc = v.findViewById(R.id.toptionc);
            toptiond = v.findViewById(R.id.toptiond);
            texplanation = v.findViewById(R.id.texplanation);
            cha = v.findViewById(R.id.chka);
            chb = v.findViewById(R.id.chkb);
            chc = v.findViewById(R.id.chkc);
            chd = v.findViewById(R.id.chkd);
            bookmark = v.findViewById(R.id.b_bookmark);
            b_load_more_questions = v.findViewById(R.id.b_loadMore_questions);
            card_question_text = v.findViewById(R.id.card_question_text);
            layout_first_two_questions = v.findViewById(R.id.layout_first_two_questions);
            layout_second_two_questions = v.findViewById(R.id.layout_second_two_questions);
            layout_explanation = v.findViewById(R.id.layout_explanation);
            spinner_for_bookmark_folder_selection = v.findViewById(R.id.spinner_for_bookmark_folder_selection);
            templateView = v.findViewById(R.id.native_ad);
        }
    }
}
