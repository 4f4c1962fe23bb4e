/*
 * Wraps the views of one exam entry so other code can update them through short setters instead of
 * holding each widget itself. The constructor takes the views plus a Context. The setters write
 * text or the enabled state onto those views. The animation method loads the shake animation
 * resource with that Context and plays it on the time-status view. TimeControllerForExam drives
 * the time-status text and the animation on each tick.
 */
package com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.galvarel.ghorebosheporikkha.R;

public class ExamModuleUI
{
    TextView texam_date;

    public TextView getTexam_date()
    {
        return texam_date;
    }

    public void set_exam_date(String texam_dat)
    {
        this.texam_date.setText(texam_dat);
    }

    TextView texam_name;

    public TextView getTexam_name()
    {
        return texam_name;
    }

    public void set_exam_name(String texam_nam)
    {
        this.texam_name.setText(texam_nam);
    }

    /**
     * Shows one of three things: the countdown to the start, the prompt for a running exam, or the
     * time passed since the end. TimeControllerForExam rewrites it on every tick.
     */
    TextView button_time_remaining_to_start_exam_or_is_exam_running_tap_to_start_the_exam;

    public TextView getButton_time_remaining_to_start_exam_or_is_exam_running_tap_to_start_the_exam()
    {
        return button_time_remaining_to_start_exam_or_is_exam_running_tap_to_start_the_exam;
    }

    public void set_time_remaining_or_exceeded_button_text(String b_time_status)
    {
        this.button_time_remaining_to_start_exam_or_is_exam_running_tap_to_start_the_exam.setText(b_time_status);
    }

    TextView t_payment_days_remaining;

    public TextView getT_payment_days_remaining()
    {
        return t_payment_days_remaining;
    }

    /**
     * Hides the view before setting its text, so the text appears only if other code makes the
     * view visible again.
     */
    public void set_payment_days_remaining(String t_payment_days_remainin)
    {
        this.t_payment_days_remaining.setVisibility(View.GONE);
        this.t_payment_days_remaining.setText(t_payment_days_remainin);
    }

    Button b_enroll;

    public Button getB_enroll()
    {
        return b_enroll;
    }

    public void set_enroll_button_text(String b_enrol)
    {
        this.b_enroll.setText(b_enrol);
    }

    public void set_enroll_button_is_enabled(boolean isenabled)
    {
        this.b_enroll.setEnabled(isenabled);
    }

    TextView textview_subcategory;

    public TextView getTextview_subcategory()
    {
        return textview_subcategory;
    }

    public void set_subcategory_button_text(String tsubcat_)
    {
        this.textview_subcategory.setText(tsubcat_);
    }

    TextView tdurataion;

    public TextView getTdurataion()
    {
        return tdurataion;
    }

    public void set_exam_duration_text(String tdurataio)
    {
        this.tdurataion.setText(tdurataio);
    }

    private Context context;

    /**
     * Loads the animation from R.anim.shake on every call, using the Context given to the
     * constructor. The running-exam text setup calls this on each tick while the exam runs.
     */
    public void run_animation_exam_is_running_left_right_left_movement()
    {
        Animation animShake = AnimationUtils.loadAnimation(context, R.anim.shake);
        button_time_remaining_to_start_exam_or_is_exam_running_tap_to_start_the_exam.startAnimation(animShake);
    }

    /**
     * The views are stored exactly as given, with no null checks, so each setter assumes its view
     * was non-null here.
     */
    public ExamModuleUI(TextView texam_date, TextView texam_name, TextView b_time_status, TextView t_payment_days_remaining, Button b_enroll, TextView tsubcat_, TextView tdurataio, Context context)
    {
        this.texam_date = texam_date;
        this.texam_name = texam_name;
        this.button_time_remaining_to_start_exam_or_is_exam_running_tap_to_start_the_exam = b_time_status;
        this.t_payment_days_remaining = t_payment_days_remaining;
        this.b_enroll = b_enroll;
        this.textview_subcategory = tsubcat_;
        this.tdurataion = tdurataio;
        this.context = context;
    }
}
