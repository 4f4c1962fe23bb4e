/*
 * Reviews one student's submitted answers for an exam, with screenshots blocked. The intent
 * supplies the student result, the correct-answer string and the exam id, and these fill a
 * five-column grid with one cell per question. A QuestionAnwserFragment in scroll-view mode hosts
 * the question card; when it reports its ScrollView, the card's views are wired and a bookmark
 * controller is built. Tapping a grid cell records its position and the student's letter, fetches
 * that question by its one-based serial, then fills the card. The card shows the correct option
 * highlighted, the student's choice ticked with all boxes disabled, and the explanation. The
 * bookmark button saves the question now shown.
 */
package com.galvarel.ghorebosheporikkha;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvarel.ghorebosheporikkha.Models.Bookmark.BookmarkAndFolderControllerForExam;
import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.Models.Question;
import com.galvarel.ghorebosheporikkha.Models.Result.QuestionResponse;
import com.galvarel.ghorebosheporikkha.Models.Result.ResultOfOneStudent;
import com.galvarel.ghorebosheporikkha.YoutubeVideo.YoutubeVideoController;
import com.galvarel.ghorebosheporikkha.network.adapters.ListGivenAnswersAdapter;
import com.galvarel.ghorebosheporikkha.shared.Utility;
import com.galvarel.ghorebosheporikkha.ui.fragments.InterfaceForFragmentInitializationDone;
import com.galvarel.ghorebosheporikkha.ui.fragments.QuestionAnwserFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GivenAnswerActivity extends AppCompatActivity implements ListGivenAnswersAdapter.ItemClickListener {

    /**
     * Read from the intent; 0 if the extra is absent. Used for each question fetch and for the
     * bookmark controller's exam.
     */
    int examId;
    public CardView card_question_text;
    public TextView tquestion, toptiona, toptionb, toptionc, toptiond, texplanation;
    public View layout_explanation,layout_first_two_questions,layout_second_two_questions;
    public CheckBox cha, chb, chc, chd;
    public Button bookmark, b_load_more_questions;
    public Question selectedQuestion;
    public ScrollView scrollView;
    QuestionAnwserFragment questionAnswerFragment;
    YoutubeVideoController youtubeVideoController;
    ListGivenAnswersAdapter adapter;
    /**
     * Zero-based grid position of the last tapped cell. It is set before the fetch and read again
     * when the response arrives to number the question text.
     */
    public int position;
    ResultOfOneStudent studentInfo;
    String str_correct_answer;
    /**
     * The student's answer letter, taken from the first character of the tapped cell's text.
     */
    Character selected;
    BookmarkAndFolderControllerForExam bookmarkAndFolderControllerForExam;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_given_answer);
        Utility.actionbarsetup(this,"প্রতিটি প্রশ্নের দেয়া উত্তর");
        ButterKnife.bind(this);

        // Runs before the fragment is added, since the answer grid lives in the activity's own
        // layout and needs the intent extras.
        getExtraInfo();
        setupFragment();

    }

    private void setupFragment() {
        // False with the scroll-view callback: the card's views exist only once the fragment hands
        // over its ScrollView, so all card wiring happens there.
        questionAnswerFragment = new QuestionAnwserFragment(new InterfaceForFragmentInitializationDone() {
            @Override
            public void fragmentInitializationDoneWithScrollView(ScrollView scrollV) {
                scrollView = scrollV;
                layout_setup_for_showing_question();
                makeLoadMoreQuestionAndBookmarkFieldNotVisibleAtFirstTime();
                initializeBookmarkAndFolderControllerForAddingBookmarkByFolders();

            }

            @Override
            public void fragmentInitializationDoneWithRecycleView(RecyclerView recyclerView) {


            }
        }, false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, questionAnswerFragment);
        fragmentTransaction.commit();
    }


    /**
     * Every lookup goes through the fragment's ScrollView, so this must run only after that view
     * is delivered.
     */
    public void layout_setup_for_showing_question() {
        tquestion = scrollView.findViewById(R.id.tquestion);
        toptiona = scrollView.findViewById(R.id.toptiona);
        toptionb = scrollView.findViewById(R.id.toptionb);
        toptionc = scrollView.findViewById(R.id.toptionc);
        toptiond = scrollView.findViewById(R.id.toptiond);
        texplanation = scrollView.findViewById(R.id.texplanation);
        cha = scrollView.findViewById(R.id.chka);
        chb = scrollView.findViewById(R.id.chkb);
        chc = scrollView.findViewById(R.id.chkc);
        chd = scrollView.findViewById(R.id.chkd);
        bookmark = scrollView.findViewById(R.id.b_bookmark);
        setOnclickListennerOnBookmark();
        b_load_more_questions = scrollView.findViewById(R.id.b_loadMore_questions);
        card_question_text=scrollView.findViewById(R.id.card_question_text);
        layout_first_two_questions=scrollView.findViewById(R.id.layout_first_two_questions);
        layout_second_two_questions=scrollView.findViewById(R.id.layout_second_two_questions);
        layout_explanation=scrollView.findViewById(R.id.layout_explanation);
    }

    public void setOnclickListennerOnBookmark() {
        bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBookmark_for_selected_question();
            }
        });
    }


    @Override
    public void onItemClick(View view, int pos) {
        position = pos;
        // The cell's first character is kept as the given answer letter and later matched against
        // A to D.
        selected = adapter.getItem(pos).charAt(0);
        Log.i("result activity", "You clicked number " + adapter.getItem(position) + ", which is at cell position " + position + " ");
        // Converts the zero-based cell to the one-based serial; for example, tapping the first
        // cell (position 0) requests serial 1.
        obtain_question_for_exam_with_serial(position + 1);
    }


    /**
     * serial is the one-based question serial.
     */
    private void obtain_question_for_exam_with_serial(int serial) {
        Call<QuestionResponse> req = Utility.initializeApiClientWithAuthForActivity(this).getQuestionForExamAndQuestionSerialNumber(examId, serial);
        enqueInBackgroundForResult(req);
    }


    public void enqueInBackgroundForResult(Call<QuestionResponse> call) {
        call.enqueue(new Callback<QuestionResponse>() {
            @Override
            public void onResponse(Call<QuestionResponse> call, Response<QuestionResponse> response) {
                System.out.println("result activity " + response.code() + " " + response.body());

                // A non-2xx response is only logged, and a network failure asks the user to try
                // again. Either way the question shown before stays on screen.
                if (response.isSuccessful()) {
                    results_found_from_server(response.body());
                } else {
                    items_not_found_error();
                }

            }

            @Override
            public void onFailure(Call<QuestionResponse> call, Throwable t) {
                Toast.makeText(GivenAnswerActivity.this, "Please try again in a moment", Toast.LENGTH_LONG).show();
            }
        });
    }


    private void results_found_from_server(QuestionResponse body) {
        // Logs the first option's text, so a response with no data or no options throws here
        // before anything is shown.
        System.out.println("result activity result found! " + body.data.getQ_text() + " " + body.data.getId() + " " + body.data.getOptions().get(0).getOption_text());
        // Kept in a field so a later bookmark tap saves this question.
        selectedQuestion = body.data;
        setQuestionAndOptionsTexts();

        // A new video controller is made for each loaded question, bound to this question and the
        // same ScrollView.
        youtubeVideoController=new YoutubeVideoController(questionAnswerFragment,scrollView,selectedQuestion);

        makeAllTextFieldsAndExplanationVisible();
        // The card is read-only here: boxes are disabled, then ticked to mirror the stored answer
        // rather than taken as input.
        dissableCheckBoxes();
        colorCorrectAnswer();
        checkSelectedCheckbox();
        removeCheckboxListeners();

    }

    /**
     * Assumes at least four options; options 0 to 3 fill A to D in order.
     */
    private void setQuestionAndOptionsTexts() {
        String question = selectedQuestion.getQ_text();

        String op_a = selectedQuestion.getOptions().get(0).getOption_text();
        String op_b = selectedQuestion.getOptions().get(1).getOption_text();
        String op_c = selectedQuestion.getOptions().get(2).getOption_text();
        String op_d = selectedQuestion.getOptions().get(3).getOption_text();

        // Evaluated left to right, so the int sum comes first: position 4 gives 4 + 1 = 5, then
        // "5. " followed by the question text.
        String questionNumber=position+1+". "+question;
        tquestion.setText(questionNumber);


        toptiona.setText(op_a);
        toptionb.setText(op_b);
        toptionc.setText(op_c);
        toptiond.setText(op_d);

    }


    /**
     * Until a question is tapped there is nothing to bookmark and no paging, so both buttons are
     * hidden and an instruction is shown in place of the question.
     */
    public void makeLoadMoreQuestionAndBookmarkFieldNotVisibleAtFirstTime() {
        bookmark.setVisibility(View.GONE);
        b_load_more_questions.setVisibility(View.GONE);

        tquestion.setVisibility(View.VISIBLE);
        tquestion.setText("প্রশ্ন দেখতে নীচে প্রশ্নের নম্বরে Tap করুন, প্রশ্নের সাথে বুকমার্ক অপশন আছে, প্রশ্ন লোড হলে নীচে Scroll করুন");

    }

    public void makeAllTextFieldsAndExplanationVisible() {
        tquestion.setVisibility(View.VISIBLE);
        toptiona.setVisibility(View.VISIBLE);
        toptionb.setVisibility(View.VISIBLE);
        toptionc.setVisibility(View.VISIBLE);
        toptiond.setVisibility(View.VISIBLE);
        layout_explanation.setVisibility(View.VISIBLE);
        layout_first_two_questions.setVisibility(View.VISIBLE);
        layout_second_two_questions.setVisibility(View.VISIBLE);
        bookmark.setVisibility(View.VISIBLE);

    }

    public void dissableCheckBoxes() {
        cha.setEnabled(false);
        chb.setEnabled(false);
        chc.setEnabled(false);
        chd.setEnabled(false);
    }

    /**
     * All four boxes are cleared first so the previous question's tick does not carry over. A
     * letter outside A to D leaves every box unchecked.
     */
    public void checkSelectedCheckbox() {
        cha.setChecked(false);
        chb.setChecked(false);
        chc.setChecked(false);
        chd.setChecked(false);

        if (selected.compareTo('A') == 0) {
            cha.setChecked(true);
        } else if (selected.compareTo('B') == 0) {
            chb.setChecked(true);
        } else if (selected.compareTo('C') == 0) {
            chc.setChecked(true);
        } else if (selected.compareTo('D') == 0) {
            chd.setChecked(true);
        }
    }

    /**
     * Clears any change listeners on the four boxes, so later changes to their checked state
     * notify nothing.
     */
    public void removeCheckboxListeners() {
        cha.setOnCheckedChangeListener(null);
        chb.setOnCheckedChangeListener(null);
        chc.setOnCheckedChangeListener(null);
        chd.setOnCheckedChangeListener(null);
    }


    private void items_not_found_error() {
        System.out.println("result activity not found");
    }


    public void getExtraInfo() {
        // Only checks that an extras bundle exists; missing keys inside it are not detected here.
        if (!extra_is_null()) {
            studentInfo = (ResultOfOneStudent) getIntent().getSerializableExtra("studentWithResult");
            str_correct_answer = getIntent().getStringExtra("correct_answer");
            examId = getIntent().getIntExtra("examId", 0);
            // Dereferences studentInfo and its user, so a bundle without "studentWithResult"
            // throws here.
            System.out.println("result activity student given ans " + studentInfo.getQAns() + " correct one " + str_correct_answer + " " + studentInfo.getUser().getName());
            setUpAdapterForRecycleViewByProvidingCorrectAndGivenAnswers();
        }
    }


    public void setUpAdapterForRecycleViewByProvidingCorrectAndGivenAnswers() {
        RecyclerView recyclerView = findViewById(R.id.recycle_given_answer);
        // set up the RecyclerView
        int numberOfColumns = 5;
        // Five cells per row; for example, 23 questions fill 5 rows, and the last row has 3 cells.
        recyclerView.setLayoutManager(new GridLayoutManager(this, numberOfColumns));
        // The adapter gets the correct-answer string and the student's answer string; getItem on
        // its cells provides the letter read in onItemClick.
        adapter = new ListGivenAnswersAdapter(this, str_correct_answer, studentInfo.getQAns());
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public boolean extra_is_null() {
        Bundle extras = getIntent().getExtras();
        return extras == null;

    }


    /**
     * Backgrounds are reset to none first (resource 0) so the last question's highlight is removed
     * before the new one is drawn.
     */
    public void colorCorrectAnswer() {

        tquestion.setBackgroundResource(0);
        toptiona.setBackgroundResource(0);
        toptionb.setBackgroundResource(0);
        toptionc.setBackgroundResource(0);
        toptiond.setBackgroundResource(0);

        texplanation.setText("ব্যাখ্যাঃ " + selectedQuestion.getExplanation());
        texplanation.setVisibility(View.VISIBLE);
        bookmark.setVisibility(View.VISIBLE);


        // Any answer value other than A, B or C, not only D, falls to the last branch and
        // highlights option D.
        if (selectedQuestion.getQ_ans().equals("A")) {
            toptiona.setBackgroundResource(R.drawable.correct_ans_color_in_adapter);
        } else if (selectedQuestion.getQ_ans().equals("B")) {
            toptionb.setBackgroundResource(R.drawable.correct_ans_color_in_adapter);
        } else if (selectedQuestion.getQ_ans().equals("C")) {
            toptionc.setBackgroundResource(R.drawable.correct_ans_color_in_adapter);
        } else {
            toptiond.setBackgroundResource(R.drawable.correct_ans_color_in_adapter);
        }

    }


    public void initializeBookmarkAndFolderControllerForAddingBookmarkByFolders()
    {
        // The controller gets an Exam that has only its id set.
        Exam exam=new Exam();
        exam.setId(examId);
        bookmarkAndFolderControllerForExam=new BookmarkAndFolderControllerForExam(this,exam);
    }

    public void addBookmark_for_selected_question()
    {
        // Does nothing until a question has loaded. The spinner and button are looked up on the
        // activity, which also searches the fragment's views attached to its window.
        if(selectedQuestion!=null)
            bookmarkAndFolderControllerForExam.addBookmark_called_from_adapter(selectedQuestion.getId(),findViewById(R.id.spinner_for_bookmark_folder_selection),findViewById(R.id.b_bookmark));

    }

    private void enqueInBackground_add_bookmark_Result(Call<String> call) {
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Reached for any HTTP status, so the body passed on may be null.
                bookmark_succesfully_added(response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                bookmark_unable_to_add(t);
            }
        });
    }

    /**
     * Shows a short confirmation and logs the server's reply text.
     */
    public void bookmark_succesfully_added(String s) {
        Toast.makeText(this, "Successfully added", Toast.LENGTH_SHORT).show();
        System.out.println("mmmm returned " + s);
    }

    public void bookmark_unable_to_add(Throwable t) {
    }
}
