/*
 * Drives the home screen: onCreate binds the views, builds nine exam modules and their section
 * toggles, then asks the server in one combined call for upcoming exams, notices, user details,
 * old-exam counts and exams with results. A good reply gives each module its section's first
 * upcoming exam and then triggers a second call for the server time, kept with an elapsed-realtime
 * reading so exams opened later carry an estimate of the server's current time. Click handlers go
 * through shared helpers for starting exams, a two-step payment, ad-gated archive lists, results,
 * profile edits, logout, pages and mail. The modules list set in initializeModules is what
 * onDestroy and the payment and time updates iterate over.
 */
package com.galvarel.ghorebosheporikkha;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galvarel.ghorebosheporikkha.Admob.AdControllerRewarded;
import com.galvarel.ghorebosheporikkha.Models.AllCombined;
import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.BasicMathEnglishExam;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.BcsBeginner;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.BcsHealth;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.EightHourDailyExam;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.EnglishForAllExam;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.InstantExam;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.OthersExam;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.PrimaryExam;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses.ExamModule;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses.ExamModuleUI;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.VocabularyExam;
import com.galvarel.ghorebosheporikkha.Models.GoogleSignInController;
import com.galvarel.ghorebosheporikkha.Models.Message;
import com.galvarel.ghorebosheporikkha.Models.OldExamsCount;
import com.galvarel.ghorebosheporikkha.Models.ViewToggle;
import com.galvarel.ghorebosheporikkha.network.ApiService;
import com.galvarel.ghorebosheporikkha.network.PageControll.PageControllerForArchive;
import com.galvarel.ghorebosheporikkha.network.PageControll.PageControllerForAttendedExams;
import com.galvarel.ghorebosheporikkha.network.SSLCommerzResponse;
import com.galvarel.ghorebosheporikkha.network.TokenManager;
import com.galvarel.ghorebosheporikkha.network.TokenResponse;
import com.galvarel.ghorebosheporikkha.network.adapters.LinearLayoutManagerWrapper;
import com.galvarel.ghorebosheporikkha.network.adapters.ListExamAdapter;
import com.galvarel.ghorebosheporikkha.shared.Utility;
import com.galvarel.ghorebosheporikkha.ui.login.ExamActivity;
import com.galvarel.ghorebosheporikkha.ui.login.RegisterActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen: the user's details, one exam module per section, the archive lists, payments,
 * results, profile and logout. The view fields and click handlers are bound by
 * MainActivity_ViewBinding (ButterKnife.bind), so their names and types must stay as they are.
 */
public class MainActivity extends AppCompatActivity {
    // header
    TextView tname, tdpt, troll, tuniversity, tphone, appname;
    ImageView img_person;
    LinearLayout llarcmenu;
    NestedScrollView ns;
    /**
     * Title above the shared list; openArchive and getAttendedExams both rewrite it.
     */
    Button barchivetitle;
    // payment texts of the nine sections
    TextView t_payment_days_remaining, t_payment_days_remaining_eight_hour, t_payment_days_remaining_english_for_all,
            t_payment_days_remaining_primary, t_payment_days_remaining_math_english, t_payment_days_remaining_vocabulary,
            t_payment_days_remaining_others, t_payment_days_bcs_beginner, t_payment_days_bcs_health;
    // live
    TextView texam_date, texam_name, b_time_status, tsubcat, tdurataion;
    /**
     * The live section's enroll button, handed to instantExam through moduleUI.
     */
    Button benroll;
    // daily (4 hour)
    TextView texam_date_4_hour, texam_name_4_hour, b_time_status_4_hour, tsubcat_4_hour, tdurataion_4_hour;
    Button benroll_status_4_hour;
    // English for all
    TextView texam_date_english_for_all, texam_name_english_for_all, b_time_status_english_for_all,
            t_subcat_english_for_all, t_duration_english_for_all;
    Button b_enroll_status_english_for_all;
    // math-English
    TextView texam_date_math_english, texam_name_math_english, t_time_status_math_english,
            t_subcat_math_english, t_duration_math_english;
    Button b_enroll_status_math_english;
    // BCS beginner
    TextView texam_date_bcs_beginner, texam_name_bcs_beginner, t_time_status_bcs_beginner,
            t_subcat_bcs_beginner, t_duration_bcs_beginner;
    Button b_enroll_status_bcs_beginner;
    // BCS health
    TextView texam_date_bcs_health, texam_name_bcs_health, t_time_status_bcs_health,
            t_subcat_bcs_health, t_duration_bcs_health;
    Button b_enroll_status_bcs_health;
    // others
    TextView texam_date_others, texam_name_others, bTime_status_others, t_subcat_others, t_duration_others;
    Button b_enroll_status_others;
    // primary
    TextView texam_date_primary, texam_name_primary, btimestatus_primary, t_subcat_primary, t_duration_primary;
    Button b_enroll_status_primary;
    // vocabulary
    TextView t_exam_date_vocabulary, t_exam_name_vocabulary, b_time_status_vocabulary,
            t_subcat_vocabulary, t_duration_vocabulary;
    Button b_enroll_status_vocabulary;
    // the sections' two layouts and their routine (and result) buttons
    LinearLayout Layout_live_1, Layout_live_2, Layout_daily_1, Layout_daily_2,
            Layout_english_for_all_1, Layout_english_for_all_2, Layout_primary_1, Layout_primary_2,
            Layout_math_english_1, Layout_math_english_2, Layout_vocabulary_1, Layout_vocabulary_2,
            Layout_others_1, Layout_others_2, Layout_bcs_beginner_1, Layout_bcs_beginner_2,
            Layout_bcs_health_1, Layout_bcs_health_2;
    Button broutineInstant, broutineDaily, bdaily_exam_result, broutine_english_for_all, bresultEnglishExam,
            broutineprimary, broutinemath, broutineVocabulary, broutineOthers, broutineBcsBeginner, broutineBcshealth;

