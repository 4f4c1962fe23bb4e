/*
 * Drives one exam card on screen. The constructor builds a TimeControllerForExam and a Handler
 * that calls its every9SecRunner every 9 seconds. initializeExam stores the Exam and hands it,
 * with a run length, to the controller, then writes the name, syllabus, duration, start and end
 * date and payment status through ExamModuleUI. Payment state is read from tokenManager, keyed by
 * get_module_name, which subclasses override along with the payment and start-check methods; the
 * base class uses the general days counter. removeTimeHandlerCallbacks is the only place the
 * repeating posts are removed.
 */
package com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses;

import android.content.Context;
import android.os.Handler;

import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.network.TokenManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ExamModule  {

    /**
     * timeHandlerRun runs before any exam is set, so timeControllerForExam exists by the time
     * initializeExam or setCurrentTime are called. The no-argument Handler binds to the
     * constructing thread's Looper, so construction needs a thread that has one, such as the main
     * thread.
     */
    public ExamModule (Context context,int cat_exam,TokenManager tokenManager, ExamModuleUI examModuleUI) {
        this.context = context;
        this.cat_exam = cat_exam;
        this.tokenManager = tokenManager;
        this.examModuleUI = examModuleUI;
        System.out.println("kkkk module constructor calling");
        timeHandlerRun();
        setTextTimeIsLoadingOnTime_Status_button();
    }

    public Exam getExam() {
        return this.exam;
    }


        public void setExam(Exam mExam) {
            exam = mExam;
        }



    /**
     * Null until initializeExam receives a non-null exam; subclasses test it in
     * isExam_can_be_started_now.
     */
    protected Exam exam;
    int cat_exam=0;
    public Context context;

    protected TokenManager tokenManager;


    Handler timehandler;


    public ExamModuleUI examModuleUI;

    long tlong_timenow;

    public void setTextTimeIsLoadingOnTime_Status_button(){
        examModuleUI.set_time_remaining_or_exceeded_button_text("সময় লোড হচ্ছে...");
    }

    /**
     * Whole minutes elapsed since the payment start stored under this module's name; e.g. a start
     * 20 minutes 30 seconds ago gives 20.
     */
    public long getPaymentStartTime() {
        long pay_time_minutes_spent = (Calendar.getInstance().getTimeInMillis() - tokenManager.getPaymentStartTime(get_module_name()))/(1000*60);
        return pay_time_minutes_spent;
    }

    int delay=0;


    TimeControllerForExam timeControllerForExam;


    public void setCurrentTime(long tlong_timenow) {
        timeControllerForExam.setCurrentTime(tlong_timenow);
    }


    public void paymentButtonUpdate() {


        long pay_time_minutes_spent=getPaymentStartTime();
        System.out.println("pay time minutes spent: "+pay_time_minutes_spent+" days: " + tokenManager.getUserDetails().days + " module name " +get_module_name());


        // In the unpaid state the button stays enabled unless a payment started less than 15
        // minutes ago. In that case the text shows the minutes elapsed and the button is disabled;
        // once 15 or more minutes pass, the enabled prompt returns.
        if(tokenManager.getUserDetails().days<1) {
            String enrollbutton="প্রতিযোগিতামূলক + দৈনিক পরীক্ষা (৫০ টাকায় ৩০ দিন)";
            examModuleUI.set_enroll_button_text(enrollbutton);
            examModuleUI.set_enroll_button_is_enabled(true);

            if(pay_time_minutes_spent<15){
                enrollbutton = "পেমেন্ট শুরু হয়েছে, অতিক্রান্ত হয়েছে "+pay_time_minutes_spent+" মিনিট";
                examModuleUI.set_enroll_button_text(enrollbutton);
                examModuleUI.set_enroll_button_is_enabled(false);
                System.out.println("pay time payment is processing: "+get_module_name());
            }

        }

        else {
            String enrollbutton="আপনি পেমেন্ট করেছেন";
            examModuleUI.set_enroll_button_text(enrollbutton);
            examModuleUI.set_enroll_button_is_enabled(false);

        }
    }


    public boolean isIs_exam_running() {
        return timeControllerForExam.is_exam_running();
    }





     void initializeTimeHandlerAndHoursMinutesSeconds()
    {
        initializeTimeController(60);
        timehandler = new Handler();
    }



    public void initializeExam(Exam mexam,int minuts_exam_will_run_at_any_time) {

        initialize_exam_and_update_ui_exam_running_duration_provided(mexam,minuts_exam_will_run_at_any_time);

    }

    /**
     * A null exam shows the no-exam state instead of initializing; otherwise the run length is the
     * exam's own duration.
     */
    public void initializeExam(Exam mexam) {
        if(mexam==null) {
            doExamNullOperationsSetKonoPorikkhaNei();
            return;
        }
        initialize_exam_and_update_ui_exam_running_duration_provided(mexam,mexam.getDuration());

    }

    public void initialize_exam_and_update_ui_exam_running_duration_provided(Exam mexam,int minuts_exam_will_run_at_any_time) {



        if(mexam==null) {
            doExamNullOperationsSetKonoPorikkhaNei();
            return;
        }

        System.out.println("exam number: "+mexam.getId()+" exam name: "+mexam.getName());

        // The exam is stored before the UI update because updateUpcomingExamToUi reads this field,
        // not the parameter.
        exam=mexam;


        // This is set before the UI update, since the end time shown there comes from the
        // controller's duration. With the two-argument initializeExam, that duration can differ
        // from exam.getDuration, which is what the duration text shows.
        timeControllerForExam.setExamAndExamDuration(exam,minuts_exam_will_run_at_any_time);


        updateUpcomingExamToUi();
        setTextToPaymentFieldExpiredOrHowManyDaysRemaining();

    }


    public  void  doExamNullOperationsSetKonoPorikkhaNei(){
        String examname="কোন পরীক্ষা নেই";
        examModuleUI.set_exam_name(examname);
        setTextToPaymentFieldExpiredOrHowManyDaysRemaining();
        examModuleUI.set_time_remaining_or_exceeded_button_text("পরীক্ষা নেই");
    }


    void initializeTimeController(int minuts_exam_will_run_at_any_time) {
        timeControllerForExam = new TimeControllerForExam(examModuleUI,tokenManager);
    }


    void updateUpcomingExamToUi() {

        // Any exception while filling name, syllabus and duration is swallowed, so the date
        // section below still runs.
        try {
            String examname="পরীক্ষার নামঃ "+exam.getName();
            examModuleUI.set_exam_name(examname);


             String examsubcategory=("সিলেবাসঃ "+exam.getCategory());
             examModuleUI.set_subcategory_button_text(examsubcategory);



                String examtime = ("সময়ঃ "+exam.getDuration()+" মিনিট");
                examModuleUI.set_exam_duration_text(examtime);
            }
            catch (Exception e) {}

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String exam_time = null;
            Date examstartdate = null;
            try {
                exam_time = exam.getExam_time();



                System.out.println("xxxx start time "+exam_time);
                examstartdate = simpleDateFormat.parse(exam_time);

                // The end time is the start plus the duration in milliseconds; e.g. a 10:00 start
                // with 45 minutes gives 10:45. The L suffix keeps the product in long arithmetic.
                long examfinishtime = examstartdate.getTime() + timeControllerForExam.getExamDurationInMinutes()*60000L;
                Date examfinishdate = new Date(examfinishtime);

                String dayofweek = TimeControllerForExam.getDayOfTheWeekFromDate(examstartdate);


                String examstartdaytime;

                String finishhour = timeControllerForExam.getGhonta(examfinishdate.getHours());
                String starthour = timeControllerForExam.getGhonta(examstartdate.getHours());
                // Dates are shown as day/month/two-digit year: getMonth is zero-based, and getYear
                // counts from 1900, so 2025 gives 125-100 = 25.
                examstartdaytime=("তারিখঃ "+(examstartdate.getDate()+"/"+(examstartdate.getMonth()+1)+"/"+(examstartdate.getYear()-100)+" সময়ঃ " +starthour +" "+(examstartdate.getMinutes()+" মিনিটে,"+" শেষ হবে "+(examfinishdate.getDate()+"/"+(examfinishdate.getMonth()+1)+"/"+(examfinishdate.getYear()-100)+" সময়ঃ "+finishhour+" "+(examfinishdate.getMinutes()+" মিনিটে")))));
                examModuleUI.set_exam_date(dayofweek+" "+examstartdaytime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }



    void postTimeHandlerEvery9Sec(){
        timehandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(timeControllerForExam!=null) {


                    System.out.println("kkk working time module name " + get_module_name());
                }
                // The runnable reposts itself after each run, so once started it repeats every 9
                // seconds until removeTimeHandlerCallbacks clears the queue.
                timeControllerForExam.every9SecRunner();
                timehandler.postDelayed(this, 9000);
            } },9000);
    }


    public void setTextToPaymentFieldExpiredOrHowManyDaysRemaining() {

        if(tokenManager.getUserDetails().days>0) {
            String expiry_date = tokenManager.getUserDetails().expiry_date;
            System.out.println("xxxx start time "+ expiry_date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date d = simpleDateFormat.parse(expiry_date);
                String s = "পেমেন্ট"+"ঃ "+ tokenManager.getUserDetails().days + " দিনের জন্য করা আছে, "+"তাং "+d.getDate()+"/"+(d.getMonth()+1)+"/"+(d.getYear()-100)+" পর্যন্ত";
                examModuleUI.set_payment_days_remaining(s);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else{
            String s = "পেমেন্ট"+"ঃ (করা নেই)";
            examModuleUI.set_payment_days_remaining(s);
        }
    }

    void timeHandlerRun() {

        // The null check makes a repeat call do nothing, so only one repeating runnable is posted
        // per module.
        if (timehandler != null) return;

        initializeTimeHandlerAndHoursMinutesSeconds();

        postTimeHandlerEvery9Sec();
    }

    /**
     * Stops the 9-second updates. The screen that made this module calls it when it is destroyed.
     */
    public void removeTimeHandlerCallbacks() {
        timehandler.removeCallbacksAndMessages(null);
    }




    /**
     * Stores the start time under this module's name; getPaymentStartTime measures the 15-minute
     * window from it.
     */
    public void set_payment_start_time(Long l) {
        System.out.println("pay time setting payment start time for module: "+get_module_name());
        tokenManager.setpaymentstarttime(l,get_module_name());
    }

    public long get_payment_start_time() {
        return tokenManager.getPaymentStartTime(get_module_name());
    }

    /**
     * The base class counts only the general days counter as paid; PrimaryExam overrides this with
     * its own counter.
     */
    public boolean is_paid() {
        return  tokenManager.getUserDetails().days>0;
    }

    public boolean getIfExamIsRunningNow() {
        return timeControllerForExam.is_exam_running();
    }

    public String get_module_name() {
        return "parent";
    }

    /**
     * The base default allows starting; subclasses replace it with payment and exam checks.
     */
    public boolean isExam_can_be_started_now() {return true;}
}
