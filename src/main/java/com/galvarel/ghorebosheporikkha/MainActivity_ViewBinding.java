/*
 * Binds the views of MainActivity's layout to that activity's fields and wires clicks on many of
 * them to its handler methods, then undoes both on request. The two-argument constructor does all
 * the work in one pass. Each required view is looked up by resource id under a root view and cast
 * to its declared type. It is then stored on the activity and, where a handler exists, given a
 * debouncing click listener that calls the matching MainActivity method. Views with listeners are
 * also held in this class's own fields. unbind() may run only once; it nulls the activity fields,
 * detaches every listener and clears this class's references.
 */
package com.galvarel.ghorebosheporikkha;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the link between one MainActivity and its views for the life of one binding. As an
 * Unbinder it gives the activity a single object to call when the views should be released. Until
 * then, the activity's view fields and click handlers stay wired as the constructor set them up.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it once and unbind sets it to null, and unbind
   * treats a null here as the sign that clearing already happened and refuses to run again.
   */
  private MainActivity target;

  /**
   * The view whose click calls MainActivity.startExam. It is the same instance stored in
   * target.b_time_status, kept here so unbind can remove the listener and drop the reference.
   */
  private View startExamView;

  /**
   * The enroll button wired to MainActivity.enroll, also stored as target.benroll, held so unbind
   * can detach its listener.
   */
  private View enrollView;

  private View start4HourView;

  private View startEnglishForAllView;

  private View startMathEnglishView;

  /**
   * Like the other enroll fields here, this one points at a Button that is also an activity field,
   * so unbind clears it in two places: the activity field and this one.
   */
  private View enrollEnglishForAllView;

  private View startBcsBeginnerView;

  private View enrollMathEnglishView;

  private View startBcsHealthView;

  private View enrollBcsHealthView;

  private View startOthersView;

  private View startPrimaryView;

  private View enrollPrimaryView;

  private View startVocabularyView;

  /**
   * This view, like every ovijog, prosno_pathan, link, profile, logout, cat, bookmark,
   * attended-exams and title-toggle view below, is bound for its click only and has no matching
   * field on the activity. This field is the only place this class keeps it for unbind.
   */
  private View ovijogExamView;

  private View ovijogTechnicalView;

  private View prosnoPathanView;

  private View openLinkRoutineView;

  private View openLinkResultView;

  private View editProfileView;

  private View logoutView;

  /**
   * Each cat field holds a category button whose click calls one on_bcat method of MainActivity;
   * none of these buttons is exposed as a field of the activity.
   */
  private View catBanglaVashaView;

  private View catBanglaShahittoView;

  private View catEngVashaView;

  private View catEngShahittoView;

  private View catBangladeshBishoyaboliView;

  private View catAntorjatikBisView;

  private View catSadharonGonitView;

  private View catManoshikDokkhotaView;

  private View catVugolView;

  private View catNoitikMullobodhView;

  private View catSadharonBigganView;

  private View catComputerView;

  private View catSamprotikView;

  private View catJobSolutionView;

  private View catBoiErVulSongsodhonView;

  private View catModelTestView;

  private View catMedicalView;

  private View catSuddenTestView;

  private View catSobarJonnoEnglishView;

  private View catPrimaryView;

  private View catMathEnglishView;

  private View catBcsBeginnerView;

  private View catBcsHealthView;

  private View catVocabularyView;

  private View catOthersView;

  /**
   * The bookmarks and attended-exams views are click-only, like the category buttons above, and
   * only this class holds them.
   */
  private View bookmarksView;

  private View attendedExamsView;

  /**
   * The toggle fields hold title views whose clicks call the toggle or Toggle_view_visibility
   * methods. Only the click matters, so the activity has no field for them.
   */
  private View liveExamToggleView;

  private View daily4HourToggleView;

  private View englishForAllToggleView;

  private View primaryToggleView;

  private View mathEnglishToggleView;

  private View vocabularyToggleView;

  private View othersToggleView;

  private View bcsBeginnerToggleView;

  private View bcsHealthToggleView;

  /**
   * The routine and result fields hold buttons that are both activity fields and click targets.
   * These views are referenced from two places, and unbind clears both.
   */
  private View instantRoutineView;

  private View dailyRoutineView;

  private View dailyExamResultView;

  private View englishForAllRoutineView;

  /**
   * The English result button, stored on the activity as bresultEnglishExam; its click calls
   * englishExamResult.
   */
  private View englishExamResultView;

  private View primaryRoutineView;

  private View mathEnglishRoutineView;

  private View vocabularyRoutineView;

  private View othersRoutineView;

  private View beginnerRoutineView;

  private View healthRoutineView;

  /**
   * Declared last though it is bound in the middle of the constructor. Field order has no effect
   * here; what matters is that unbind clears each one.
   */
  private View enrollBcsBeginnerView;

  /**
   * Convenience constructor that binds straight to the activity by searching its window's decor
   * view. The content view must already be set, or the first required lookup throws
   * IllegalStateException.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every binding in one pass. target is final because each anonymous click listener
   * below captures it and calls its methods later. If a required id is missing from source, or a
   * view has the wrong type, an IllegalStateException is thrown part-way. Fields assigned before
   * that point stay set, the rest stay unset, and no Unbinder comes back to clear them.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both an activity field and a listener. The instance found
    // once is the one cast into the field, given the listener and kept for unbind.
    View view;
    // findRequiredViewAsType finds the view and casts it in one call. The string argument is used
    // only in the exception message when the id is absent or the type does not match, so it should
    // keep naming the field if the field is renamed.
    target.tname = Utils.findRequiredViewAsType(source, R.id.name, "field 'tname'", TextView.class);
    target.tdpt = Utils.findRequiredViewAsType(source, R.id.dpt, "field 'tdpt'", TextView.class);
    target.troll = Utils.findRequiredViewAsType(source, R.id.roll, "field 'troll'", TextView.class);
    target.tuniversity = Utils.findRequiredViewAsType(source, R.id.university, "field 'tuniversity'", TextView.class);
    // The layout ids here do not follow the field names; for example, tpaymentbcs feeds
    // t_payment_days_remaining. This mapping exists only in these calls, so check the id, not the
    // field name, when changing the layout.
    target.t_payment_days_remaining = Utils.findRequiredViewAsType(source, R.id.tpaymentbcs, "field 't_payment_days_remaining'", TextView.class);
    target.t_payment_days_remaining_eight_hour = Utils.findRequiredViewAsType(source, R.id.tpaymenteighthour, "field 't_payment_days_remaining_eight_hour'", TextView.class);
    target.t_payment_days_remaining_english_for_all = Utils.findRequiredViewAsType(source, R.id.tpaymentenglish_for_all, "field 't_payment_days_remaining_english_for_all'", TextView.class);
    target.t_payment_days_remaining_primary = Utils.findRequiredViewAsType(source, R.id.tpaymentprimary, "field 't_payment_days_remaining_primary'", TextView.class);
    target.t_payment_days_remaining_math_english = Utils.findRequiredViewAsType(source, R.id.tpaymentmathenglish, "field 't_payment_days_remaining_math_english'", TextView.class);
    target.t_payment_days_remaining_vocabulary = Utils.findRequiredViewAsType(source, R.id.tpaymentvocabulary, "field 't_payment_days_remaining_vocabulary'", TextView.class);
    target.t_payment_days_remaining_others = Utils.findRequiredViewAsType(source, R.id.tpaymentothers, "field 't_payment_days_remaining_others'", TextView.class);
    target.t_payment_days_bcs_beginner = Utils.findRequiredViewAsType(source, R.id.tpaymentbcs_beginner, "field 't_payment_days_bcs_beginner'", TextView.class);
    target.t_payment_days_bcs_health = Utils.findRequiredViewAsType(source, R.id.tpaymentbcs_health, "field 't_payment_days_bcs_health'", TextView.class);
    target.tphone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'tphone'", TextView.class);
    target.texam_date = Utils.findRequiredViewAsType(source, R.id.exam_date, "field 'texam_date'", TextView.class);
    target.texam_name = Utils.findRequiredViewAsType(source, R.id.exam_name, "field 'texam_name'", TextView.class);
    // Split into findRequiredView and castView instead of one typed lookup because the untyped
    // View is also needed for the listener and for startExamView. The message names both the field
    // and the method, so a missing id points at both uses.
    view = Utils.findRequiredView(source, R.id.bTimeStatus, "field 'b_time_status' and method 'startExam'");
    // Cast to TextView even though the field name starts with b_. castView accepts the view if it
    // is a TextView or any subclass, such as Button, and throws IllegalStateException otherwise.
    target.b_time_status = Utils.castView(view, R.id.bTimeStatus, "field 'b_time_status'", TextView.class);
    startExamView = view;
    // DebouncingOnClickListener calls doClick from its onClick. A flag shared by all its instances
    // then drops further clicks until a runnable it posts to the view re-enables them, so a quick
    // double tap on this or any other bound view normally reaches only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter, not through this class's target field.
        // A click after unbind could reach the activity only if the listener stayed attached,
        // which is why unbind removes it.
        target.startExam();
      }
    });
    // The subcategory and duration text views that follow each start view are plain fields with no
    // listener.
    target.tsubcat = Utils.findRequiredViewAsType(source, R.id.tsub_cat, "field 'tsubcat'", TextView.class);
    target.tdurataion = Utils.findRequiredViewAsType(source, R.id.tduration, "field 'tdurataion'", TextView.class);
    // Same split pattern as the start view: the Button goes into target.benroll and into
    // enrollView, and its clicks call enroll. If the view with this id is not a Button, castView
    // throws.
    view = Utils.findRequiredView(source, R.id.benrollstatus, "field 'benroll' and method 'enroll'");
    target.benroll = Utils.castView(view, R.id.benrollstatus, "field 'benroll'", Button.class);
    enrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enroll();
      }
    });
    // barchivetitle is bound as a Button field only; no listener is set on it here.
    target.barchivetitle = Utils.findRequiredViewAsType(source, R.id.barchivetitle, "field 'barchivetitle'", Button.class);
    target.texam_date_4_hour = Utils.findRequiredViewAsType(source, R.id.exam_date_4_hour, "field 'texam_date_4_hour'", TextView.class);
    target.texam_name_4_hour = Utils.findRequiredViewAsType(source, R.id.exam_name_4_hour, "field 'texam_name_4_hour'", TextView.class);
    // The handler keeps the activity's own capitalisation, Start4hour. The call is an ordinary
    // method call, so renaming the method in MainActivity without changing this line fails at
    // build time rather than at run time.
    view = Utils.findRequiredView(source, R.id.bTimeStatus_4_hour, "field 'b_time_status_4_hour' and method 'Start4hour'");
    target.b_time_status_4_hour = Utils.castView(view, R.id.bTimeStatus_4_hour, "field 'b_time_status_4_hour'", TextView.class);
    start4HourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Start4hour();
      }
    });
    target.tsubcat_4_hour = Utils.findRequiredViewAsType(source, R.id.tsub_cat_4_hour, "field 'tsubcat_4_hour'", TextView.class);
    target.tdurataion_4_hour = Utils.findRequiredViewAsType(source, R.id.tduration_4_hour, "field 'tdurataion_4_hour'", TextView.class);
    // benroll_status_4_hour is bound as a Button but gets no listener here, unlike the enroll
    // buttons of the main, english_for_all, math_english, bcs_beginner, bcs_health and primary
    // sections. Clicks on it call no method from this class.
    target.benroll_status_4_hour = Utils.findRequiredViewAsType(source, R.id.benrollstatus_4_hour, "field 'benroll_status_4_hour'", Button.class);
    target.texam_date_english_for_all = Utils.findRequiredViewAsType(source, R.id.tenglish_for_all_exam_date, "field 'texam_date_english_for_all'", TextView.class);
    target.texam_name_english_for_all = Utils.findRequiredViewAsType(source, R.id.tenglsih_for_all_exam_name, "field 'texam_name_english_for_all'", TextView.class);
    // Clicks on the english_for_all status view call Start_english_for_all_Exam; the view is also
    // stored in b_time_status_english_for_all as a TextView.
    view = Utils.findRequiredView(source, R.id.tenglish_for_all_bTimeStatus, "field 'b_time_status_english_for_all' and method 'Start_english_for_all_Exam'");
    target.b_time_status_english_for_all = Utils.castView(view, R.id.tenglish_for_all_bTimeStatus, "field 'b_time_status_english_for_all'", TextView.class);
    startEnglishForAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Start_english_for_all_Exam();
      }
    });
    target.t_subcat_english_for_all = Utils.findRequiredViewAsType(source, R.id.tsub_cat_english_for_all, "field 't_subcat_english_for_all'", TextView.class);
    target.t_duration_english_for_all = Utils.findRequiredViewAsType(source, R.id.tduration_english_for_all, "field 't_duration_english_for_all'", TextView.class);
    // The english_for_all enroll button is stored both on the activity and in
    // enrollEnglishForAllView, and calls english_for_all_enroll.
    view = Utils.findRequiredView(source, R.id.benrollstatus_english_for_all, "field 'b_enroll_status_english_for_all' and method 'english_for_all_enroll'");
    target.b_enroll_status_english_for_all = Utils.castView(view, R.id.benrollstatus_english_for_all, "field 'b_enroll_status_english_for_all'", Button.class);
    enrollEnglishForAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.english_for_all_enroll();
      }
    });
    target.texam_date_math_english = Utils.findRequiredViewAsType(source, R.id.exam_date_math_english, "field 'texam_date_math_english'", TextView.class);
    target.texam_name_math_english = Utils.findRequiredViewAsType(source, R.id.exam_name_math_english, "field 'texam_name_math_english'", TextView.class);
    // The math_english status view goes into a field with a t_ prefix, t_time_status_math_english.
    // The lookup, cast, listener and stored reference follow the same pattern as the other
    // sections.
    view = Utils.findRequiredView(source, R.id.bTimeStatus_math_english, "field 't_time_status_math_english' and method 'Start_math_english'");
    target.t_time_status_math_english = Utils.castView(view, R.id.bTimeStatus_math_english, "field 't_time_status_math_english'", TextView.class);
    startMathEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Start_math_english();
      }
    });
    target.t_subcat_math_english = Utils.findRequiredViewAsType(source, R.id.tsub_cat_math_english, "field 't_subcat_math_english'", TextView.class);
    target.t_duration_math_english = Utils.findRequiredViewAsType(source, R.id.tduration_math_english, "field 't_duration_math_english'", TextView.class);
    // This enroll button calls math_english, a method without enroll in its name. The handler name
    // is the only link, so look at MainActivity.math_english when changing what this button does.
    view = Utils.findRequiredView(source, R.id.benrollstatus_math_english, "field 'b_enroll_status_math_english' and method 'math_english'");
    target.b_enroll_status_math_english = Utils.castView(view, R.id.benrollstatus_math_english, "field 'b_enroll_status_math_english'", Button.class);
    enrollMathEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.math_english();
      }
    });
    target.texam_date_bcs_beginner = Utils.findRequiredViewAsType(source, R.id.exam_date_bcs_beginner, "field 'texam_date_bcs_beginner'", TextView.class);
    target.texam_name_bcs_beginner = Utils.findRequiredViewAsType(source, R.id.exam_name_bcs_beginner, "field 'texam_name_bcs_beginner'", TextView.class);
    // The bcs_beginner start view is bound, cast to TextView and wired to start_bcs_beginner.
    view = Utils.findRequiredView(source, R.id.bTimeStatus_bcs_beginner, "field 't_time_status_bcs_beginner' and method 'start_bcs_beginner'");
    target.t_time_status_bcs_beginner = Utils.castView(view, R.id.bTimeStatus_bcs_beginner, "field 't_time_status_bcs_beginner'", TextView.class);
    startBcsBeginnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start_bcs_beginner();
      }
    });
    target.t_subcat_bcs_beginner = Utils.findRequiredViewAsType(source, R.id.tsub_cat_bcs_beginner, "field 't_subcat_bcs_beginner'", TextView.class);
    target.t_duration_bcs_beginner = Utils.findRequiredViewAsType(source, R.id.tduration_bcs_beginner, "field 't_duration_bcs_beginner'", TextView.class);
    // enrollBcsBeginnerView is declared last among the fields but is filled here and cleared in
    // unbind right after the bcs_beginner start view.
    view = Utils.findRequiredView(source, R.id.benrollstatus_bcs_beginner, "field 'b_enroll_status_bcs_beginner' and method 'bcs_beginner_enroll'");
    target.b_enroll_status_bcs_beginner = Utils.castView(view, R.id.benrollstatus_bcs_beginner, "field 'b_enroll_status_bcs_beginner'", Button.class);
    enrollBcsBeginnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bcs_beginner_enroll();
      }
    });
    target.texam_date_bcs_health = Utils.findRequiredViewAsType(source, R.id.exam_date_bcs_health, "field 'texam_date_bcs_health'", TextView.class);
    target.texam_name_bcs_health = Utils.findRequiredViewAsType(source, R.id.exam_name_bcs_health, "field 'texam_name_bcs_health'", TextView.class);
    // The bcs_health section follows the same order. Its status view goes to
    // t_time_status_bcs_health with start_bcs_health on click, then come the subcategory and
    // duration text, then an enroll button that calls bcs_health_enroll.
    view = Utils.findRequiredView(source, R.id.bTimeStatus_bcs_health, "field 't_time_status_bcs_health' and method 'start_bcs_health'");
    target.t_time_status_bcs_health = Utils.castView(view, R.id.bTimeStatus_bcs_health, "field 't_time_status_bcs_health'", TextView.class);
    startBcsHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start_bcs_health();
      }
    });
    target.t_subcat_bcs_health = Utils.findRequiredViewAsType(source, R.id.tsub_cat_bcs_health, "field 't_subcat_bcs_health'", TextView.class);
    target.t_duration_bcs_health = Utils.findRequiredViewAsType(source, R.id.tduration_bcs_health, "field 't_duration_bcs_health'", TextView.class);
    view = Utils.findRequiredView(source, R.id.benrollstatus_bcs_health, "field 'b_enroll_status_bcs_health' and method 'bcs_health_enroll'");
    target.b_enroll_status_bcs_health = Utils.castView(view, R.id.benrollstatus_bcs_health, "field 'b_enroll_status_bcs_health'", Button.class);
    enrollBcsHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bcs_health_enroll();
      }
    });
    // The ids for this section use a capital O, as in exam_date_Others, while the fields use
    // lowercase. Resource ids are case sensitive, so these must match the layout exactly as
    // written.
    target.texam_date_others = Utils.findRequiredViewAsType(source, R.id.exam_date_Others, "field 'texam_date_others'", TextView.class);
    target.texam_name_others = Utils.findRequiredViewAsType(source, R.id.exam_name_Others, "field 'texam_name_others'", TextView.class);
    // Clicks call start_others; the same view is stored in bTime_status_others.
    view = Utils.findRequiredView(source, R.id.bTimeStatus_Others, "field 'bTime_status_others' and method 'start_others'");
    target.bTime_status_others = Utils.castView(view, R.id.bTimeStatus_Others, "field 'bTime_status_others'", TextView.class);
    startOthersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start_others();
      }
    });
    target.t_subcat_others = Utils.findRequiredViewAsType(source, R.id.tsub_cat_others, "field 't_subcat_others'", TextView.class);
    target.t_duration_others = Utils.findRequiredViewAsType(source, R.id.tduration_others, "field 't_duration_others'", TextView.class);
    // b_enroll_status_others gets no listener here, so this section has a start handler but no
    // enroll handler from this class.
    target.b_enroll_status_others = Utils.findRequiredViewAsType(source, R.id.benrollstatus_others, "field 'b_enroll_status_others'", Button.class);
    target.texam_date_primary = Utils.findRequiredViewAsType(source, R.id.exam_date_primary, "field 'texam_date_primary'", TextView.class);
    target.texam_name_primary = Utils.findRequiredViewAsType(source, R.id.exam_name_primary, "field 'texam_name_primary'", TextView.class);
    // The primary start view is stored in btimestatus_primary and wired to Start_Primary_exam.
    view = Utils.findRequiredView(source, R.id.bTimeStatus_primary, "field 'btimestatus_primary' and method 'Start_Primary_exam'");
    target.btimestatus_primary = Utils.castView(view, R.id.bTimeStatus_primary, "field 'btimestatus_primary'", TextView.class);
    startPrimaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Start_Primary_exam();
      }
    });
    target.t_subcat_primary = Utils.findRequiredViewAsType(source, R.id.tsub_cat_primary, "field 't_subcat_primary'", TextView.class);
    target.t_duration_primary = Utils.findRequiredViewAsType(source, R.id.tduration_primary, "field 't_duration_primary'", TextView.class);
    // The primary enroll button calls the method named primary.
    view = Utils.findRequiredView(source, R.id.benrollstatus_primary, "field 'b_enroll_status_primary' and method 'primary'");
    target.b_enroll_status_primary = Utils.castView(view, R.id.benrollstatus_primary, "field 'b_enroll_status_primary'", Button.class);
    enrollPrimaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.primary();
      }
    });
    target.t_exam_date_vocabulary = Utils.findRequiredViewAsType(source, R.id.exam_date_vocabulary, "field 't_exam_date_vocabulary'", TextView.class);
    target.t_exam_name_vocabulary = Utils.findRequiredViewAsType(source, R.id.exam_name_vocabulary, "field 't_exam_name_vocabulary'", TextView.class);
    // The vocabulary start view is wired to start_vocabulary; the enroll button bound a few lines
    // below is a field only.
    view = Utils.findRequiredView(source, R.id.bTimeStatus_vocabulary, "field 'b_time_status_vocabulary' and method 'start_vocabulary'");
    target.b_time_status_vocabulary = Utils.castView(view, R.id.bTimeStatus_vocabulary, "field 'b_time_status_vocabulary'", TextView.class);
    startVocabularyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start_vocabulary();
      }
    });
    target.t_subcat_vocabulary = Utils.findRequiredViewAsType(source, R.id.tsub_cat_vocabulary, "field 't_subcat_vocabulary'", TextView.class);
    target.t_duration_vocabulary = Utils.findRequiredViewAsType(source, R.id.tduration_vocabulary, "field 't_duration_vocabulary'", TextView.class);
    target.b_enroll_status_vocabulary = Utils.findRequiredViewAsType(source, R.id.benrollstatus_vocabulary, "field 'b_enroll_status_vocabulary'", Button.class);
    // The header views bound next (app name, person image, the lin_arc_menu layout and the
    // NestedScrollView stored as ns) get no listeners.
    target.appname = Utils.findRequiredViewAsType(source, R.id.appname, "field 'appname'", TextView.class);
    target.img_person = Utils.findRequiredViewAsType(source, R.id.img_person, "field 'img_person'", ImageView.class);
    target.llarcmenu = Utils.findRequiredViewAsType(source, R.id.lin_arc_menu, "field 'llarcmenu'", LinearLayout.class);
    target.ns = Utils.findRequiredViewAsType(source, R.id.nestsrl, "field 'ns'", NestedScrollView.class);
    // Each section from here binds a pair of LinearLayout fields, numbered 1 and 2, followed by
    // its routine button; the daily and english_for_all sections also bind a result button. The
    // layout fields carry no listener; in this class, clicks go to the routine and result buttons
    // and to the title views near the end.
    target.Layout_live_1 = Utils.findRequiredViewAsType(source, R.id.Layout_live_1, "field 'Layout_live_1'", LinearLayout.class);
    target.Layout_live_2 = Utils.findRequiredViewAsType(source, R.id.Layout_live_2, "field 'Layout_live_2'", LinearLayout.class);
    // The instant routine button is both target.broutineInstant and instantRoutineView; its click
    // calls instant_routine.
    view = Utils.findRequiredView(source, R.id.broutineInstant, "field 'broutineInstant' and method 'instant_routine'");
    target.broutineInstant = Utils.castView(view, R.id.broutineInstant, "field 'broutineInstant'", Button.class);
    instantRoutineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instant_routine();
      }
    });
    target.Layout_daily_1 = Utils.findRequiredViewAsType(source, R.id.Layout_daily_1, "field 'Layout_daily_1'", LinearLayout.class);
    target.Layout_daily_2 = Utils.findRequiredViewAsType(source, R.id.Layout_daily_2, "field 'Layout_daily_2'", LinearLayout.class);
    // The daily routine button calls daily_routine.
    view = Utils.findRequiredView(source, R.id.broutineDaily, "field 'broutineDaily' and method 'daily_routine'");
    target.broutineDaily = Utils.castView(view, R.id.broutineDaily, "field 'broutineDaily'", Button.class);
    dailyRoutineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.daily_routine();
      }
    });
    // The daily result button's id, bresult_of_daily_exam, differs from its field name,
    // bdaily_exam_result; its click calls dailyExamResult.
    view = Utils.findRequiredView(source, R.id.bresult_of_daily_exam, "field 'bdaily_exam_result' and method 'dailyExamResult'");
    target.bdaily_exam_result = Utils.castView(view, R.id.bresult_of_daily_exam, "field 'bdaily_exam_result'", Button.class);
    dailyExamResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dailyExamResult();
      }
    });
    // english_for_all layouts, then a routine button calling english_for_all_routine and a result
    // button calling englishExamResult.
    target.Layout_english_for_all_1 = Utils.findRequiredViewAsType(source, R.id.Layout_english_for_all_1, "field 'Layout_english_for_all_1'", LinearLayout.class);
    target.Layout_english_for_all_2 = Utils.findRequiredViewAsType(source, R.id.Layout_english_for_all_2, "field 'Layout_english_for_all_2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.broutineenglish_for_all, "field 'broutine_english_for_all' and method 'english_for_all_routine'");
    target.broutine_english_for_all = Utils.castView(view, R.id.broutineenglish_for_all, "field 'broutine_english_for_all'", Button.class);
    englishForAllRoutineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.english_for_all_routine();
      }
    });
    view = Utils.findRequiredView(source, R.id.bresult_of_english_exam, "field 'bresultEnglishExam' and method 'englishExamResult'");
    target.bresultEnglishExam = Utils.castView(view, R.id.bresult_of_english_exam, "field 'bresultEnglishExam'", Button.class);
    englishExamResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.englishExamResult();
      }
    });
    // The primary layouts and routine button, whose click calls primary_routine.
    target.Layout_primary_1 = Utils.findRequiredViewAsType(source, R.id.Layout_primary_1, "field 'Layout_primary_1'", LinearLayout.class);
    target.Layout_primary_2 = Utils.findRequiredViewAsType(source, R.id.Layout_primary_2, "field 'Layout_primary_2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.broutinePrimary, "field 'broutineprimary' and method 'primary_routine'");
    target.broutineprimary = Utils.castView(view, R.id.broutinePrimary, "field 'broutineprimary'", Button.class);
    primaryRoutineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.primary_routine();
      }
    });
    // math_english layouts; the routine button's id is broutineMath and its click calls
    // math_english_routine.
    target.Layout_math_english_1 = Utils.findRequiredViewAsType(source, R.id.Layout_math_english_1, "field 'Layout_math_english_1'", LinearLayout.class);
    target.Layout_math_english_2 = Utils.findRequiredViewAsType(source, R.id.Layout_math_english_2, "field 'Layout_math_english_2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.broutineMath, "field 'broutinemath' and method 'math_english_routine'");
    target.broutinemath = Utils.castView(view, R.id.broutineMath, "field 'broutinemath'", Button.class);
    mathEnglishRoutineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.math_english_routine();
      }
    });
    // The vocabulary routine button calls vocabulary_routine.
    target.Layout_vocabulary_1 = Utils.findRequiredViewAsType(source, R.id.Layout_vocabulary_1, "field 'Layout_vocabulary_1'", LinearLayout.class);
    target.Layout_vocabulary_2 = Utils.findRequiredViewAsType(source, R.id.Layout_vocabulary_2, "field 'Layout_vocabulary_2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.broutineVocabulary, "field 'broutineVocabulary' and method 'vocabulary_routine'");
    target.broutineVocabulary = Utils.castView(view, R.id.broutineVocabulary, "field 'broutineVocabulary'", Button.class);
    vocabularyRoutineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vocabulary_routine();
      }
    });
    // The others routine button calls others_routine.
    target.Layout_others_1 = Utils.findRequiredViewAsType(source, R.id.Layout_others_1, "field 'Layout_others_1'", LinearLayout.class);
    target.Layout_others_2 = Utils.findRequiredViewAsType(source, R.id.Layout_others_2, "field 'Layout_others_2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.broutineOthers, "field 'broutineOthers' and method 'others_routine'");
    target.broutineOthers = Utils.castView(view, R.id.broutineOthers, "field 'broutineOthers'", Button.class);
    othersRoutineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.others_routine();
      }
    });
    // The first id is written Layout_BCS_Beginner_1 and the second Layout_bcs_beginner_2. Both are
    // looked up by exact id, so the layout must define them with these spellings.
    target.Layout_bcs_beginner_1 = Utils.findRequiredViewAsType(source, R.id.Layout_BCS_Beginner_1, "field 'Layout_bcs_beginner_1'", LinearLayout.class);
    target.Layout_bcs_beginner_2 = Utils.findRequiredViewAsType(source, R.id.Layout_bcs_beginner_2, "field 'Layout_bcs_beginner_2'", LinearLayout.class);
    // The bcs_beginner routine button calls beginner_routine.
    view = Utils.findRequiredView(source, R.id.broutinebcs_beginner, "field 'broutineBcsBeginner' and method 'beginner_routine'");
    target.broutineBcsBeginner = Utils.castView(view, R.id.broutinebcs_beginner, "field 'broutineBcsBeginner'", Button.class);
    beginnerRoutineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beginner_routine();
      }
    });
    // The bcs_health layouts use the same mixed-case ids, and the routine button calls
    // health_routine.
    target.Layout_bcs_health_1 = Utils.findRequiredViewAsType(source, R.id.Layout_BCS_health_1, "field 'Layout_bcs_health_1'", LinearLayout.class);
    target.Layout_bcs_health_2 = Utils.findRequiredViewAsType(source, R.id.Layout_bcs_health_2, "field 'Layout_bcs_health_2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.broutinebcs_health, "field 'broutineBcshealth' and method 'health_routine'");
    target.broutineBcshealth = Utils.castView(view, R.id.broutinebcs_health, "field 'broutineBcshealth'", Button.class);
    healthRoutineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.health_routine();
      }
    });
    // From here on, each view is bound for its click only. findRequiredView still throws if the id
    // is missing, but no cast is done, so any View type is accepted. The description string names
    // only the method.
    view = Utils.findRequiredView(source, R.id.bovijog_exam, "method 'ovijog_exam'");
    ovijogExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ovijog_exam();
      }
    });
    // The ovijog_technical view calls ovijog_technical.
    view = Utils.findRequiredView(source, R.id.bovijog_technical, "method 'ovijog_technical'");
    ovijogTechnicalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ovijog_technical();
      }
    });
    // The prosno_pathan view calls prosno_pathan.
    view = Utils.findRequiredView(source, R.id.bprosno_pathan, "method 'prosno_pathan'");
    prosnoPathanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prosno_pathan();
      }
    });
    // The id broutine calls openlinkroutine. It is separate from the per-section routine buttons
    // bound above.
    view = Utils.findRequiredView(source, R.id.broutine, "method 'openlinkroutine'");
    openLinkRoutineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openlinkroutine();
      }
    });
    // The id bresult calls openlinkresult, separate from the daily and English result buttons.
    view = Utils.findRequiredView(source, R.id.bresult, "method 'openlinkresult'");
    openLinkResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openlinkresult();
      }
    });
    // button_for_editing_profile calls editProfile.
    view = Utils.findRequiredView(source, R.id.button_for_editing_profile, "method 'editProfile'");
    editProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfile();
      }
    });
    // The logout view calls logoutAndMoveToRegistrationLoginActivity. As with every handler here,
    // the shared debounce keeps a double tap in quick succession from calling it twice.
    view = Utils.findRequiredView(source, R.id.blogout, "method 'logoutAndMoveToRegistrationLoginActivity'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutAndMoveToRegistrationLoginActivity();
      }
    });
    // Each bcat id calls a matching on_bcat method. The method names do not follow one pattern:
    // some end in _click, some in click, one in Click, and two have no suffix. Copy the exact name
    // when adding a category.
    view = Utils.findRequiredView(source, R.id.bcat_bangla_vasha, "method 'on_bcat_bangla_vasha_click'");
    catBanglaVashaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_bangla_vasha_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_bangla_shahitto, "method 'on_bcat_bangla_shahittoclick'");
    catBanglaShahittoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_bangla_shahittoclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_eng_vasha, "method 'on_bcat_eng_vashaclick'");
    catEngVashaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_eng_vashaclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_eng_shahitto, "method 'on_bcat_eng_shahittoclick'");
    catEngShahittoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_eng_shahittoclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_bangladesh_bishoyaboli, "method 'on_bcat_bangladesh_bishoyaboliclick'");
    catBangladeshBishoyaboliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_bangladesh_bishoyaboliclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_antorjatik_bis, "method 'on_bcat_antorjatik_bisclick'");
    catAntorjatikBisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_antorjatik_bisclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_sadharon_gonit, "method 'on_bcat_sadharon_gonitclick'");
    catSadharonGonitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_sadharon_gonitclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_manoshik_dokkhota, "method 'on_bcat_manoshik_dokkhotaclick'");
    catManoshikDokkhotaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_manoshik_dokkhotaclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_vugol, "method 'on_bcat_vugolclick'");
    catVugolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_vugolclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_noitik_mullobodh, "method 'on_bcat_noitik_mullobodhclick'");
    catNoitikMullobodhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_noitik_mullobodhclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_sadharon_biggan, "method 'on_bcat_sadharon_bigganclick'");
    catSadharonBigganView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_sadharon_bigganclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_computer, "method 'on_bcat_computerclick'");
    catComputerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_computerclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_samprotik, "method 'on_bcat_samprotikclick'");
    catSamprotikView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_samprotikclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_job_solution, "method 'on_bcat_job_solutionclick'");
    catJobSolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_job_solutionclick();
      }
    });
    // The bcat_boi_er_vul_songsodhon button calls the method named with the same words plus click.
    view = Utils.findRequiredView(source, R.id.bcat_boi_er_vul_songsodhon, "method 'on_bcat_boi_er_vul_songsodhonclick'");
    catBoiErVulSongsodhonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_boi_er_vul_songsodhonclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_model_test, "method 'on_bcat_model_testClick'");
    catModelTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_model_testClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_medical, "method 'on_bcat_medical_click'");
    catMedicalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_medical_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_sudden_test, "method 'on_bcat_sudden_test_click'");
    catSuddenTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_sudden_test_click();
      }
    });
    // The id bcat_sobar_jonno_english calls on_bcat_english_for_all_click, so the id and the
    // method name differ here.
    view = Utils.findRequiredView(source, R.id.bcat_sobar_jonno_english, "method 'on_bcat_english_for_all_click'");
    catSobarJonnoEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_english_for_all_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_primary, "method 'on_bcat_primary_click'");
    catPrimaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_primary_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_math_english, "method 'on_bcat_math_english_click'");
    catMathEnglishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_math_english_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_bcs_beginner, "method 'on_bcat_bcs_beginner_click'");
    catBcsBeginnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_bcs_beginner_click();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_bcs_health, "method 'on_bcat_bcs_health_click'");
    catBcsHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_bcs_health_click();
      }
    });
    // on_bcat_vocabulary and, next, on_bcat_others are the two category handlers with no click
    // suffix.
    view = Utils.findRequiredView(source, R.id.bcat_vocabulary, "method 'on_bcat_vocabulary'");
    catVocabularyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_vocabulary();
      }
    });
    view = Utils.findRequiredView(source, R.id.bcat_others, "method 'on_bcat_others'");
    catOthersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.on_bcat_others();
      }
    });
    // bbookmarks calls bookmark.
    view = Utils.findRequiredView(source, R.id.bbookmarks, "method 'bookmark'");
    bookmarksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookmark();
      }
    });
    // getAttendedExams is called for its effect; anything it returns is ignored by this listener.
    view = Utils.findRequiredView(source, R.id.battendedexams, "method 'getAttendedExams'");
    attendedExamsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAttendedExams();
      }
    });
    // The title views from here call the section toggle methods. The id tlive calls
    // live_exam_Toggle_view_visibility.
    view = Utils.findRequiredView(source, R.id.tlive, "method 'live_exam_Toggle_view_visibility'");
    liveExamToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.live_exam_Toggle_view_visibility();
      }
    });
    // t4hourtitle calls daily_exam_Toggle_view_visibility and is stored as daily4HourToggleView.
    view = Utils.findRequiredView(source, R.id.t4hourtitle, "method 'daily_exam_Toggle_view_visibility'");
    daily4HourToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.daily_exam_Toggle_view_visibility();
      }
    });
    view = Utils.findRequiredView(source, R.id.tenglishForAlltitle, "method 'english_for_all_exam_toggle_view'");
    englishForAllToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.english_for_all_exam_toggle_view();
      }
    });
    // primary_toogle is written as MainActivity declares it; the build fails if the two names stop
    // matching.
    view = Utils.findRequiredView(source, R.id.tprimarytitle, "method 'primary_toogle'");
    primaryToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.primary_toogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tMath_english_title, "method 'math_english_toggle'");
    mathEnglishToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.math_english_toggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tVocabulary, "method 'vocabulary_toggle'");
    vocabularyToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vocabulary_toggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tOtherstitle, "method 'others_toggle'");
    othersToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.others_toggle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tBCSBeginnertitle, "method 'bcsBeginner_toggle'");
    bcsBeginnerToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bcsBeginner_toggle();
      }
    });
    // The last binding. Once the constructor returns, every listener is attached and unbind can
    // release them.
    view = Utils.findRequiredView(source, R.id.tBCShealthtitle, "method 'bcsHealth_toggle'");
    bcsHealthToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bcsHealth_toggle();
      }
    });
  }

  /**
   * Releases the binding and may be called only once per instance.
   */
  @Override
  public void unbind() {
    // Copied into a local because the field is cleared next, but the activity is still needed to
    // null its view fields.
    MainActivity target = this.target;
    // A second call throws IllegalStateException before changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so any later call to unbind fails the check above.
    this.target = null;

    // The activity's view fields are nulled in the order they were bound, and MainActivity code
    // that reads them afterwards gets null. Views bound only for clicks have no activity field and
    // are released further down.
    target.tname = null;
    target.tdpt = null;
    target.troll = null;
    target.tuniversity = null;
    target.t_payment_days_remaining = null;
    target.t_payment_days_remaining_eight_hour = null;
    target.t_payment_days_remaining_english_for_all = null;
    target.t_payment_days_remaining_primary = null;
    target.t_payment_days_remaining_math_english = null;
    target.t_payment_days_remaining_vocabulary = null;
    target.t_payment_days_remaining_others = null;
    target.t_payment_days_bcs_beginner = null;
    target.t_payment_days_bcs_health = null;
    target.tphone = null;
    target.texam_date = null;
    target.texam_name = null;
    // b_time_status is nulled here on the activity. The same view is also held in startExamView
    // and loses its listener below.
    target.b_time_status = null;
    target.tsubcat = null;
    target.tdurataion = null;
    target.benroll = null;
    target.barchivetitle = null;
    target.texam_date_4_hour = null;
    target.texam_name_4_hour = null;
    target.b_time_status_4_hour = null;
    target.tsubcat_4_hour = null;
    target.tdurataion_4_hour = null;
    target.benroll_status_4_hour = null;
    target.texam_date_english_for_all = null;
    target.texam_name_english_for_all = null;
    target.b_time_status_english_for_all = null;
    target.t_subcat_english_for_all = null;
    target.t_duration_english_for_all = null;
    target.b_enroll_status_english_for_all = null;
    target.texam_date_math_english = null;
    target.texam_name_math_english = null;
    target.t_time_status_math_english = null;
    target.t_subcat_math_english = null;
    target.t_duration_math_english = null;
    target.b_enroll_status_math_english = null;
    target.texam_date_bcs_beginner = null;
    target.texam_name_bcs_beginner = null;
    target.t_time_status_bcs_beginner = null;
    target.t_subcat_bcs_beginner = null;
    target.t_duration_bcs_beginner = null;
    target.b_enroll_status_bcs_beginner = null;
    target.texam_date_bcs_health = null;
    target.texam_name_bcs_health = null;
    target.t_time_status_bcs_health = null;
    target.t_subcat_bcs_health = null;
    target.t_duration_bcs_health = null;
    target.b_enroll_status_bcs_health = null;
    target.texam_date_others = null;
    target.texam_name_others = null;
    target.bTime_status_others = null;
    target.t_subcat_others = null;
    target.t_duration_others = null;
    target.b_enroll_status_others = null;
    target.texam_date_primary = null;
    target.texam_name_primary = null;
    target.btimestatus_primary = null;
    target.t_subcat_primary = null;
    target.t_duration_primary = null;
    target.b_enroll_status_primary = null;
    target.t_exam_date_vocabulary = null;
    target.t_exam_name_vocabulary = null;
    target.b_time_status_vocabulary = null;
    target.t_subcat_vocabulary = null;
    target.t_duration_vocabulary = null;
    target.b_enroll_status_vocabulary = null;
    target.appname = null;
    target.img_person = null;
    target.llarcmenu = null;
    target.ns = null;
    target.Layout_live_1 = null;
    target.Layout_live_2 = null;
    target.broutineInstant = null;
    target.Layout_daily_1 = null;
    target.Layout_daily_2 = null;
    target.broutineDaily = null;
    target.bdaily_exam_result = null;
    target.Layout_english_for_all_1 = null;
    target.Layout_english_for_all_2 = null;
    target.broutine_english_for_all = null;
    target.bresultEnglishExam = null;
    target.Layout_primary_1 = null;
    target.Layout_primary_2 = null;
    target.broutineprimary = null;
    target.Layout_math_english_1 = null;
    target.Layout_math_english_2 = null;
    target.broutinemath = null;
    target.Layout_vocabulary_1 = null;
    target.Layout_vocabulary_2 = null;
    target.broutineVocabulary = null;
    target.Layout_others_1 = null;
    target.Layout_others_2 = null;
    target.broutineOthers = null;
    target.Layout_bcs_beginner_1 = null;
    target.Layout_bcs_beginner_2 = null;
    target.broutineBcsBeginner = null;
    target.Layout_bcs_health_1 = null;
    target.Layout_bcs_health_2 = null;
    target.broutineBcshealth = null;

    // Each stored view has its listener set to null before the reference is dropped. Each listener
    // holds the activity passed to the constructor, so leaving it on a view that outlives the
    // activity would keep the activity reachable and let a late click call into it.
    startExamView.setOnClickListener(null);
    startExamView = null;
    enrollView.setOnClickListener(null);
    enrollView = null;
    start4HourView.setOnClickListener(null);
    start4HourView = null;
    startEnglishForAllView.setOnClickListener(null);
    startEnglishForAllView = null;
    enrollEnglishForAllView.setOnClickListener(null);
    enrollEnglishForAllView = null;
    startMathEnglishView.setOnClickListener(null);
    startMathEnglishView = null;
    enrollMathEnglishView.setOnClickListener(null);
    enrollMathEnglishView = null;
    startBcsBeginnerView.setOnClickListener(null);
    startBcsBeginnerView = null;
    // Cleared right after the bcs_beginner start view, though declared at the end of the field
    // list; each stored view needs both steps, and their order across views does not matter.
    enrollBcsBeginnerView.setOnClickListener(null);
    enrollBcsBeginnerView = null;
    startBcsHealthView.setOnClickListener(null);
    startBcsHealthView = null;
    enrollBcsHealthView.setOnClickListener(null);
    enrollBcsHealthView = null;
    startOthersView.setOnClickListener(null);
    startOthersView = null;
    startPrimaryView.setOnClickListener(null);
    startPrimaryView = null;
    enrollPrimaryView.setOnClickListener(null);
    enrollPrimaryView = null;
    startVocabularyView.setOnClickListener(null);
    startVocabularyView = null;
    instantRoutineView.setOnClickListener(null);
    instantRoutineView = null;
    dailyRoutineView.setOnClickListener(null);
    dailyRoutineView = null;
    dailyExamResultView.setOnClickListener(null);
    dailyExamResultView = null;
    englishForAllRoutineView.setOnClickListener(null);
    englishForAllRoutineView = null;
    englishExamResultView.setOnClickListener(null);
    englishExamResultView = null;
    primaryRoutineView.setOnClickListener(null);
    primaryRoutineView = null;
    mathEnglishRoutineView.setOnClickListener(null);
    mathEnglishRoutineView = null;
    vocabularyRoutineView.setOnClickListener(null);
    vocabularyRoutineView = null;
    othersRoutineView.setOnClickListener(null);
    othersRoutineView = null;
    beginnerRoutineView.setOnClickListener(null);
    beginnerRoutineView = null;
    healthRoutineView.setOnClickListener(null);
    healthRoutineView = null;
    // From here on, the views were bound for clicks only, and these steps are the only release
    // this class gives them.
    ovijogExamView.setOnClickListener(null);
    ovijogExamView = null;
    ovijogTechnicalView.setOnClickListener(null);
    ovijogTechnicalView = null;
    prosnoPathanView.setOnClickListener(null);
    prosnoPathanView = null;
    openLinkRoutineView.setOnClickListener(null);
    openLinkRoutineView = null;
    openLinkResultView.setOnClickListener(null);
    openLinkResultView = null;
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    catBanglaVashaView.setOnClickListener(null);
    catBanglaVashaView = null;
    catBanglaShahittoView.setOnClickListener(null);
    catBanglaShahittoView = null;
    catEngVashaView.setOnClickListener(null);
    catEngVashaView = null;
    catEngShahittoView.setOnClickListener(null);
    catEngShahittoView = null;
    catBangladeshBishoyaboliView.setOnClickListener(null);
    catBangladeshBishoyaboliView = null;
    catAntorjatikBisView.setOnClickListener(null);
    catAntorjatikBisView = null;
    catSadharonGonitView.setOnClickListener(null);
    catSadharonGonitView = null;
    catManoshikDokkhotaView.setOnClickListener(null);
    catManoshikDokkhotaView = null;
    catVugolView.setOnClickListener(null);
    catVugolView = null;
    catNoitikMullobodhView.setOnClickListener(null);
    catNoitikMullobodhView = null;
    catSadharonBigganView.setOnClickListener(null);
    catSadharonBigganView = null;
    catComputerView.setOnClickListener(null);
    catComputerView = null;
    catSamprotikView.setOnClickListener(null);
    catSamprotikView = null;
    catJobSolutionView.setOnClickListener(null);
    catJobSolutionView = null;
    catBoiErVulSongsodhonView.setOnClickListener(null);
    catBoiErVulSongsodhonView = null;
    catModelTestView.setOnClickListener(null);
    catModelTestView = null;
    catMedicalView.setOnClickListener(null);
    catMedicalView = null;
    catSuddenTestView.setOnClickListener(null);
    catSuddenTestView = null;
    catSobarJonnoEnglishView.setOnClickListener(null);
    catSobarJonnoEnglishView = null;
    catPrimaryView.setOnClickListener(null);
    catPrimaryView = null;
    catMathEnglishView.setOnClickListener(null);
    catMathEnglishView = null;
    catBcsBeginnerView.setOnClickListener(null);
    catBcsBeginnerView = null;
    catBcsHealthView.setOnClickListener(null);
    catBcsHealthView = null;
    catVocabularyView.setOnClickListener(null);
    catVocabularyView = null;
    catOthersView.setOnClickListener(null);
    catOthersView = null;
    bookmarksView.setOnClickListener(null);
    bookmarksView = null;
    attendedExamsView.setOnClickListener(null);
    attendedExamsView = null;
    liveExamToggleView.setOnClickListener(null);
    liveExamToggleView = null;
    daily4HourToggleView.setOnClickListener(null);
    daily4HourToggleView = null;
    englishForAllToggleView.setOnClickListener(null);
    englishForAllToggleView = null;
    primaryToggleView.setOnClickListener(null);
    primaryToggleView = null;
    mathEnglishToggleView.setOnClickListener(null);
    mathEnglishToggleView = null;
    vocabularyToggleView.setOnClickListener(null);
    vocabularyToggleView = null;
    othersToggleView.setOnClickListener(null);
    othersToggleView = null;
    bcsBeginnerToggleView.setOnClickListener(null);
    bcsBeginnerToggleView = null;
    // The last release. After it, this instance holds no views and no activity, and any further
    // unbind call throws.
    bcsHealthToggleView.setOnClickListener(null);
    bcsHealthToggleView = null;
  }
}