    /** The "***" daily exam can be started at any time within this window after its start. */
    static final int DAILY_EXAM_WINDOW_MINUTES = 4 * 60;
    /**
     * Prices in the gateway's currency: paymentAmount gives 100 for bcsHealthExam and 50 for every
     * other module, and the same figure goes to both the transaction call and the gateway request.
     */
    static final float PAYMENT_AMOUNT = 50, BCS_HEALTH_PAYMENT_AMOUNT = 100;

    TokenManager tokenManager;
    /**
     * Client without built-in auth, so each call through it gets "Bearer " plus the stored token;
     * payment and profile calls use Utility's authenticated client instead.
     */
    ApiService service;
    GoogleSignInController googleSignInController;
    AdControllerRewarded adControllerRewarded;

    /**
     * Module ids passed in initializeModules run 1 to 8, with instantExam and dailyExam both on id
     * 1.
     */
    ExamModule instantExam, dailyExam, englishForAllExam, mathEnglishExam, primaryExam,
            vocabularyExam, othersExam, bcsBeginnerExam, bcsHealthExam;
    /**
     * Fixed-size list in the order of initializeModules; null until onCreate reaches that step.
     */
    List<ExamModule> modules;
    ViewToggle liveToggle, dailyToggle, englishToggle, primaryToggle, mathEnglishToggle,
            vocabularyToggle, othersToggle, bcsBeginnerToggle, bcsHealthToggle;

    /**
     * Null until the first good combined reply, so oldExamsCountOf returns null before then and
     * archive titles go without a count.
     */
    OldExamsCount oldExamsCount;
    /**
     * Replaced wholesale by the server's list, which may be null; firstExamOfSection accepts null.
     */
    List<Exam> examsWithResults = new ArrayList<>();
    /**
     * Server time in epoch millis and the elapsed-realtime reading taken when it arrived; both are
     * 0 until current_time_found runs, so serverTimeNow then returns only the elapsed time since
     * boot.
     */
    long tlong_servertime;
    long tlong_elapsed_at_servertime;

    RecyclerView rvArchive;
    /**
     * One list shared by the adapter and by whichever page controller was made last, so archive
     * and attended-exam pages both fill the same recycler.
     */
    List<Exam> archiveList = new ArrayList<>();
    ListExamAdapter archiveAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Publishes this activity through Utility's static context before the rest of setup.
        Utility.context = this;
        // Must follow setContentView and precede every use of the view fields: initializeModules
        // and initializeToggles pass those fields on, and they are null before binding.
        ButterKnife.bind(this);
        Utility.actionbarsetup(this, "ঘরে বসে পরীক্ষা");

        // The token manager must exist before showUserDetails, which reads the cached user record
        // from it.
        tokenManager = Utility.getTokenManager(this);
        service = Utility.initializeApiClient();
        showUserDetails();

        // Modules are built before the combined request below, whose reply calls into each of
        // them.
        initializeModules();
        initializeToggles();
        initializeArchiveList();

        // Needs img_person bound, since the controller is given that view to show the account
        // photo.
        googleSignInController = new GoogleSignInController(this, img_person);
        googleSignInController.setPersonPhoto();
        adControllerRewarded = new AdControllerRewarded(this);
        adControllerRewarded.loadRewardedAd();

