/*
 * Runs one timed exam screen: it reads the exam from the launching intent, shows its details, and
 * hosts a question fragment whose recycler view gets the exam adapter and paging controller once
 * it exists. A 5-second handler loop advances a local clock and counts down to the exam end time.
 * Submission comes from three taps on the submit button or from the clock running out; both paths
 * grade the answers, show the result and post the answer string and mark to the server, falling
 * back to a bound foreground service when the post fails. A face-detection controller shortens the
 * remaining time as a penalty. Archive exams restart the clock from device time and grade only
 * locally, while reading mode skips grading, vibration and the title countdown.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvarel.ghorebosheporikkha.InterfaceForActivityStopStartResult;
import com.galvarel.ghorebosheporikkha.MainActivity;
import com.galvarel.ghorebosheporikkha.Models.Bookmark.BookmarkAndFolderControllerForExam;
import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.Models.ExamResponse;
import com.galvarel.ghorebosheporikkha.Models.NGRok;
import com.galvarel.ghorebosheporikkha.Models.Question;
import com.galvarel.ghorebosheporikkha.Models.SingleExam;
import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.faceDetection.FaceDetectionController;
import com.galvarel.ghorebosheporikkha.faceDetection.InterfaceForHeadRotation;
import com.galvarel.ghorebosheporikkha.network.ApiService;
import com.galvarel.ghorebosheporikkha.network.PageControll.PageControllerForExamQuestions;
import com.galvarel.ghorebosheporikkha.network.RetrofitBuilder;
import com.galvarel.ghorebosheporikkha.network.TokenManager;
import com.galvarel.ghorebosheporikkha.network.adapters.ExamAdapterRunningOrReading;
import com.galvarel.ghorebosheporikkha.shared.Utility;
import com.galvarel.ghorebosheporikkha.ui.fragments.InterfaceForFragmentInitializationDone;
import com.galvarel.ghorebosheporikkha.ui.fragments.QuestionAnwserFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the service callback doMarkSubmitDone, which the floating service can call after
 * onServiceConnected registers this activity with it.
 */
public class ExamActivity extends AppCompatActivity implements ServiceCallbacks {
    private static final String TAG = "RegisterActivity";
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscroll;
    String st_answer;
    @BindView(R.id.lreport)
    LinearLayout lreport;
    @BindView(R.id.bhome)
    Button bhome;
    @BindView(R.id.twrong)
    TextView twrong;
    @BindView(R.id.tcorrect)
    TextView tcorrect;
    @BindView(R.id.ttotal)
    TextView ttotal;
    @BindView(R.id.exxxamname)
    TextView texamname;
    @BindView(R.id.sub_category)
    TextView tsubcat;
    @BindView(R.id.category)
    TextView tcategory;
    @BindView(R.id.duration)
    TextView tduration;
    @BindView(R.id.negative)
    TextView tnegative;

    @BindView(R.id.full_marks)
    TextView tfullMarks;
    @BindView(R.id.bsubmitMarks)
    Button bSubmitMarks;

    ExamAdapterRunningOrReading examAdapterRunningOrReading;
    /**
     * Set true once an upload starts in postAnsToServer and cleared in onStart; submitMarks and
     * postAnsToServer both return early while it is set, so one submission is sent per run.
     */
    public boolean isMarkSubmitButtonPressed;
    int nt_exam_number;
    /**
     * Taps still needed before a live exam submits; onStart resets it to 3.
     */
    int nt_submit_marks;

    InterfaceForActivityStopStartResult interfaceForActivityStopStartResult;

    ApiService pageService;
    ApiService pagePatroService;
    ApiService salePageService;

    ApiService service;
    ApiService postService;
    ApiService postDataService;
    ApiService fooService;

    TokenManager tokenManager;

    private ProgressDialog pd;

