/*
 * Specialises the base exam module for the "primary" key. Payment state comes only from the
 * days_primary counter and expiry_primary_assist_teacher, and the same key selects the stored
 * payment start time, so a payment begun here is tracked apart from other modules.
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

public class PrimaryExam extends ExamModule {

    public PrimaryExam(Context context, int cat_exam, TokenManager tokenManager, ExamModuleUI examModuleui) {
        super(context,cat_exam,tokenManager,examModuleui);
    }

    /**
     * Whole minutes since the payment start stored for this module, rounded down by integer
     * division; e.g. 14.9 minutes elapsed gives 14.
     */
    @Override
    public long getPaymentStartTime() {
        long pay_time_minutes_spent = (Calendar.getInstance().getTimeInMillis() - tokenManager.getPaymentStartTime(get_module_name()))/(1000*60);
        return pay_time_minutes_spent;
    }


    @Override
    public void paymentButtonUpdate() {


        long pay_time_minutes_spent=getPaymentStartTime();


        // In the unpaid state the button is enabled by default, then overridden while a payment
        // started less than 15 minutes ago. For example, 7 minutes elapsed shows the elapsed count
        // and disables the button; at 15 minutes or more the enabled prompt returns.
        if(tokenManager.getUserDetails().days_primary<1) {
            String enrollbutton="পেমেন্ট করুন (৫০ টাকায় ৩০ দিন)";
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

    @Override
    public boolean isExam_can_be_started_now() {

        boolean examcanbestartnow = true;

        // Days below 1 gives a long toast and false; a paid user gets false only when no exam has
        // been set.
        if(tokenManager.getUserDetails().days_primary<1) {
            Toast.makeText(context, "শুধু পেইড একাউন্টে পরীক্ষা দেয়া যায়", Toast.LENGTH_LONG).show();
            examcanbestartnow = false;
        }

        if (exam == null || tokenManager.getUserDetails().days_primary<1) {
            examcanbestartnow = false;
        }
        return examcanbestartnow;
    }

    @Override
    public boolean is_paid() {
        return  tokenManager.getUserDetails().days_primary>0;
    }

    @Override
    public void setTextToPaymentFieldExpiredOrHowManyDaysRemaining() {

        // The expiry string has to match yyyy-MM-dd HH:mm:ss; on a parse failure the stack trace
        // is printed and the label is left as it was. The date is shown as day/month/two-digit
        // year, e.g. 2025-03-07 shows 7/3/25, because getMonth is zero-based and getYear counts
        // from 1900.
        if(tokenManager.getUserDetails().days_primary>0) {
            String expiry_date = tokenManager.getUserDetails().expiry_primary_assist_teacher;
            System.out.println("xxxx start time "+ expiry_date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date d = simpleDateFormat.parse(expiry_date);
                String s = "পেমেন্ট"+"ঃ "+ tokenManager.getUserDetails().days_primary + " দিনের জন্য করা আছে, "+"তাং "+d.getDate()+"/"+(d.getMonth()+1)+"/"+(d.getYear()-100)+" পর্যন্ত";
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

    @Override
    public String get_module_name() {
        return "primary";
    }

}
