/*
 * Shows an exam's merit list and the signed-in user's own result, and opens the given-answers
 * screen for that user. onCreate reads the exam id from the launching intent and builds an empty
 * list and adapter, which PageControllerForResults is given to fill. It then fires two independent
 * Retrofit calls: one for the exam's correct answer sequence and one for this user's result. The
 * user's result, merged with profile fields from TokenManager, becomes resultOfme, which fills the
 * info text and enables the button. The stored answer sequence gates the move to
 * GivenAnswerActivity, and errors reported by the page controller come back through
 * notifyErrorWithMessage.
 */
package com.galvarel.ghorebosheporikkha;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvarel.ghorebosheporikkha.Models.Result.ResponseAnswerSequence;
import com.galvarel.ghorebosheporikkha.Models.Result.ResultDataForUser;
import com.galvarel.ghorebosheporikkha.Models.Result.ResultOfOneStudent;
import com.galvarel.ghorebosheporikkha.Models.Result.ResultResponseForUser;
import com.galvarel.ghorebosheporikkha.Models.Result.UserForResult;
import com.galvarel.ghorebosheporikkha.network.PageControll.NotifyAboutErrorFromPageController;
import com.galvarel.ghorebosheporikkha.network.PageControll.PageControllerForResults;
import com.galvarel.ghorebosheporikkha.network.TokenManager;
import com.galvarel.ghorebosheporikkha.network.adapters.LinearLayoutManagerWrapper;
import com.galvarel.ghorebosheporikkha.network.adapters.ListResultsAdater;
import com.galvarel.ghorebosheporikkha.shared.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultActivity extends AppCompatActivity implements NotifyAboutErrorFromPageController {

    /**
     * Created in attachDataListAndNotifyDataChange and handed to PageControllerForResults, so the
     * activity and the controller share this one adapter instance.
     */
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager; private RecyclerView recyclerView;
    /**
     * Backing list of the adapter; the page controller receives this same list object, so rows it
     * adds are the rows the adapter shows.
     */
    public List<ResultOfOneStudent> mDatalist;
    /**
     * Read from the launching intent, and 0 when that extra is missing; it is used for both
     * requests and forwarded to GivenAnswerActivity.
     */
    public int examId;
    /**
     * Null until the user's result arrives; the button is disabled in onCreate and enabled only
     * after this is built, so the click handler sees it filled.
     */
    ResultOfOneStudent resultOfme;
    @BindView(R.id.button_given_answers)
    Button button_for_given_answers;
    @BindView(R.id.infoOfMe)
    TextView txt_personal_info;
    /**
     * Null until the answer-sequence request succeeds; moveToGivenAnswersActivityForStudent treats
     * null or empty as not yet available.
     */
    public String str_correct_answer_sequence;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Utility.actionbarsetup(ResultActivity.this,"মেধা তালিকা");
        getExamIdFromPrevoisActivity();
        // FLAG_SECURE keeps this window's content out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        // Must run before the page controller is built, because it creates the recyclerView,
        // mAdapter and mDatalist passed in there; before this call they are null.
        initializeRecycleViewForShowingResultsList();
        new PageControllerForResults(ResultActivity.this,recyclerView,mAdapter,mDatalist,ResultActivity.this,examId);
        // The two requests are independent and their callbacks may arrive in either order; only
        // the button press needs both results.
        obtain_correct_answer_sequence_of_exam_questions();
        obtain_result_for_this_user();
        ButterKnife.bind(this);

        //intially dissable button
        button_for_given_answers.setEnabled(false);
    }

    private void getExamIdFromPrevoisActivity() {
        Intent intent = getIntent();
        // The default 0 is used when the caller put no "examId" extra.
        examId  = intent.getIntExtra("examId",0);
    }
    public void initializeRecycleViewForShowingResultsList() {
        setLayoutManagerToRecycleView();
        attachDataListAndNotifyDataChange();
    }


    // RecyclerView needs a layout manager to position its item views
    public void setLayoutManagerToRecycleView() {
        recyclerView = findViewById(R.id.recycle_results);
        mLayoutManager = new LinearLayoutManagerWrapper(ResultActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
    }
    // Attach an empty result list to the recycler view through the adapter
    public void attachDataListAndNotifyDataChange() {
        mDatalist = new ArrayList<>();
        // The cast holds because mDatalist was just created as an ArrayList on the line above.
        mAdapter = new ListResultsAdater((ArrayList<ResultOfOneStudent>) mDatalist, ResultActivity.this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
    /**
     * obtain the correct answer sequence
     */
    private void obtain_correct_answer_sequence_of_exam_questions() {


        // Builds an authenticated call for this exam; it is entered again from the button handler
        // whenever the sequence is still missing.
        Call<ResponseAnswerSequence> call = Utility.initializeApiClientWithAuthForActivity(this).getCorrectAnswersSequenceInCharactersForExam(examId);
        enqueInBackgroundForResult(call);

    }
    public void enqueInBackgroundForResult(@NonNull final Call<ResponseAnswerSequence> call) {
        call.enqueue(new Callback<ResponseAnswerSequence>() {
            @Override
            public void onResponse(Call<ResponseAnswerSequence> call,
                                   Response<ResponseAnswerSequence> response) {
                System.out.println("result activity "+response.code() + " " + String.valueOf(response.body()));

                // A non-2xx reply is only logged, and the sequence stays null.
                if(response.isSuccessful()){
                    results_found_from_server(response.body());
                }else {
                    items_not_found_error();
                }

            }
            // A network failure is ignored here; the sequence stays null and the next button press
            // requests it again.
            @Override
            public void onFailure(Call<ResponseAnswerSequence> call, Throwable t) {

            }
        });
    }
    /**
     * Until this runs, the sequence stays null and the given-answers button shows a retry toast and
     * asks for the sequence again.
     */
    private void results_found_from_server(ResponseAnswerSequence responseAnswerSequence) {
        System.out.println("result activity result found! "+responseAnswerSequence.data);
        // Stored as-is; an empty string still counts as missing when the button is pressed.
        str_correct_answer_sequence = responseAnswerSequence.data;
    }

    private void items_not_found_error() {

        System.out.println("result activity not found");
    }
    /**
     * Now obtain the result for this user by calling server
     */
    private void obtain_result_for_this_user() {
        System.out.println("result activity calling to get result for user");
        // Requested once from onCreate; unlike the answer sequence, it is never requested again.
        Call<ResultResponseForUser> call = Utility.initializeApiClientWithAuthForActivity(this).getResultForUserForExam(examId);
        enqueInBackgroundForResultOftherUser(call);

    }
    public void enqueInBackgroundForResultOftherUser(@NonNull final Call<ResultResponseForUser> call) {
        call.enqueue(new Callback<ResultResponseForUser>() {
            @Override
            public void onResponse(Call<ResultResponseForUser> call,
                                   Response<ResultResponseForUser> response) {
                System.out.println("result activity "+response.code() + " " + String.valueOf(response.body()));

                // On a non-2xx reply only the info text changes; no dialog is shown, and the
                // button stays disabled from onCreate.
                if(response.isSuccessful()){
                    results_found_from_server_for_user_result(response.body());
                }else {
                    items_not_found_for_user_result_error();
                }

            }
            @Override
            public void onFailure(Call<ResultResponseForUser> call, Throwable t) {
                // Failures are only logged; the info text keeps its layout value and the button
                // stays disabled.
                server_error(call,t);
            }
        });
    }
    private void results_found_from_server_for_user_result(ResultResponseForUser resultResponseForUser) {
        // A successful reply whose data is null is handled as the user having no submitted result.
        if(null!=resultResponseForUser.getData()) {
            System.out.println("result activity result found for user! "+resultResponseForUser.getData().getq_ans());
            System.out.println("result activity result found for user! "+resultResponseForUser.getData().getRank()+" "+resultResponseForUser.getData().gettotal_participants());

            arrangeResultOfMeForSendingToGivenAnserAndActivateButton(resultResponseForUser.getData());
        } else{
            /**
             * in case the student has not taken the exam
             */
            showNotFOundMessageOrExamNotGivenMessageAndDissableButtonForGoingToGivenAnswers();
        }
    }


    private void server_error(Call<ResultResponseForUser> call, Throwable t) {
        System.out.println("result activity server error " + t.getMessage());
    }
    /**
     * Builds resultOfme from the server's answers, rank, marks and participant count plus the
     * name, department, university and roll number of the stored user, then enables the button and
     * fills the info text.
     */
    private void arrangeResultOfMeForSendingToGivenAnserAndActivateButton(ResultDataForUser resultDataForUser) {

        resultOfme = new ResultOfOneStudent();
        UserForResult user = new UserForResult();
        SharedPreferences sharedPref = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // TokenManager is obtained over the private "prefs" preferences file, and the user details
        // read below come from it.
        TokenManager tokenManager = TokenManager.getInstance(sharedPref);
        user.setName(tokenManager.getUserDetails().getName());
        user.setDpt(tokenManager.getUserDetails().dpt);
        user.setUniversity(tokenManager.getUserDetails().getUniversity());
        user.setId(tokenManager.getUserDetails().getRoll_number());

        resultOfme.setUser(user);
        resultOfme.setQAns(resultDataForUser.getq_ans());
        resultOfme.setRank(resultDataForUser.getRank());
        // Marks are cast to float because ResultOfOneStudent stores them that way.
        resultOfme.setMarksObtained((float) resultDataForUser.getmarks_obtained());
        resultOfme.setTotalParticipants(resultDataForUser.gettotal_participants());

        /**
         * in case rank is 999999, which means result si not processed
         */
        if(resultDataForUser.getRank()==999999L) {
            System.out.println("result activity result found for user! but still processing, rank is null");
            showMessageWithTitle("রেজাল্ট প্রোসেস করা হচ্ছে", "আপনার মার্ক সাবমিট সফল হয়েছে, রেজাল্ট প্রোসেস করা হচ্ছে, ১০ মিনিট লাগতে পারে, ধন্যবাদ");
            resultOfme.setRank(0L);
            resultOfme.getUser().setName(resultOfme.getUser().getName() + " \nরেজাল্ট প্রোসেস করা হচ্ছে, ১০ মিনিট লাগতে পারে");

        }
        // Enabled even when the result is still processing, so the user's answers can be viewed
        // while the rank reads 0.
        button_for_given_answers.setEnabled(true);
        setUpTextForPersonalInfo();


    }

    public void setUpTextForPersonalInfo() {
        // Joins name, roll, university, rank, marks and participant count on separate labelled
        // lines; marks print in float form, so 45 appears as 45.0.
        txt_personal_info.setText("নাম: "+resultOfme.getUser().getName()+"\nরোল: "+resultOfme.getUser().getId()+"\nবিশ্ববিদ্যালয়: "+resultOfme.getUser().getUniversity()+"\nমেধাতালিকায় আপনার অবস্থান: "+resultOfme.getRank()+"\nপ্রাপ্ত নম্বর: "+resultOfme.getMarksObtained()+"\nমোট পরীক্ষার্থী: "+resultOfme.getTotalParticipants());

    }

    /**
     * in case exam is not given by user or the serach result is nto found
     */
    private void showNotFOundMessageOrExamNotGivenMessageAndDissableButtonForGoingToGivenAnswers() {
        System.out.println("result activity no no no not found for user");
        // Keeps the button off, so the still-null resultOfme never reaches the click handler.
        button_for_given_answers.setEnabled(false);
        showMessageWithTitle("আপনি পরীক্ষা দেন নি", "আপনি পরীক্ষা দেন নি অথবা আপনার মার্ক সাবমিট হয় নি");
        txt_personal_info.setText("আপনি পরীক্ষা দেন নি");

    }

    private void items_not_found_for_user_result_error() {
        System.out.println("result activity no no no not found for user");
        // Unlike the null-data path, no dialog is shown for this case.
        txt_personal_info.setText("আপনি পরীক্ষা দেন নি");

    }


    public void moveToGivenAnswersActivityForStudent(ResultOfOneStudent studentWithResult){
        // GivenAnswerActivity receives the sequence as the "correct_answer" extra, so a null or
        // empty sequence goes to the retry branch instead.
        if(this.str_correct_answer_sequence!=null && !this.str_correct_answer_sequence.isEmpty()) {
            Intent intent = new Intent (ResultActivity.this,GivenAnswerActivity.class);
            // With CLEAR_TOP, if GivenAnswerActivity is already in the task, the activities above
            // it are cleared and it is reused instead of a new one being stacked.
            intent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("correct_answer", this.str_correct_answer_sequence);
            // Passing the object as an extra requires ResultOfOneStudent to be Serializable or
            // Parcelable for this putExtra overload.
            intent.putExtra("studentWithResult", studentWithResult);
            intent.putExtra("examId", examId);
            startActivity (intent);
            // Replaces the default transition with the app's slide animations; it has to follow
            // startActivity to apply to it.
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);


        }else{
            Toast toast= Toast.makeText(ResultActivity.this,"Please try again in a moment" ,Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // Asked for again, so that the next try can find it after a failed request.
            obtain_correct_answer_sequence_of_exam_questions();
        }
    }

    @Override
    public void notifyErrorWithMessage(String message) {
        System.out.println("result activity got message from page controll "+message);
        // Only this parser error, raised when a long field comes back as JSON null, gets a dialog;
        // every other message is only logged.
        if(message.contains("Expected a long but was NULL")){
            showMessageWithTitle("রেজাল্ট প্রস্তুত হয় নি","রেজাল্ট এখনো প্রস্তুত হয় নি, কিছুক্ষন পর আবার চেশ্টা করুন");


        }
    }

    @OnClick(R.id.button_given_answers)
    public void seeMyPersonalGivenAnswers(){
        System.out.println("result activity given answers button clcik");
        moveToGivenAnswersActivityForStudent(resultOfme);
    }

    public void showMessageWithTitle(String title,String message){
        // Responses can arrive after the user leaves the screen, and showing a dialog on a
        // finishing activity would fail, so it is skipped.
        if(isFinishing())return;
        new AlertDialog.Builder (ResultActivity.this)
                //set message, title, and icon
                .setTitle(title)
                .setMessage(message)

                .setPositiveButton("ঠিক আছে", new DialogInterface.OnClickListener() {
                    // Empty handler: the button only dismisses the dialog.
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })

                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }



}