    boolean isMarkSubmitSuccessful = false;
    String str_time;
    Call<ExamResponse> callexam;
    Call<String> callSignup;
    Call<String> callSendResult;
    /**
     * Both flags come from the intent extras "readingmode" and "larc" and are read before the exam
     * is processed, because timeSetup branches on them.
     */
    boolean isReadingMode;
    boolean isFromArchive;
    Call<NGRok> getUrlCall;
    int nt_correct_count;
    int nt_wrong_count;
    /**
     * Local clock in milliseconds, seeded from the "ltimenow" extra (-1 when absent) and then
     * advanced 5000 per tick by calculatetime, or re-read from the device for archive exams.
     */
    long tlong_timenow;
   long tlong_examstarttime;
   /**
    * Start time plus duration, later pulled earlier by the face-detection penalties in
    * reduceTimeInMinutes.
    */
   long tlong_examendtime;
    final static long ONE_MINUTE_IN_MILLIS = 60000;//millisecs
    /**
     * Float because each wrong answer subtracts a fractional negative mark.
     */
    float total_marks = 0;
    Handler timehandler;
    boolean keypressresult = true;
    public boolean isExamRunning;
    BookmarkAndFolderControllerForExam bookmarkAndFolderControllerForExam;
    RecyclerView recyclerView;
    QuestionAnwserFragment questionAnswerFragment;
    FaceDetectionController faceDetectionController;
    Exam en;
    public String str_log;
    /**
     * Countdown text copied into the action bar title on each tick outside reading mode.
     */
    String str_to_be_shown_on_top = "";
    public long timeremaining = 0;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards permission results to the face-detection controller, which is assigned only
        // after an exam has been loaded and set up.
        interfaceForActivityStopStartResult.onActivityResultFromInterface(requestCode,permissions,grantResults);
    }

    @OnClick(R.id.bsubmitMarks)
    public void submitMarks() {
        if (isReadingMode) {
            return;
        }
        if (isMarkSubmitButtonPressed) {
            return;
        }

        // Archive exams grade and reveal answers at once, with no tap countdown and no upload to
        // the server.
        if (isFromArchive) {
            examAdapterRunningOrReading.dissable_adapter_checkboxes();
            getResult();
            vibrate();
            examAdapterRunningOrReading.scrollToTop();
            examAdapterRunningOrReading.makeAnswersVisible();
            return;
        }
        // Worked example: onStart sets 3; the first tap leaves 2 and shows "2 more taps", the
        // second leaves 1 and shows "1 more tap", and the third reaches 0 and falls through to
        // submit.
        nt_submit_marks--;
        if (nt_submit_marks <= 0) {
            bSubmitMarks.setText("সাবমিট হচ্ছে");
        } else if (nt_submit_marks == 2) {
            bSubmitMarks.setText("আর ২ বার ট্যাপ করুন");
            return;
        } else {
            bSubmitMarks.setText("আর ১ বার ট্যাপ করুন");
            return;
        }
        examAdapterRunningOrReading.dissable_adapter_checkboxes();

        getResult();
        vibrate();
        scrollToTop();

        // Runs after getResult because grading is what fills st_answer and total_marks, the two
        // values sent to the server.
        postAnsToServer();
        examAdapterRunningOrReading.makeAnswersVisible();
    }

    public void updateUIForExamTitle() {
        String examName = en.getName();
        // When the name contains "$$$" the first three characters are dropped, so "$$$Physics" is
        // shown as "Physics".
        if (examName.contains("$$$")) {
            examName = examName.substring(3);
        }
        texamname.setText("পরীক্ষার নামঃ " + examName);
        tcategory.setText(en.getCategory());
        tsubcat.setText(en.getSub_category() + "\nবিঃদ্রঃ পরীক্ষার সময় শেষে উত্তর ও ব্যাখ্যা দেখতে পাবেন\n" +
                "পরীক্ষা দেয়া হয়ে গেলে উত্তর সাবমিট করতে স্ক্রিনের নিচে সাবমিট বাটনে চাপ দিন ");
        // The negative mark is stored in hundredths, so a stored 25 is shown as 0.25.
        tnegative.setText("প্রতিটি ভুল উত্তরের জন্য কাটা যাবে " + en.getNegative() / 100.0f);
        tduration.setText("সময়ঃ " + en.getDuration() + " মিনিট");
    }

    public void NotExamFoundOnLocalDB() {
        gohome();
    }

    /**
     * "***" in the name is the same marker that routes submissions to the four-hour token-manager
     * fields and notification.
     */
    public boolean is_long_time_exam(Exam e)
    {
        if (e.getName().contains("***")) {
           return true;
        }
        return false;
    }

    public boolean is_extra_module_exam(Exam e)
    {
        if(e.getModule_id()>1)
        {
            return true;
        }
        return false;
    }

    /**
     * Sets the exam start and end times and starts the tick loop; the times are set only when a
     * launcher clock was passed in.
     */
    public void timeSetup() {

        try {
            // only set up the exam times when the current time came from the previous activity
            if (tlong_timenow > 0) {

                String strtime = en.getExam_time();

                SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // A date that fails to parse skips the whole block, so str_time stays unset and
                // the tick loop runs without counting down.
                Date d = format1.parse(strtime);
                // Archive exams start now by device time and get the full duration; live exams
                // start at the scheduled time, so an exam scheduled at 10:00 for 30 minutes and
                // opened at 10:10 ends at 10:30 with 20 minutes left.
                if (isFromArchive) {
                    tlong_examstarttime = getCurrentTimeFromDevice();
                    bSubmitMarks.setText("সাবমিট");
                    if (isReadingMode) {
                        bSubmitMarks.setVisibility(View.GONE);
                    }
                } else {
                    tlong_examstarttime = d.getTime();
                    bSubmitMarks.setText("সাবমিট করতে ৩ বার ট্যাপ করুন");
                }

                tlong_examendtime = tlong_examstarttime + en.getDuration() * ONE_MINUTE_IN_MILLIS;
                // Long exams and extra-module exams ignore the schedule and start at the
                // launcher's clock, so they always get their full duration.
                if (is_long_time_exam(en)||is_extra_module_exam(en)) {
                    tlong_examstarttime = tlong_timenow;
                    tlong_examendtime = tlong_examstarttime + en.getDuration() * ONE_MINUTE_IN_MILLIS;
                }

                // A non-empty str_time is the signal the tick loop checks before it counts down.
                str_time = "GOT IT";

                System.out.println("reading mode exam start time " + tlong_examstarttime + " end time " + tlong_examendtime+" exam module "+en.getModule_id());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Guards against starting a second tick loop if the exam is set up again.
        if (timehandler == null) {
            timeHandlerRun();
        }
    }
    /**
     * Relies on the custom action bar view installed by topBarSetup, which holds the tvTitle view.
     */
    public void updateTitleText(String text) {

        ActionBar actionBar = getSupportActionBar();
        View view = actionBar.getCustomView();
        AppCompatTextView textViewTitle = view.findViewById(R.id.tvTitle);
        textViewTitle.setText(text);
    }

    public void topBarSetup() {
        ActionBar actionBar = getSupportActionBar();
        ColorDrawable colorDrawable
                = new ColorDrawable(Color.parseColor("#C03221"));
        actionBar.setBackgroundDrawable(colorDrawable);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.abs_layout);
        updateTitleText("পরীক্ষা");
    }

    public void initializeGlobal_variables() {
        keypressresult = true;
        timeremaining = 0;
        isExamRunning = true;
        isMarkSubmitSuccessful = false;
    }

    public void keep_the_screen_Allways_on(){
        //keep the screen from turning off
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Order matters: views are bound before any setup touches them, and initializeGlobal_variables
     * marks the exam running before the intent read can start the timer through timeSetup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.context = ExamActivity.this;

        // FLAG_SECURE keeps the exam screen out of screenshots, recordings and the recent-apps
        // preview.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.content_exam);
        ButterKnife.bind(this);
        topBarSetup();
        setupExamFragment();
        initializeGlobal_variables();
        keep_the_screen_Allways_on();
        grab_time_exam_number_from_previous_activity_reading_mode_or_archive_setup_adapter_and_page_controller_update_UI();

        initializeRESTAPI();

        str_log = "yyyyyyyyy";
    }

    /**
     * The adapter and page controller can only be built once the fragment reports its recycler
     * view; the scroll-view callback is left empty because this screen uses the recycler variant.
     */
    private void setupExamFragment() {
        questionAnswerFragment = new QuestionAnwserFragment(new InterfaceForFragmentInitializationDone() {
            @Override
            public void fragmentInitializationDoneWithRecycleView(RecyclerView recyclerView) {
                initializeExam_adapter(recyclerView);
                initializePageController();
            }

            @Override
            public void fragmentInitializationDoneWithScrollView(ScrollView scrollView) {

            }
        },
                true);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, questionAnswerFragment);
        ft.commit();
    }

    public boolean extra_is_null(){
        return (getIntent().getExtras() == null);

    }

    /**
     * The exam arrives as a serializable "exam" extra; a negative id leaves en unset and skips all
     * exam setup.
     */
    public void getExam_number_and_read_exam_from_web_if_exam_found_setup_Adapter_pagecontroller_update_ui() {
        if (!extra_is_null()) {
            Exam e = (Exam) getIntent().getSerializableExtra("exam");
            nt_exam_number = e.getId();
            if (nt_exam_number >= 0) {
                en = e;
                System.out.println("single exam "+en.getName());
                examFoundOnWebSetupAdapterPageControllerUpdateUI();
            }

        }
    }

    /**
     * Fetches the exam by id with a bearer token; a success goes through exam_found_from_server
     * into the same setup as the intent path.
     */
    public void getExamWithID(int examId) {
        enqueInBackgroundForResultOfSingleExam(Utility.initializeApiClient().getExamWithID("Bearer " +
                Utility.getTokenManager(ExamActivity.this).getToken(),
                examId));
    }

    public void enqueInBackgroundForResultOfSingleExam(Call<SingleExam> examCall) {
        examCall.enqueue(new Callback<SingleExam>() {
            @Override
            public void onResponse(Call<SingleExam> call, Response<SingleExam> response) {
                if (response.isSuccessful()) {
                    SingleExam singleExam = response.body();
                    exam_found_from_server(singleExam);
                } else {
                    exam_not_found_400_error(response);
                }
            }

            @Override
            public void onFailure(Call<SingleExam> call, Throwable t) {
                exam_not_found(t);
            }
        });
    }

    private void exam_not_found_400_error(Response<SingleExam> response) {
        String text = "Error loading Exam, 400 error " + response.code() + " Please try again later";
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        text = "Error loading Exam, 400 error " + response.code() + " Please try again later";
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();

        text = "Error loading Exam, 400 error " + response.code() + " Please try again later";
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    private void exam_not_found(Throwable t) {
        String   text = "Error loading Exam " + t.getMessage() + " Please try again later";
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        text = "Error loading Exam " + t.getMessage() + " Please try again later";
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();

        text = "Error loading Exam " + t.getMessage() + " Please try again later";
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Takes the exam from the response wrapper and runs the same title, timer and face-detection
     * setup as the intent path.
     */
    private void exam_found_from_server(SingleExam body) {
        en = body.getData();
        System.out.println("single exam "+en.getName());
        examFoundOnWebSetupAdapterPageControllerUpdateUI();
    }



    /**
     * The title reads from en, timeSetup starts the clock, and face detection is set up last so
     * its penalties act on an end time that already exists.
     */
    public void examFoundOnWebSetupAdapterPageControllerUpdateUI() {
        updateUIForExamTitle();
        timeSetup();
        initialize_face_detection_controller();
    }

    /**
     * The adapter gets the reading and archive flags, and the bookmark controller works on the
     * adapter's inner adapter for the same exam.
     */
    public void initializeExam_adapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        examAdapterRunningOrReading = new ExamAdapterRunningOrReading(this, this.recyclerView, en, isReadingMode, isFromArchive,bhome,questionAnswerFragment);
        bookmarkAndFolderControllerForExam = new BookmarkAndFolderControllerForExam(this, examAdapterRunningOrReading.getAdapter(), en);
    }

    /**
     * The controller is not kept in a field; it is given the adapter, the exam id and the
     * full-marks view to fill.
     */
    public void initializePageController() {
        new PageControllerForExamQuestions(this, recyclerView,
                this, examAdapterRunningOrReading, en.getId(), tfullMarks);
    }

    /**
     * Penalties move the end time earlier: a turned head or a face outside the frame costs 1
     * minute, no face costs 10, and returning from background costs 5. For example, two turns and
     * one background trip end a 30-minute exam 7 minutes early. The same object is stored as the
     * lifecycle interface, so permission results, onStart, onStop and going home reach it.
     */
    public void initialize_face_detection_controller() {
        interfaceForActivityStopStartResult  = faceDetectionController = new FaceDetectionController(ExamActivity.this, new InterfaceForHeadRotation() {
            @Override
            public void faceRotated() {
                reduceTimeInMinutes(1);
            }

            @Override
            public void noFacePresent() {
                reduceTimeInMinutes(10);
            }

            @Override
            public void facePresentButOutSideOftheScreen() {
                reduceTimeInMinutes(1);
            }

            @Override
            public boolean isShowRunning() {
                return isExamRunning;
            }

            @Override
            public boolean isActivityRunning() {
                // Reads the static flag that is true only between onStart and onStop.
                return active;
            }

            @Override
            public void cameraPermissionNotGiven() {
                gohome();
            }

            @Override
            public void appEnteredBackgroundAndCameBack() {
                reduceTimeInMinutes(5);
            }
            @Override
            public boolean isReading() {
                return isReadingMode;
            }
        });
    }

    private void bookmarks_not_found(Throwable t) {
        System.out.println("radio bookmarks not found" + t.getMessage());
    }

    public void initialize_reading_mode_and_archive_global_booleans() {
        if (!extra_is_null()) {
            isFromArchive = getIntent().getBooleanExtra("larc", false);
            isReadingMode = getIntent().getBooleanExtra("readingmode", false);
        }
    }

    public void initialize_time_from_previous_activity() {
        if (!extra_is_null()) {
            // The -1 default leaves the clock at or below zero, so timeSetup skips setting any
            // exam times.
            tlong_timenow = getIntent().getLongExtra("ltimenow", -1);
        }
    }

    /**
     * The flags and clock must be read before the exam, because timeSetup, reached from the exam
     * step, uses all three.
     */
    public void grab_time_exam_number_from_previous_activity_reading_mode_or_archive_setup_adapter_and_page_controller_update_UI(){
        initialize_reading_mode_and_archive_global_booleans();
        initialize_time_from_previous_activity();
        getExam_number_and_read_exam_from_web_if_exam_found_setup_Adapter_pagecontroller_update_ui();
    }

    /**
     * Builds a plain client and an authorized one; the token manager built here also stores a
     * pending submission for the fallback service.
     */
    public void initializeRESTAPI()
    {
        service =  RetrofitBuilder.createService(ApiService.class);
        SharedPreferences preferences = getSharedPreferences("prefs", MODE_PRIVATE);
        tokenManager = TokenManager.getInstance(preferences);
        postService = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
    }

    /**
     * Checks whether a service of the given class is running by matching class names against the
     * running-service list.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Set and cleared by mConnection as the floating service binds and unbinds.
     */
    FloatingViewService mServer;
    boolean mBounded;
    public boolean mark_submit_button_pressed_or_it_is_an_archive_exam()
    {
        if(isFromArchive || isMarkSubmitButtonPressed)
        {
            return true;
        }
        return false;
    }
    /**
     * Sets the pressed flag before the request is queued, so a later call, such as the timer
     * ending after a manual submit, returns without sending again.
     */
    public void postAnsToServer() {
        if(mark_submit_button_pressed_or_it_is_an_archive_exam())
        {
            return;
        }
        isMarkSubmitButtonPressed = true;
        submitMarkIfFailsStartMarkSubmitService();
       makeTheHomeButtonVisible();
    }

    public void submitMarkIfFailsStartMarkSubmitService()
    {
        // Sends the answer string, the total mark, the exam id and a constant 1 through a client
        // authorized for this activity.
        enqueInBackgroundForResultOfMarkSubmitApi(Utility.initializeApiClientWithAuthForActivity(this).sendAnswer(st_answer, total_marks, en.getId(), 1));
    }

    public void enqueInBackgroundForResultOfMarkSubmitApi(Call<String> markSubmitCall) {
        markSubmitCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-success HTTP status and a network failure both hand the submission over to
                // the service.
                if(response.isSuccessful())
                {
                    doMarkSubmitDone();
                }
                else
                {
                    doMarkSubmitByService();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                doMarkSubmitByService();
            }
        });
    }
    /**
     * Stores the pending submission so the service can read it, updates the notification if the
     * service already runs, then binds and starts the service and tells the user.
     */
    public void doMarkSubmitByService()
    {
        initializeTokenManagerForLastExamNumberMarksObtainedAndGivenAnsTobeSubmittedOnServer();
        checkIfServiceRunningAndSetNotificationTextAccordingToExamFourHourOrInstant();
        startServiceByTestingAndroidVersion(createIntentAndBindService());
        showToastMarkIsSubmittingYouCanMinimizeTheAppAndPleaseKeepConnectedToNetAndMarkSubmitButtonText();
    }
    public void initializeTokenManagerForLastExamNumberMarksObtainedAndGivenAnsTobeSubmittedOnServer()
    {
        // "***" exams use the separate four-hour fields, and the boolean below records which set
        // holds the pending submission.
        if (en.getName().contains("***")) {
            tokenManager.updateLastExamNumber4hour(en.getId());
            tokenManager.setMarks4(total_marks);
            tokenManager.setStrAns4(st_answer);
        } else {
            tokenManager.updateLastExamNumber(en.getId());
            tokenManager.setMarks(total_marks);
            tokenManager.setStrAns(st_answer);
        }
        tokenManager.setIsFourHourExam(en.getName().contains("***"));
    }
    public void checkIfServiceRunningAndSetNotificationTextAccordingToExamFourHourOrInstant()
    {
        // mServer is non-null only if an earlier bind has completed; otherwise the running service
        // is left as it is and only bound below.
        if (isMyServiceRunning(FloatingViewService.class)) {

            if (mServer != null) {
                if (en.getName().contains("***")) {
                    mServer.updateNotification4hour("মার্ক সাবমিট চলছে, এখানে টাচ করবেন না", "মার্ক সাবমিট চলছে...এখানে টাচ করবেন না");

                } else {
                    mServer.updateNotification("মার্ক সাবমিট চলছে, এখানে টাচ করবেন না", "মার্ক সাবমিট চলছে...এখানে টাচ করবেন না");

                }
            } else {
                System.out.println("tttt server null");
                System.out.println("tttt calling existing service ");
            }
        }
    }
    public Intent createIntentAndBindService()
    {
        Intent serviceIntent = new Intent(this, FloatingViewService.class);

        // BIND_AUTO_CREATE creates the service if needed; when it connects, onServiceConnected
        // registers this activity so the service can report success through doMarkSubmitDone.
        bindService(serviceIntent, mConnection, BIND_AUTO_CREATE);
        return serviceIntent;
    }
    public void startServiceByTestingAndroidVersion(Intent serverIntent)
    {
        // From Android 8.0 the service is started as a foreground service, which must then call
        // startForeground within the platform time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(serverIntent);
        } else {
            startService(serverIntent);
        }
    }
    public void showToastMarkIsSubmittingYouCanMinimizeTheAppAndPleaseKeepConnectedToNetAndMarkSubmitButtonText()
    {
        Toast toast = Toast.makeText(getApplicationContext(), "মার্ক সাবমিট হচ্ছে, নেট কানেকশন সচল রাখুন, অ্যাপস টি মিনিমাইজ করে রাখতে পারেন, মোবাইলের নোটিফিকেশন দেখুন", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 250);
        toast.show();

        bSubmitMarks.setText("মার্ক সাবমিট হচ্ছে, নেট কানেকশন সচল রাখুন, অ্যাপস টি মিনিমাইজ করে রাখতে পারেন, মোবাইলের নোটিফিকেশন দেখুন");
    }

    public void makeTheHomeButtonVisible()
    {
        bhome.setVisibility(View.VISIBLE);
    }

    ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBounded = false;
            mServer = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBounded = true;
            FloatingViewService.LocalBinder mLocalBinder = (FloatingViewService.LocalBinder) service;
            mServer = mLocalBinder.getServerInstance();
            mServer.setCallbacks(ExamActivity.this); // register
        }
    };

    /**
     * Static so the face-detection controller and timer code can check whether the screen is in
     * the started state.
     */
    public static boolean active;

    @Override
    protected void onStart() {
        super.onStart();
        // Each return to the screen restarts the 3-tap countdown and clears the pressed flag.
        nt_submit_marks = 3;
        active = true;
        isMarkSubmitButtonPressed = false;
        if(interfaceForActivityStopStartResult!=null)
        {
            interfaceForActivityStopStartResult.onStart();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
        // Unbinds only when a bind has connected, and clears the flag so a second onStop does not
        // unbind twice.
        if(mBounded)
        {
            unbindService(mConnection);
            mBounded = false;
        }
        if(interfaceForActivityStopStartResult!=null)
            interfaceForActivityStopStartResult.onStop();
    }

    /**
     * Returns device time in milliseconds, and also overwrites the local clock and sets str_time
     * so the tick loop keeps counting.
     */
    public long getCurrentTimeFromDevice() {
        Calendar s = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss.SSS");
        Log.e("TEST", f.format(s.getTime()));

        str_time = "this is working";
        tlong_timenow = s.getTimeInMillis();
        return s.getTimeInMillis();
    }

    /**
     * Returns the absolute difference, so the order of the two times does not matter.
     */
    public long prinTimeDIffinMillis(Long l1, Long l2) {

        System.out.println(Math.abs(l1 - l2) + "wwwwwwwww Math.abs(t1  t2)");

        return Math.abs(l1 - l2);
    }

    /**
     * Assumes the recycler uses a LinearLayoutManager; offset 0 puts the first question flush with
     * the top.
     */
    public void scrollToTop() {
        LinearLayoutManager layoutManager1;

        layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager1.scrollToPositionWithOffset(0, 0);
    }
    String str_text_to_export;
    /**
     * Writes str_text_to_export, which grading sets to the exam title text, to examQA.txt; any
     * exception is shown as a short toast with its message.
     */
    public void exportText() {
        try {

            File sdCard = new File("/sdcard" + "/examQA.txt");


            sdCard.createNewFile();
            FileOutputStream fOut = new FileOutputStream(sdCard);
            OutputStreamWriter myOutWriter =
                    new OutputStreamWriter(fOut);
            myOutWriter.append(str_text_to_export);

            myOutWriter.close();

            fOut.close();

            Toast.makeText(getBaseContext(),
                    "আপনার ফোনের ইন্টারনাল মেমরিতে 'examQA.txt' নামে ফাইল জমা হয়েছে, এই ফাইলে সকল প্রশ্নোত্তর পাবেন, পড়ার জন্য Txt reader app ইন্সটল করুন",
                    Toast.LENGTH_LONG).show();
            Toast.makeText(getBaseContext(),
                    "আপনার ফোনের ইন্টারনাল মেমরিতে 'examQA.txt' নামে ফাইল জমা হয়েছে, এই ফাইলে সকল প্রশ্নোত্তর পাবেন, পড়ার জন্য Txt reader app ইন্সটল করুন",
                    Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Buzzes for 500 ms after grading, skipped in reading mode; API 26 and later use a one-shot
     * VibrationEffect.
     */
    public void vibrate() {
        if (isReadingMode) {
            return;
        }
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            //deprecated in API 26
            v.vibrate(500);
        }
    }

    /**
     * Waits for a layout pass with a non-zero height, removes the listener so it acts only once,
     * then scrolls to the bottom. Example: last child bottom 2000, bottom padding 0, height 800
     * and scrollY 300 give a distance of 900.
     */
    public void scrollViewToDown() {
        nestedscroll.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        final int windowHeight = nestedscroll.getHeight();
                        if (windowHeight > 0) {
                            nestedscroll.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                            int scrollDistance = nestedscroll.getChildAt(nestedscroll.getChildCount() - 1).getBottom() +
                                    nestedscroll.getPaddingBottom() - windowHeight
                                    - nestedscroll.getScrollY();
                            nestedscroll.smoothScrollBy(0, scrollDistance);
                            nestedscroll.scrollBy(0, scrollDistance);
                        }
                    }
                });
    }

    /**
     * Stops pending ticks when the activity is not started, so no countdown work runs against a
     * hidden screen.
     */
    public void avoad_crash_of_activity_is_not_running() {
        if (!active) {

            timehandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Resets the counters before each grading, so grading twice does not add onto the first
     * totals.
     */
    public void initialize_mark_calculating_variables() {
        total_marks = 0;
        nt_wrong_count = 0;
        nt_correct_count = 0;
        st_answer = "";
        str_text_to_export = texamname.getText().toString();
    }

    /**
     * Each answered question adds 1 or subtracts the negative mark, and each question appends its
     * answer or "Z" to st_answer in adapter order. Example: negative 25 with answers A correct, B
     * wrong and one blank gives 1 - 0.25 = 0.75 and "ABZ".
     */
    public void calculateMarks() {
        float negativeMark = en.getNegative() / 100.0f;
        for (Iterator<Question> iter = examAdapterRunningOrReading.getmDataList().iterator(); iter.hasNext(); ) {
            Question q = iter.next();
            if ((q.getUserAns() != null) && (!q.getUserAns().equals("Z"))) {

                if (q.getUserAns().equals(q.getQ_ans())) {
                    total_marks++;

                    nt_correct_count++;
                } else {
                    total_marks -= negativeMark;
                    nt_wrong_count++;
                }
                if (q.getUserAns() == null) {
                    st_answer = st_answer + "Z";
                } else {
                    st_answer = st_answer + q.getUserAns();
                }
            } else {
                // "Z" marks an unanswered question
                st_answer = st_answer + "Z";

            }
        }

    }

    /**
     * The result dialog cannot be dismissed by touching outside and closes itself after 8.5
     * seconds; it is skipped while the activity is finishing.
     */
    public void show_progress_dialog_with_result() {
        if (!isFinishing()) {
            ProgressDialog pdexamend = ProgressDialog.show(this, null, "প্রাপ্ত নম্বরঃ " + total_marks + " ভুল উত্তরঃ " + nt_wrong_count + " টি, সঠিক উত্তরঃ " + nt_correct_count + " টি");
            pdexamend.setCanceledOnTouchOutside(false);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (pdexamend != null) {
                        pdexamend.dismiss();
                    }
                }
            }, 8500);

        }
    }

    /**
     * Shows the counts and total in the report layout, which stays hidden until grading.
     */
    public void show_Result_on_UI() {

        tcorrect.setText("সঠিক হয়েছেঃ \n" + nt_correct_count + " টি");

        twrong.setText("ভুল হয়েছেঃ \n" + nt_wrong_count + " টি");

        ttotal.setText("প্রাপ্ত নম্বরঃ \n" + total_marks);
        lreport.setVisibility(View.VISIBLE);
    }

    public void showResult_on_UI_and_show_in_progress_dialog() {
        show_progress_dialog_with_result();
        show_Result_on_UI();
    }

    /**
     * The timer is stopped first if the screen is not started, then the view scrolls to the
     * report, counters reset, answers are graded, the result is shown and the answer checkboxes
     * are locked.
     */
    public void getResult() {
        if (isReadingMode) {
            return;
        }
        avoad_crash_of_activity_is_not_running(); // stops the timer when the activity is not in running state (active)
        scrollViewToDown();
        initialize_mark_calculating_variables(); //initialize total_marks , nt_wrong_count, nt_correct_count, st_answer, str_text_to_export
        calculateMarks();
        showResult_on_UI_and_show_in_progress_dialog();

        examAdapterRunningOrReading.dissable_adapter_checkboxes();
    }

    /**
     * Stops the tick loop, tells the face-detection controller, and returns to MainActivity with
     * CLEAR_TOP so that instance is brought back rather than stacked again.
     */
    @OnClick(R.id.bhome)
    public void gohome() {
        if (timehandler != null) {
            timehandler.removeCallbacksAndMessages(null);
        }
        if(interfaceForActivityStopStartResult!=null)
            interfaceForActivityStopStartResult.onBackToHome();
        Intent i = new Intent(ExamActivity.this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * Archive exams run on device time, so each tick re-reads the clock before calculatetime adds
     * its step.
     */
    public void get_time_from_device_if_archive_exam()
    {
        if (isFromArchive) {
            tlong_timenow = getCurrentTimeFromDevice();
        }
    }
    /**
     * Example: 3,725,000 ms left gives 1 hour, 2 minutes and 5 seconds; hours wrap at 24, and when
     * all three are zero the text is left unchanged.
     */
    public void set_time_remaining_text_on_UI()
    {
        int seconds =(int) ((timeremaining / 1000) % 60);
        int minutes =(int) ((timeremaining / (1000 * 60)) % 60);
        int hours =(int) ((timeremaining / (1000 * 60 * 60)) % 24);

        if (hours > 0) {
            tduration.setText("সময়ঃ " + en.getDuration() + " মিনিট,\n আর বাকী আছে " + hours + " ঘণ্টা " + minutes + " মিনিট,\n " + seconds + " সেকেন্ড ");
            str_to_be_shown_on_top = "আর " + hours + " ঘণ্টা " + minutes + " মিনিট,\n " + seconds + " সেকেন্ড বাকী";

        } else if (minutes > 0) {
            tduration.setText("সময়ঃ " + en.getDuration() + " মিনিট,\n  আর বাকী আছে " + minutes + " মিনিট " + seconds + " সেকেন্ড ");
            str_to_be_shown_on_top = "আর " + minutes + " মিনিট " + seconds + " সেকেন্ড বাকী";
        } else if (seconds > 0) {
            tduration.setText("সময়ঃ " + en.getDuration() + " মিনিট,\n  আর বাকী আছে " + seconds + " সেকেন্ড ");
            str_to_be_shown_on_top = "আর " + seconds + " সেকেন্ড বাকী";
        }
    }
    /**
     * Ending stops the ticks, grades, reveals answers and posts; postAnsToServer returns without
     * sending if a manual submit already happened or the exam is from the archive.
     */
    public void do_exam_end_operations()
    {
        timehandler.removeCallbacksAndMessages(null);
        tduration.setText("সময় শেষ");
        str_to_be_shown_on_top = "সময় শেষ";
        getResult();
        examAdapterRunningOrReading.makeAnswersVisible();
        vibrate();
        postAnsToServer();
        updateTitleText("সময় শেষ!");
        System.out.println("mmmm exam end op");
    }
    /**
     * Ticks every 5000 ms and does nothing until str_time is set; on exam end it returns without
     * reposting, which ends the loop.
     */
    public void timeHandlerRun() {

        timehandler = new Handler();
        timehandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (str_time != null && !str_time.isEmpty()) {
                    get_time_from_device_if_archive_exam();
                    calculatetime(5000);
                    str_to_be_shown_on_top = "";
                    if (!isExamRunning) {
                       do_exam_end_operations();
                       return;
                    }
                    set_time_remaining_text_on_UI();
                        if(!isReadingMode)
                        {
                            updateTitleText(str_to_be_shown_on_top);
                        }
                }
                timehandler.postDelayed(this, 5000);
            }
        }, 5000);
    }

    /**
     * Example: with the clock at 10:29:58 and the end at 10:30:00, adding 5000 ms passes the end,
     * so isExamRunning turns false and timeremaining becomes -3000.
     */
    public void calculatetime(long elapsedMillis) {
        tlong_timenow = tlong_timenow + elapsedMillis;

        if (tlong_timenow <= tlong_examendtime) {
            isExamRunning = true;
            timeremaining = tlong_examendtime - tlong_timenow;
        } else {
            isExamRunning = false;
            timeremaining = tlong_examendtime - tlong_timenow;

        }
        System.out.println("reading mode " + tlong_timenow + " end time:  " + tlong_examendtime);

    }

    /**
     * Moves only the end time, so each penalty shortens the countdown on the next tick.
     */
    private void reduceTimeInMinutes(int min) {
        tlong_examendtime -= ONE_MINUTE_IN_MILLIS * min;
    }

    /**
     * Reached from a successful direct post or from the service; the confirmation dialog closes
     * after 4.5 seconds, and a BadTokenException from a window that has gone away is logged.
     */
    @Override
    public void doMarkSubmitDone() {
        if (!isFinishing()) {
            try
            {
                ProgressDialog pdexamend = ProgressDialog.show(this, null, "মার্ক সাবমিট সফল, " + total_marks + " ভুল উত্তরঃ " + nt_wrong_count + " টি, সঠিক উত্তরঃ " + nt_correct_count + " টি, \n");

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pdexamend != null) {
                            pdexamend.dismiss();
                        }
                    }
                }, 4500);
                bSubmitMarks.setText("মার্ক সাবমিট সফল");
                isMarkSubmitSuccessful = true;
            }
            catch (WindowManager.BadTokenException e) {
                Log.e("xxxxx WindowManagerBad ", e.toString());
            }
        }
    }
    /**
     * The back key asks for confirmation; Yes goes home through gohome, stopping the timer, and No
     * just closes the dialog.
     */
    private void doExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                gohome();
            }
        });
        builder.setNegativeButton("No", null);
        builder.setMessage("Do you want to go to the home screen?");
        builder.setTitle("Home Screen");
        builder.show();
    }

    @Override
    public void onBackPressed() {
        doExit();
    }
}
