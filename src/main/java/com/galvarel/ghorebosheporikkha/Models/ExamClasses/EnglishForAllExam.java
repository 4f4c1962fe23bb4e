/*
 * Applies payment rules to a module named "english", using days_bank and expiry_bank from
 * tokenManager's user details. The enroll button reflects the day count and the minutes since the
 * locally stored payment start. Unlike the other paid modules, the exam can always be started. The
 * payment label shows the day count and the formatted expiry date, or a not-paid label when no
 * days remain. Every UI change goes through examModuleUI.
 */
package com.galvarel.ghorebosheporikkha.Models.ExamClasses;

import android.content.Context;

import com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses.ExamModule;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses.ExamModuleUI;
import com.galvarel.ghorebosheporikkha.network.TokenManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EnglishForAllExam extends ExamModule {

    public EnglishForAllExam(Context context, int cat_exam_local, TokenManager tokenManager, ExamModuleUI examModuleUI) {
        super(context, cat_exam_local, tokenManager, examModuleUI);
    }

    /**
     * Returns minutes between now and the payment start stored under "english". For example,
     * 900000 ms gives 15, which already counts as past the in-progress window.
     */
    @Override
    public long getPaymentStartTime() {
        return (Calendar.getInstance().getTimeInMillis() - tokenManager.getPaymentStartTime(get_module_name())) / (60 * 1000);
    }

    @Override
    public void paymentButtonUpdate() {
        long time_elapsed = getPaymentStartTime();

        // paid update
        if(tokenManager.getUserDetails().days_bank < 1){
            examModuleUI.set_enroll_button_text("পেমেন্ট করুন (৫০ টাকায় ৩০ দিন)");
            examModuleUI.set_enroll_button_is_enabled(true);
            // While unpaid, the button stays enabled with the pay prompt unless a payment began
            // less than 15 minutes ago.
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
    /**
     * Returns true without checking payment or whether exam is set, unlike is_paid, which needs
     * days_bank above 0.
     */
    @Override
    public boolean isExam_can_be_started_now() {
        return true;
    }
    @Override
    public boolean is_paid() {
        return (tokenManager.getUserDetails().days_bank > 0);
    }

    @Override
    public void setTextToPaymentFieldExpiredOrHowManyDaysRemaining() {
        // The branch uses this cached count, while the label reads days_bank again from the user
        // details.
        int no_of_days = tokenManager.getUserDetails().days_bank;
        System.out.println("pppp bank trying to set payment days remaining");
        if(no_of_days > 0){
           // try converting the expiry date into a nice format
            String expiry_date = tokenManager.getUserDetails().expiry_bank;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // A date of 2026-07-04 12:00:00 becomes 4/7/26, because the month is shifted from
                // zero-based and the year is reduced to two digits. On ParseException the label is
                // not set.
                Date tmp = formatter.parse(expiry_date);
                examModuleUI.set_payment_days_remaining("পেমেন্টঃ " + tokenManager.getUserDetails().days_bank + " দিনের জন্য করা আছে, তাং " + tmp.getDate() + "/" + (tmp.getMonth() + 1) + "/" + (tmp.getYear() - 100) + " পর্যন্ত");
                System.out.println("pppp bank try block of payment days remaining");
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
        return "english";
    }
}
