/*
 * Applies payment and start rules to a module named "bcs_beginner", all keyed by days_bcs_beginner
 * from tokenManager's user details. The enroll button's text and enabled state depend on that day
 * count and on the minutes since the locally stored payment start. Starting an exam needs at least
 * one paid day and a non-null inherited exam. The payment label is built from expiry_bcs_beginner.
 * Every UI change goes through examModuleUI.
 */
package com.galvarel.ghorebosheporikkha.Models.ExamClasses;

import android.content.Context;
import android.widget.Toast;

import com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses.ExamModule;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses.ExamModuleUI;
import com.galvarel.ghorebosheporikkha.network.TokenManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BcsBeginner extends ExamModule {

    public BcsBeginner(Context context, int cat_exam_local, TokenManager tokenManager, ExamModuleUI examModuleUI) {
        super(context, cat_exam_local, tokenManager, examModuleUI);
    }

    /**
     * Returns minutes elapsed since the payment start recorded under get_module_name. For example,
     * a start 600000 ms ago gives 10.
     */
    @Override
    public long getPaymentStartTime() {
        return (Calendar.getInstance().getTimeInMillis() - tokenManager.getPaymentStartTime(get_module_name())) / (60 * 1000);
    }

    @Override
    public void paymentButtonUpdate() {
        long time_elapsed = getPaymentStartTime();

        // paid update
        if(tokenManager.getUserDetails().days_bcs_beginner < 1){
            examModuleUI.set_enroll_button_text("পেমেন্ট করুন (৫০ টাকায় ৩০ দিন)");
            examModuleUI.set_enroll_button_is_enabled(true);
            // During the first 15 minutes after a payment starts, the pay prompt is overwritten
            // with the elapsed time and the button is disabled. This holds only while no paid days
            // exist yet.
            if(time_elapsed < 15){
                examModuleUI.set_enroll_button_text("পেমেন্ট শুরু হয়েছে, অতিক্রান্ত হয়েছে " + time_elapsed + " মিনিট");
                examModuleUI.set_enroll_button_is_enabled(false);
            }
        }
        else{
            examModuleUI.set_enroll_button_text("আপনি পেমেন্ট করেছেন");
            examModuleUI.set_enroll_button_is_enabled(false);
        }
    }
    @Override
    public boolean isExam_can_be_started_now() {
        // only a paid account with a loaded exam can start
        boolean k = true;
        // A day count of 0 or less shows the paid-only toast. The second check then also fails, so
        // the result is false.
        if(!(tokenManager.getUserDetails().days_bcs_beginner >= 1)){
            k = false;
            Toast.makeText(context, "শুধু পেইড একাউন্টে পরীক্ষা দেয়া যায়", Toast.LENGTH_LONG).show();
        }
        boolean is_exam_object_ready = false;
        // Being paid is not enough, because a null exam still blocks the start, and it does so
        // without a toast.
        if(exam != null && tokenManager.getUserDetails().days_bcs_beginner >= 1){
            is_exam_object_ready = true;
        }
        return k && is_exam_object_ready;
    }

    @Override
    public boolean is_paid() {
        return (tokenManager.getUserDetails().days_bcs_beginner > 0);
    }

    @Override
    public void setTextToPaymentFieldExpiredOrHowManyDaysRemaining() {
        if(tokenManager.getUserDetails().days_bcs_beginner > 0){
            String expiry_date = tokenManager.getUserDetails().expiry_bcs_beginner;
            // try converting the expiry date into a nice format
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // The date is shown as day/(month+1)/(year-1900-100). For example, 2024-12-31
                // gives 31/12/24. A parse failure only prints the stack trace.
                Date tmp = formatter.parse(expiry_date);
                examModuleUI.set_payment_days_remaining("পেমেন্টঃ " + tokenManager.getUserDetails().days_bcs_beginner + " দিনের জন্য করা আছে, তাং " + tmp.getDate() + "/" + (tmp.getMonth() + 1) + "/" + (tmp.getYear() - 100) + " পর্যন্ত");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        else{
            examModuleUI.set_payment_days_remaining("পেমেন্টঃ (করা নেই)");
        }
    }

    @Override
    public String get_module_name() {
        return "bcs_beginner";
    }
}