        // Started last so every field the reply callbacks touch is already set.
        loadUpcomingExamsMessagesAndUserInfo();
    }

    @Override
    protected void onDestroy() {
        // Each module removes its time handler callbacks before the activity goes away.
        for (ExamModule module : modules) module.removeTimeHandlerCallbacks();
        super.onDestroy();
    }

    public void showUserDetails() {
        TokenResponse user = tokenManager.getUserDetails();
        tname.setText(user.getName());
        tdpt.setText(user.dpt);
        // The roll number is shown after a fixed label.
        troll.setText("রোল: " + user.getRoll_number());
        tuniversity.setText(user.getUniversity());
        tphone.setText(user.user_phone);
    }

    /** One ExamModuleUI from a section's views. */
    ExamModuleUI moduleUI(TextView date, TextView name, TextView status, TextView payment, Button enroll, TextView subcat, TextView duration) {
        // Argument order matters: date, name, status, payment text, enroll button, sub-category,
        // duration.
        return new ExamModuleUI(date, name, status, payment, enroll, subcat, duration, this);
    }

    public void initializeModules() {
        // The integer is the module id; live and daily sections share id 1 and are told apart only
        // when their exams are chosen.
        instantExam = new InstantExam(this, 1, tokenManager, moduleUI(texam_date, texam_name, b_time_status, t_payment_days_remaining, benroll, tsubcat, tdurataion));
        dailyExam = new EightHourDailyExam(this, 1, tokenManager, moduleUI(texam_date_4_hour, texam_name_4_hour, b_time_status_4_hour, t_payment_days_remaining_eight_hour, benroll_status_4_hour, tsubcat_4_hour, tdurataion_4_hour));
        englishForAllExam = new EnglishForAllExam(this, 2, tokenManager, moduleUI(texam_date_english_for_all, texam_name_english_for_all, b_time_status_english_for_all, t_payment_days_remaining_english_for_all, b_enroll_status_english_for_all, t_subcat_english_for_all, t_duration_english_for_all));
        primaryExam = new PrimaryExam(this, 3, tokenManager, moduleUI(texam_date_primary, texam_name_primary, btimestatus_primary, t_payment_days_remaining_primary, b_enroll_status_primary, t_subcat_primary, t_duration_primary));
        mathEnglishExam = new BasicMathEnglishExam(this, 4, tokenManager, moduleUI(texam_date_math_english, texam_name_math_english, t_time_status_math_english, t_payment_days_remaining_math_english, b_enroll_status_math_english, t_subcat_math_english, t_duration_math_english));
        vocabularyExam = new VocabularyExam(this, 5, tokenManager, moduleUI(t_exam_date_vocabulary, t_exam_name_vocabulary, b_time_status_vocabulary, t_payment_days_remaining_vocabulary, b_enroll_status_vocabulary, t_subcat_vocabulary, t_duration_vocabulary));
        othersExam = new OthersExam(this, 6, tokenManager, moduleUI(texam_date_others, texam_name_others, bTime_status_others, t_payment_days_remaining_others, b_enroll_status_others, t_subcat_others, t_duration_others));
        bcsBeginnerExam = new BcsBeginner(this, 7, tokenManager, moduleUI(texam_date_bcs_beginner, texam_name_bcs_beginner, t_time_status_bcs_beginner, t_payment_days_bcs_beginner, b_enroll_status_bcs_beginner, t_subcat_bcs_beginner, t_duration_bcs_beginner));
        bcsHealthExam = new BcsHealth(this, 8, tokenManager, moduleUI(texam_date_bcs_health, texam_name_bcs_health, t_time_status_bcs_health, t_payment_days_bcs_health, b_enroll_status_bcs_health, t_subcat_bcs_health, t_duration_bcs_health));
        // This order is the order of payment updates, time updates and onDestroy cleanup.
        modules = Arrays.asList(instantExam, dailyExam, englishForAllExam, primaryExam, mathEnglishExam,
                vocabularyExam, othersExam, bcsBeginnerExam, bcsHealthExam);
    }

    public void initializeToggles() {
        liveToggle = new ViewToggle(Layout_live_1, Layout_live_2, tsubcat, t_payment_days_remaining, broutineInstant);
        // Daily and English-for-all toggles also take their section's result button; the others
        // only the routine button.
        dailyToggle = new ViewToggle(Layout_daily_1, Layout_daily_2, tsubcat_4_hour, t_payment_days_remaining_eight_hour, broutineDaily, bdaily_exam_result);
        englishToggle = new ViewToggle(Layout_english_for_all_1, Layout_english_for_all_2, t_subcat_english_for_all, t_payment_days_remaining_english_for_all, broutine_english_for_all, bresultEnglishExam);
        primaryToggle = new ViewToggle(Layout_primary_1, Layout_primary_2, t_subcat_primary, t_payment_days_remaining_primary, broutineprimary);
        mathEnglishToggle = new ViewToggle(Layout_math_english_1, Layout_math_english_2, t_subcat_math_english, t_payment_days_remaining_math_english, broutinemath);
        vocabularyToggle = new ViewToggle(Layout_vocabulary_1, Layout_vocabulary_2, t_subcat_vocabulary, t_payment_days_remaining_vocabulary, broutineVocabulary);
        othersToggle = new ViewToggle(Layout_others_1, Layout_others_2, t_subcat_others, t_payment_days_remaining_others, broutineOthers);
        bcsBeginnerToggle = new ViewToggle(Layout_bcs_beginner_1, Layout_bcs_beginner_2, t_subcat_bcs_beginner, t_payment_days_bcs_beginner, broutineBcsBeginner);
        bcsHealthToggle = new ViewToggle(Layout_bcs_health_1, Layout_bcs_health_2, t_subcat_bcs_health, t_payment_days_bcs_health, broutineBcshealth);
    }

    public void initializeArchiveList() {
        // Looked up by id here rather than bound, and set up before any page controller can use
        // it.
        rvArchive = findViewById(R.id.rv_archive_exams);
        rvArchive.setLayoutManager(new LinearLayoutManagerWrapper(this));
        archiveAdapter = new ListExamAdapter(archiveList, this);
        rvArchive.setAdapter(archiveAdapter);
    }

    ///////////////////////////////////////// upcoming exams, messages, user info, server time /////////////////////////////////////////

    public void loadUpcomingExamsMessagesAndUserInfo() {
        // Retrofit delivers these callbacks on the main thread, so they may touch views directly.
        Call<AllCombined> call = service.getUpcommingExamMessageAndUserInfo("Bearer " + tokenManager.getToken());
        call.enqueue(new Callback<AllCombined>() {
            @Override
            public void onResponse(Call<AllCombined> call, Response<AllCombined> response) {
                // A non-2xx reply reports its HTTP code; a transport failure reports the exception
                // message.
                if (response.isSuccessful()) upcoming_exams_found(response.body());
                else upcoming_exams_not_found("" + response.code());
            }

            @Override
            public void onFailure(Call<AllCombined> call, Throwable t) {
                upcoming_exams_not_found(t.getMessage());
            }
        });
    }

    void upcoming_exams_found(AllCombined allCombined) {
        // Caches the server's copy of the user before showing it, so the header reflects the reply
        // rather than the older stored record.
        tokenManager.saveUserDetails(allCombined.ur.original);
        showUserDetails();

        List<Exam> upcoming = allCombined.up.original.data;
        // Both module-1 sections read the same list: live takes the first exam without the "***"
        // marker, daily the first with it, and daily also gets the 240-minute start window. Each
        // section receives null when it has no match.
        instantExam.initializeExam(firstExamOfSection(upcoming, 1, false));
        dailyExam.initializeExam(firstExamOfSection(upcoming, 1, true), DAILY_EXAM_WINDOW_MINUTES);
        englishForAllExam.initializeExam(firstExamOfSection(upcoming, 2, false));
        primaryExam.initializeExam(firstExamOfSection(upcoming, 3, false));
        mathEnglishExam.initializeExam(firstExamOfSection(upcoming, 4, false));
        vocabularyExam.initializeExam(firstExamOfSection(upcoming, 5, false));
        othersExam.initializeExam(firstExamOfSection(upcoming, 6, false));
        bcsBeginnerExam.initializeExam(firstExamOfSection(upcoming, 7, false));
        bcsHealthExam.initializeExam(firstExamOfSection(upcoming, 8, false));
        // Run after all nine modules have their exams, so each button reflects its current exam.
        for (ExamModule module : modules) module.paymentButtonUpdate();

        showNotices(allCombined.ms.original);
        oldExamsCount = allCombined.old_exams_count.original;
        examsWithResults = allCombined.ar.original.data;

        // The time request is chained here so setCurrentTime reaches modules that already hold
        // their exams.
        loadCurrentTime();
    }

    void upcoming_exams_not_found(String error) {
        Toast.makeText(this, "সার্ভার থেকে তথ্য আনা যায় নি " + error, Toast.LENGTH_LONG).show();
    }

    /**
     * Module 1 holds both the live exams and the daily ones, told apart by the "***" name marker
     * (as ExamActivity.is_long_time_exam); modules 2-8 are one section each.
     */
    static boolean isExamOfSection(Exam exam, int module_id, boolean daily) {
        // Example: a module-1 exam named "Daily *** 3" matches daily true and not daily false; a
        // module-3 exam matches on its id alone, whatever its name.
        if (exam.getModule_id() != module_id) return false;
        return module_id != 1 || exam.getName().contains("***") == daily;
    }

    static Exam firstExamOfSection(List<Exam> exams, int module_id, boolean daily) {
        if (exams == null) return null;
        // Takes the first match in the server's order; a null list or no match gives null.
        for (Exam exam : exams) if (isExamOfSection(exam, module_id, daily)) return exam;
        return null;
    }

    /** Saves the messages for the notice board and shows the newest (the first) in a dialog. */
    void showNotices(List<Message> messages) {
        // With no messages nothing is saved or shown, so a notice board saved earlier stays as it
        // was.
        if (messages == null || messages.isEmpty()) return;
        StringBuilder all = new StringBuilder();
        // Each message is followed by a blank line; trim then drops the trailing one, so two
        // messages become "A\n\nB".
        for (Message message : messages) all.append(message.getMessage()).append("\n\n");
        tokenManager.saveNoticeBoardMessage(all.toString().trim());
        new AlertDialog.Builder(this).setTitle("নোটিশ").setMessage(messages.get(0).getMessage())
                .setPositiveButton("ঠিক আছে", null).show();
    }

    public void loadCurrentTime() {
        Call<String> call = service.getcurrenttime("Bearer " + tokenManager.getToken());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) current_time_found(response.body());
                else current_time_not_found("" + response.code());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                current_time_not_found(t.getMessage());
            }
        });
    }

    void current_time_found(String time) {
        try {
            // Parses a string shaped like yyyy-MM-dd HH:mm:ss in the device's default time zone;
            // text that does not parse is reported in the toast as it came.
            tlong_servertime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
            // Read right after parsing so serverTimeNow can add the time since the reply;
            // elapsedRealtime is unaffected by changes to the wall clock.
            tlong_elapsed_at_servertime = SystemClock.elapsedRealtime();
            for (ExamModule module : modules) module.setCurrentTime(tlong_servertime);
        } catch (ParseException e) {
            current_time_not_found(time);
        }
    }

    void current_time_not_found(String error) {
        Toast.makeText(this, "সময় লোড করা যায় নি " + error, Toast.LENGTH_LONG).show();
    }

    /** The server's time now: the time it sent plus the time passed since. */
    long serverTimeNow() {
        // Example: server time T received at elapsed 10,000 ms and asked at 70,000 ms gives T +
        // 60,000.
        return tlong_servertime + (SystemClock.elapsedRealtime() - tlong_elapsed_at_servertime);
    }

    ///////////////////////////////////////// starting exams /////////////////////////////////////////

    void startModuleExam(ExamModule module) {
        // Three cases: startable and running opens the exam; not running shows a toast; running
        // but not startable does nothing.
        if (module.isExam_can_be_started_now() && module.getIfExamIsRunningNow()) {
            openExam(module.getExam(), false, false);
        } else if (!module.getIfExamIsRunningNow()) {
            Toast.makeText(this, "পরীক্ষাটি এখন চলছে না", Toast.LENGTH_LONG).show();
        }
    }

    void openExam(Exam exam, boolean fromArchive, boolean readingMode) {
        Intent i = new Intent(this, ExamActivity.class);
        i.putExtra("exam", exam);
        // Carries the estimated server time at the moment of opening, not the device clock.
        i.putExtra("ltimenow", serverTimeNow());
        i.putExtra("larc", fromArchive);
        i.putExtra("readingmode", readingMode);
        startActivity(i);
    }

    /** Called by ListExamAdapter: attend (reading false) or read (reading true) an archived exam. */
    public void moveToExamFromArchive(Exam exam, boolean reading) {
        openExam(exam, true, reading);
    }

    public void startExam() { startModuleExam(instantExam); }
    public void Start4hour() { startModuleExam(dailyExam); }
    public void Start_english_for_all_Exam() { startModuleExam(englishForAllExam); }
    public void Start_math_english() { startModuleExam(mathEnglishExam); }
    public void Start_Primary_exam() { startModuleExam(primaryExam); }
    public void start_vocabulary() { startModuleExam(vocabularyExam); }
    public void start_others() { startModuleExam(othersExam); }
    public void start_bcs_beginner() { startModuleExam(bcsBeginnerExam); }
    public void start_bcs_health() { startModuleExam(bcsHealthExam); }

    ///////////////////////////////////////// payment /////////////////////////////////////////

    /** The price that the module's enroll button names. */
    float paymentAmount(ExamModule module) {
        // Compared by identity, so only the bcsHealthExam instance gets the higher price.
        return module == bcsHealthExam ? BCS_HEALTH_PAYMENT_AMOUNT : PAYMENT_AMOUNT;
    }

    void enrollIn(ExamModule module) {
        // The id is built once and reused in transaction_started, so the server transaction and
        // the gateway request share it.
        String tran_id = "TRX" + System.currentTimeMillis();
        // A module without an exam sends 0 as exam id.
        long exam_id = module.getExam() != null ? module.getExam().getId() : 0;
        // The authenticated client is used here, so no Bearer header is passed by hand.
        Call<String> call = Utility.initializeApiClientWithAuthForActivity(this)
                .startTransaction(exam_id, tran_id, paymentAmount(module), module.get_module_name());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) transaction_started(module, tran_id);
                else payment_not_started("" + response.code());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                payment_not_started(t.getMessage());
            }
        });
    }

    void transaction_started(ExamModule module, String tran_id) {
        TokenResponse user = tokenManager.getUserDetails();
        String server_url = getString(R.string.server_url);
        // Positional arguments: store id and password come from string resources, server_url fills
        // all three return addresses, the amount appears twice, and unused fields are sent as
        // null.
        Call<SSLCommerzResponse> call = service.getPaymentURLFromSSLCommerz(
                getString(R.string.sslcommerz_store_id), getString(R.string.sslcommerz_store_password),
                paymentAmount(module), "BDT", tran_id, server_url, server_url, server_url, 0,
                user.getName(), user.user_email, "Dhaka", null, "Dhaka", null, null, "Bangladesh",
                user.user_phone, null, "NO", null, null, null, null,
                module.get_module_name(), "exam", "non-physical-goods", paymentAmount(module), 0, 0, 0);
        call.enqueue(new Callback<SSLCommerzResponse>() {
            @Override
            public void onResponse(Call<SSLCommerzResponse> call, Response<SSLCommerzResponse> response) {
                // A successful reply without a body is handled like a failed one and reports its
                // HTTP code.
                if (response.isSuccessful() && response.body() != null) gateway_page_found(module, response.body().getGatewayPageURL());
                else payment_not_started("" + response.code());
            }

            @Override
            public void onFailure(Call<SSLCommerzResponse> call, Throwable t) {
                payment_not_started(t.getMessage());
            }
        });
    }

    void gateway_page_found(ExamModule module, String gatewayPageURL) {
        openUrl(gatewayPageURL);
        // The start time is taken from the device's wall clock, unlike the server-based time used
        // for exams, and is recorded before the button is refreshed so the refresh can see it.
        module.set_payment_start_time(System.currentTimeMillis());
        module.paymentButtonUpdate();
    }

    void payment_not_started(String error) {
        Toast.makeText(this, "পেমেন্ট শুরু করা যায় নি " + error, Toast.LENGTH_LONG).show();
    }

    public void enroll() { enrollIn(instantExam); }
    public void english_for_all_enroll() { enrollIn(englishForAllExam); }
    public void math_english() { enrollIn(mathEnglishExam); }
    public void primary() { enrollIn(primaryExam); }
    public void bcs_beginner_enroll() { enrollIn(bcsBeginnerExam); }
    public void bcs_health_enroll() { enrollIn(bcsHealthExam); }

    ///////////////////////////////////////// archive, attended exams, bookmarks /////////////////////////////////////////

    /** The count of a general category from old_exams_count, by its JSON key; null where it has none. */
    Integer oldExamsCountOf(String key) {
        if (oldExamsCount == null) return null;
        // Serializes the counts object with Gson and looks the key up among its JSON names; a key
        // that is absent, or a field Gson left out because it was null, gives null.
        JsonElement count = new Gson().toJsonTree(oldExamsCount).getAsJsonObject().get(key);
        return count == null ? null : count.getAsInt();
    }

    void openArchive(String title, String subCategory, String moduleName, Integer count) {
        // The archive opens only through the ad controller's callback, which sets the title and
        // builds a page controller over the shared list and recycler. Example: count 12 gives the
        // title followed by " (12টি পরীক্ষা)"; a null count shows the title alone.
        adControllerRewarded.setInterfaceAdStatusAndShowAdIfReady(() -> {
            barchivetitle.setText(count == null ? title : title + " (" + count + "টি পরীক্ষা)");
            // The controller is not stored; building it is the whole call.
            new PageControllerForArchive(this, rvArchive, archiveAdapter, archiveList, this, moduleName, subCategory);
        }, "আর্কাইভের পরীক্ষা দেখতে একটি এড দেখুন", false);
    }

    /** A category of the general module, whose sub-category is a key of old_exams_count. */
    void openGeneralArchive(String title, String key) {
        // General categories all belong to instantExam's module and use their own key both as
        // sub-category and as count key.
        openArchive(title, key, instantExam.get_module_name(), oldExamsCountOf(key));
    }

    /** All archived exams of one module (empty sub-category). */
    void openModuleArchive(String title, String moduleName) {
        openArchive(title, "", moduleName, null);
    }

    public void on_bcat_bangla_vasha_click() { openGeneralArchive("বাংলা ভাষা", "bangla_vasha"); }
    public void on_bcat_bangla_shahittoclick() { openGeneralArchive("বাংলা সাহিত্য", "bangla_sahitto"); }
    public void on_bcat_eng_vashaclick() { openGeneralArchive("ইংরেজি ভাষা", "english_vasha"); }
    public void on_bcat_eng_shahittoclick() { openGeneralArchive("ইংরেজি সাহিত্য", "english_sahitto"); }
    public void on_bcat_bangladesh_bishoyaboliclick() { openGeneralArchive("বাংলাদেশ বিষয়াবলি", "bangladesh_bisoy"); }
    public void on_bcat_antorjatik_bisclick() { openGeneralArchive("আন্তর্জাতিক বিষয়াবলি", "international_bisoy"); }
    public void on_bcat_sadharon_gonitclick() { openGeneralArchive("সাধারণ গণিত", "sadharon_math"); }
    public void on_bcat_manoshik_dokkhotaclick() { openGeneralArchive("মানসিক দক্ষতা", "mental_ability"); }
    public void on_bcat_vugolclick() { openGeneralArchive("ভূগোল", "vugol"); }
    public void on_bcat_noitik_mullobodhclick() { openGeneralArchive("নৈতিকতা, মূল্যবোধ ও সুশাসন", "susason"); }
    public void on_bcat_sadharon_bigganclick() { openGeneralArchive("সাধারণ বিজ্ঞান", "science"); }
    public void on_bcat_computerclick() { openGeneralArchive("কম্পিউটার", "computer"); }
    public void on_bcat_samprotikclick() { openGeneralArchive("সাম্প্রতিক বিষয়াবলি", "recent_affairs"); }
    public void on_bcat_job_solutionclick() { openGeneralArchive("জব সলিউশন", "job_solution"); }
    public void on_bcat_boi_er_vul_songsodhonclick() { openGeneralArchive("বইয়ের ভুল সংশোধন", "boi_er_vul_songsodhon"); }
    public void on_bcat_model_testClick() { openGeneralArchive("মডেল টেস্ট", "model_test"); }
    public void on_bcat_medical_click() { openGeneralArchive("মেডিকেল", "medical"); }
    public void on_bcat_sudden_test_click() { openGeneralArchive("সাডেন টেস্ট", "sudden_test"); }
    /**
     * English for all uses its own module but also takes a sub-category and a count from
     * old_exams_count.
     */
    public void on_bcat_english_for_all_click() { openArchive("সবার জন্য ইংরেজি", "english_for_all", englishForAllExam.get_module_name(), oldExamsCountOf("english_for_all")); }
    public void on_bcat_primary_click() { openModuleArchive("প্রাইমারি", primaryExam.get_module_name()); }
    public void on_bcat_math_english_click() { openModuleArchive("বেসিক ম্যাথ ও ইংরেজি", mathEnglishExam.get_module_name()); }
    public void on_bcat_bcs_beginner_click() { openModuleArchive("বিসিএস বিগিনার", bcsBeginnerExam.get_module_name()); }
    public void on_bcat_bcs_health_click() { openModuleArchive("বিসিএস হেলথ", bcsHealthExam.get_module_name()); }
    public void on_bcat_vocabulary() { openModuleArchive("ভোকাবুলারি", "vocabulary"); }
    public void on_bcat_others() { openModuleArchive("অন্যান্য", "others"); }

    public void getAttendedExams() {
        // Attended exams open at once, without the ad step the archive takes, and refill the same
        // shared list.
        barchivetitle.setText("অংশগ্রহণ করা পরীক্ষা");
        new PageControllerForAttendedExams(this, rvArchive, archiveAdapter, archiveList, this);
    }

    public void bookmark() {
        adControllerRewarded.setInterfaceAdStatusAndShowAdIfReady(
                () -> startActivity(new Intent(this, BookmarksActivity.class)),
                "বুকমার্ক দেখতে একটি এড দেখুন", false);
    }

    ///////////////////////////////////////// results /////////////////////////////////////////

    void openResultOfNewestExam(int module_id, boolean daily) {
        // Takes the first exam of the section in examsWithResults order, using the same module-1
        // marker rule as upcoming exams.
        Exam exam = firstExamOfSection(examsWithResults, module_id, daily);
        if (exam == null) {
            Toast.makeText(this, "কোন ফলাফল নেই", Toast.LENGTH_LONG).show();
            return;
        }
        Intent i = new Intent(this, ResultActivity.class);
        // Only the exam id is passed; the result screen receives nothing else.
        i.putExtra("examId", exam.getId());
        startActivity(i);
    }

    public void dailyExamResult() { openResultOfNewestExam(1, true); }
    public void englishExamResult() { openResultOfNewestExam(2, false); }

    ///////////////////////////////////////// profile and logout /////////////////////////////////////////

    EditText profileField(String hint, String value) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setText(value);
        return editText;
    }

    public void editProfile() {
        TokenResponse user = tokenManager.getUserDetails();
        EditText ename = profileField("নাম", user.getName());
        EditText euniversity = profileField("বিশ্ববিদ্যালয়/ কলেজ", user.getUniversity());
        EditText edpt = profileField("ডিপার্টমেন্ট", user.dpt);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(ename);
        form.addView(euniversity);
        form.addView(edpt);
        // Both buttons are given null listeners so the builder still creates them; the positive
        // one is replaced below.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("প্রোফাইল এডিট").setView(form)
                .setPositiveButton("সেভ করুন", null).setNegativeButton("বাতিল", null).show();
        // Set after show() so that an invalid form keeps the dialog open with its errors.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // On invalid input the dialog stays open, showing the field errors.
            if (!isProfileFormValid(ename, euniversity, edpt)) return;
            dialog.dismiss();
            sendProfile(ename.getText().toString(), euniversity.getText().toString(), edpt.getText().toString());
        });
    }

    /** The same rules as RegisterActivity.checkFormValidityBeforeRegister. */
    boolean isProfileFormValid(EditText ename, EditText euniversity, EditText edpt) {
        // All three checks run with no early exit, so every invalid field gets its error. They go
        // bottom to top, so focus ends on the topmost invalid field; example: name "A" and empty
        // department mark both, with focus on name.
        boolean isvalid = true;
        // Lengths are of raw text, so spaces count; the department needs at least 1 character,
        // university and name at least 2.
        if (edpt.getText().toString().length() < 1) {
            edpt.setError("ডিপার্টমেন্ট এর নাম দিন");
            edpt.requestFocus();
            isvalid = false;
        }
        if (euniversity.getText().toString().length() < 2) {
            euniversity.setError("উনিভার্সিটি বা কলেজের নাম দিন");
            euniversity.requestFocus();
            isvalid = false;
        }
        if (ename.getText().toString().length() < 2) {
            ename.setError("আপনার নাম দিন");
            ename.requestFocus();
            isvalid = false;
        }
        return isvalid;
    }

    void sendProfile(String name, String university, String dpt) {
        Call<TokenResponse> call = Utility.initializeApiClientWithAuthForActivity(this).editProfile(name, university, dpt);
        call.enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                if (response.isSuccessful()) profile_saved(response.body());
                else profile_not_saved("" + response.code());
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                profile_not_saved(t.getMessage());
            }
        });
    }

    void profile_saved(TokenResponse user) {
        // The record the server returns replaces the cached one, then the header is redrawn from
        // it.
        tokenManager.saveUserDetails(user);
        showUserDetails();
        Toast.makeText(this, "প্রোফাইল সেভ হয়েছে", Toast.LENGTH_LONG).show();
    }

    void profile_not_saved(String error) {
        Toast.makeText(this, "প্রোফাইল সেভ করা যায় নি " + error, Toast.LENGTH_LONG).show();
    }

    public void logoutAndMoveToRegistrationLoginActivity() {
        // The header is built before the token is deleted below, so the request still carries it;
        // its outcome is only printed.
        service.logout("Bearer " + tokenManager.getToken()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                System.out.println("logout response " + response.code());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                System.out.println("logout failed " + t.getMessage());
            }
        });
        // Local logout does not wait for the server: token, Google session and screen are cleared
        // even when offline.
        tokenManager.deleteToken();
        googleSignInController.googleLogout();
        startActivity(new Intent(this, RegisterActivity.class));
        // Finishing removes the home screen from the back stack.
        finish();
    }

    ///////////////////////////////////////// routine and result pages, mails /////////////////////////////////////////

    void openUrl(String url) {
        try {
            // With no app to handle the link, a toast is shown instead of failing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "ব্রাউজার পাওয়া যায় নি", Toast.LENGTH_LONG).show();
        }
    }

    /** A page of the server, under the server URL setting. */
    void openPage(String path) {
        // Plain concatenation, so the server_url resource must supply its own trailing separator.
        openUrl(getString(R.string.server_url) + path);
    }

    public void instant_routine() { openPage("routine/live"); }
    public void daily_routine() { openPage("routine/daily"); }
    public void english_for_all_routine() { openPage("routine/english"); }
    public void primary_routine() { openPage("routine/primary"); }
    public void math_english_routine() { openPage("routine/math_english"); }
    public void vocabulary_routine() { openPage("routine/vocabulary"); }
    public void others_routine() { openPage("routine/others"); }
    public void beginner_routine() { openPage("routine/bcs_beginner"); }
    public void health_routine() { openPage("routine/bcs_health"); }
    /**
     * Opens the same page as instant_routine.
     */
    public void openlinkroutine() { openPage("routine/live"); }
    public void openlinkresult() { openPage("result"); }

    /** A mail to the support address of RegisterActivity.doEmail. */
    void sendMail(String subject) {
        Intent email_Intent = new Intent(Intent.ACTION_SENDTO);
        // The mailto: data limits the choice to mail apps; the address goes in as an extra, not in
        // the URI.
        email_Intent.setData(Uri.parse("mailto:"));
        email_Intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        email_Intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            startActivity(email_Intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "মেইল অ্যাপ পাওয়া যায় নি", Toast.LENGTH_LONG).show();
        }
    }

    public void ovijog_exam() { sendMail("Exam App: পরীক্ষা সংক্রান্ত অভিযোগ"); }
    public void ovijog_technical() { sendMail("Exam App: টেকনিক্যাল সমস্যা"); }
    public void prosno_pathan() { sendMail("Exam App: প্রশ্ন পাঠান"); }

    ///////////////////////////////////////// section toggles /////////////////////////////////////////

    public void live_exam_Toggle_view_visibility() { liveToggle.toggle(); }
    /**
     * Each toggle handler flips only its own section's ViewToggle.
     */
    public void daily_exam_Toggle_view_visibility() { dailyToggle.toggle(); }
    public void english_for_all_exam_toggle_view() { englishToggle.toggle(); }
    public void primary_toogle() { primaryToggle.toggle(); }
    public void math_english_toggle() { mathEnglishToggle.toggle(); }
    public void vocabulary_toggle() { vocabularyToggle.toggle(); }
    public void others_toggle() { othersToggle.toggle(); }
    public void bcsBeginner_toggle() { bcsBeginnerToggle.toggle(); }
    public void bcsHealth_toggle() { bcsHealthToggle.toggle(); }
}
