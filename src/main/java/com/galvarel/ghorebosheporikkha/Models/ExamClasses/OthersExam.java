/*
 * Gates this exam module on a payment made in any module rather than one of its own.
 * isPaidAtleast_one reads the user details held by the inherited tokenManager, and the button,
 * start-check and payment-label overrides all branch on that one result.
 */
package com.galvarel.ghorebosheporikkha.Models.ExamClasses;

import android.content.Context;
import android.widget.Toast;

import com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses.ExamModule;
import com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses.ExamModuleUI;
import com.galvarel.ghorebosheporikkha.network.TokenManager;

public class OthersExam extends ExamModule {

    public OthersExam(Context context, int cat_exam, TokenManager tokenManager, ExamModuleUI examModuleui) {
        super(context,cat_exam,tokenManager,examModuleui);
    }


    @Override
    public void paymentButtonUpdate() {

        // With no paid days in any module the pay button stays enabled. Unlike the base version
        // there is no 15-minute "payment in progress" lock here, because getPaymentStartTime is
        // not consulted.
        if(!isPaidAtleast_one()) {
            String enrollbutton="পেমেন্ট করুন (৫০ টাকায় ৩০ দিন)";
            examModuleUI.set_enroll_button_text(enrollbutton);
            examModuleUI.set_enroll_button_is_enabled(true);
        }
        else {
            String enrollbutton="আপনি পেমেন্ট করেছেন";
            examModuleUI.set_enroll_button_text(enrollbutton);
            examModuleUI.set_enroll_button_is_enabled(false);

        }
    }





     /**
      * True when any of the four day counters is positive, e.g. days_bank=3 with the other three
      * at 0 gives true.
      */
     boolean isPaidAtleast_one() {
        return tokenManager.getUserDetails().days>0 || tokenManager.getUserDetails().days_bank>0 || tokenManager.getUserDetails().days_primary>0||tokenManager.getUserDetails().days_math_english>0;
    }


    @Override
    public boolean isExam_can_be_started_now() {

        boolean examcanbestartnow = true;

        // An unpaid user gets a long toast and false; a paid user with no exam set also gets
        // false, but without a toast.
        if(!isPaidAtleast_one()) {
            Toast.makeText(context, "শুধু পেইড একাউন্টে পরীক্ষা দেয়া যায়", Toast.LENGTH_LONG).show();
            examcanbestartnow = false;
        }

        if (exam == null || !isPaidAtleast_one()) {
            examcanbestartnow = false;
        }
        return examcanbestartnow;
    }

    @Override
    public void setTextToPaymentFieldExpiredOrHowManyDaysRemaining() {

        if(isPaidAtleast_one()) {
            String payment_days_remaining = "পেমেন্ট করা আছে (যেকোন একটি মডিউলে)";
            examModuleUI.set_payment_days_remaining(payment_days_remaining);
        }
        else {
            String payment_days_remaining = "পেমেন্ট করা নেই (যেকোন একটি মডিউলে)";
            examModuleUI.set_payment_days_remaining(payment_days_remaining);
        }
    }
}
