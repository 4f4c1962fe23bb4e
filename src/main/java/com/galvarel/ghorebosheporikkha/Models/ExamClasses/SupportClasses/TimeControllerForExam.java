/*
 * Keeps a stepped clock for one exam and turns it into the status text shown on an ExamModuleUI.
 * Callers must first supply the exam with setExamAndExamDuration and the current time with
 * setCurrentTime; until both are set, every9SecRunner does nothing. Each tick advances the clock,
 * reparses the exam start, updates the running and ended flags and the remaining and elapsed
 * milliseconds, then splits those into day, hour, minute and second fields. It then picks one of
 * three text builders. The split fields are shared state, so the getters return the values from
 * the last tick.
 */
package com.galvarel.ghorebosheporikkha.Models.ExamClasses.SupportClasses;

import com.galvarel.ghorebosheporikkha.Models.Exam;
import com.galvarel.ghorebosheporikkha.network.TokenManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TimeControllerForExam
{
    /**
     * Milliseconds until the start (negative once the start has passed) and since the end
     * (negative before the end), both recomputed on each tick.
     */
    long timeremaining, timeAfterExam;
    public ExamModuleUI examModuleUI;
    long tlong_examstarttime, tlong_examendtime;
    int exam_attending_duration_in_minutes_after_exam_starts;
    /**
     * The plain fields hold the split of timeremaining and the up fields hold the split of
     * timeAfterExam; each keeps the sign of its source.
     */
    int seconds,minutes,hours,days,secondsup,minutesup,hoursup,daysup;
    boolean is_exam_running;

    public int getDays()
    {
        return days;
    }

    public void setDays(int days)
    {
        this.days = days;
    }


    public int getExamDurationInMinutes()
    {
       return this.exam_attending_duration_in_minutes_after_exam_starts;
    }

    public boolean is_exam_running()
    {
        return is_exam_running;
    }

    public void setIs_exam_running(boolean is_exam_running)
    {
        this.is_exam_running = is_exam_running;
    }

    boolean is_exam_ended;

    public TimeControllerForExam(ExamModuleUI examModuleUI,TokenManager tokenManager)
    {
        this.examModuleUI=examModuleUI;
        // The running window defaults to 60 minutes until setExamAndExamDuration replaces it, and
        // the tick step is 9000 ms.
        this.exam_attending_duration_in_minutes_after_exam_starts=60;
        this.tokenManager=tokenManager;
        this.delay=(int) TimeUnit.SECONDS.toMillis(9);

    }


///////////////////////////////////////////////////EXAM SETTER AND RUNNER//////////////////////////////////////////////////////////////
    public void setExamAndExamDuration(Exam exam,int examDurationinMinutes)
    {
        this.exam_attending_duration_in_minutes_after_exam_starts = examDurationinMinutes;
        this.exam=exam;
    }
    public void setCurrentTime(long timenow)
    {
        this.tlong_timenow=timenow;
        System.out.println("kkkk time now initialized "+tlong_timenow);
        // Any non-empty str_time unlocks every9SecRunner; its content is only checked for
        // emptiness.
        this.str_time="got time";
    }
    /**
     * Java integer division and % keep the sign, so negative input gives negative parts. For
     * example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, while -330000 ms gives 0
     * hours, -5 minutes and -30 seconds, which the running text negates back to 5 minutes 30
     * seconds.
     */
    public void calculateHoursMinutesSeconds(long timemili,long timeafterexam)
    {
        this.seconds = (int) (timemili / 1_000) % 60;
        this.minutes = (int) ((timemili / (1_000 * 60)) % 60);
        this.hours = (int) ((timemili / (1_000 * 60 * 60)) % 24);
        // Days are not reduced by a modulus, so they absorb every whole day above 24 hours.
        this.days=(int) ((timemili / (1_000 * 60 * 60 * 24)));


        this.secondsup = (int) (timeafterexam / 1_000) % 60;
        this.minutesup = (int) ((timeafterexam / (1_000 * 60)) % 60);
        this.hoursup = (int) ((timeafterexam / (1_000 * 60 * 60)) % 24);
        this.daysup=(int) ((timeafterexam / (1_000 * 60 * 60 * 24)));
    }
    /**
     * The steps run in this order because each flag compares the clock against the freshly parsed
     * start. A ParseException is printed and skips the remaining steps, leaving earlier values in
     * the fields for the text builder that runs next.
     */
    private void calculatetime()
    {
        try
        {
            calculate_ExamStart_and_end_Time(calculate_date_from_time_String(exam.getExam_time()));
            calculate_If_ExamIsRunning();
            calculate_If_ExamHasEnded();
            calculate_Time_remaining_and_Time_passed_AfterExam();
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
    }


    public String getGhonta(int hour)
    {
        //Sokal 9 ta
        String ghonta="";
        // Hours 5 to 11 get the morning label, 12 to 15 the noon label and 16 to 19 the evening
        // label; all others, including 0 to 4, get the night label.
        if(hour>4 && hour<12)
        {
            ghonta="সকাল";
        }
        else if(hour>=12 && hour<16)
        {
            ghonta="দুপুর";
        }
        else if(hour>=16 && hour<20)
        {
            ghonta="সন্ধ্যা";
        }
        else
        {
            ghonta="রাত";
        }
        // Converts to 12-hour style only above 12: hour 21 gives 9 with the night label, while
        // hour 12 stays 12 and hour 0 stays 0.
        return ghonta+" "+(hour>12?(hour-12):hour)+" টা";
    }

    /**
     * Returns a Bengali weekday label for the date as read in the device's default time zone. The
     * switch covers all seven Calendar weekday constants.
     */
    public static String getDayOfTheWeekFromDate(Date date)
    {
        String day="";
        Calendar calendar=Calendar.getInstance();
        calendar.setTime(date);
        switch (calendar.get(Calendar.DAY_OF_WEEK))
        {
            case Calendar.SUNDAY:
                day="রবি বার";
                break;
            case Calendar.MONDAY:
                day= "সোম বার";
                break;
            case Calendar.TUESDAY:
                day= "মঙ্গল বার";
                break;
            case Calendar.WEDNESDAY:
                day= "বুধ বার";
                break;
            case Calendar.THURSDAY:
                day= "বৃহস্পতি বার";
                break;
            case Calendar.FRIDAY:
                day= "শুক্র বার";
                break;
            case Calendar.SATURDAY:
                day = "শনি বার";
                break;
        }
        return day;
    }
    private long tlong_timenow;
    private Exam exam;
    private TokenManager tokenManager;
    private final int delay;
    private String str_time;

    public void every9SecRunner()
    {
        System.out.println("kkkk working time in time controller str time is "+tlong_timenow+" "+str_time+ " exam is "+exam);
        if (str_time != null && !str_time.isEmpty())
        {
            if(exam!=null)
            {
                // Advances the clock by delay plus 10 ms, which is 9010 ms per call, instead of
                // reading the system time. The shown countdown therefore follows real time only
                // when this is invoked about every nine seconds.
                this.tlong_timenow=this.tlong_timenow+(this.delay+10);
                calculatetime();
                calculatHourMinSecOfExam();
                System.out.println("kkkk working time handler "+tlong_timenow);
            }
        }
    }


    boolean isCurrentTime_is_greater_than_exam_start_time() throws ParseException
    {
        return tlong_timenow > calculate_date_from_time_String(exam.getExam_time()).getTime();
    }

    boolean isCurrent_Time_is_less_than_exam_end_time() throws ParseException
    {
        return tlong_timenow < ((calculate_date_from_time_String(exam.getExam_time()).getTime() + exam_attending_duration_in_minutes_after_exam_starts * 60L * 1000));
    }

    void calculate_If_ExamIsRunning() throws ParseException
    {
        // Both comparisons are strict, so the exam is not running at exactly the start and counts
        // as ended at exactly the start plus the attending duration. For example, a 10:00 start
        // with 60 minutes is running from 10:00:00.001 to 10:59:59.999.
        if(isCurrentTime_is_greater_than_exam_start_time() && isCurrent_Time_is_less_than_exam_end_time())
        {
            this.is_exam_running=true;
        }
        else
        {
            this.is_exam_running=false;
        }
    }
    void calculate_If_ExamHasEnded() throws ParseException
    {
        if(isCurrent_Time_is_less_than_exam_end_time())
        {
            this.is_exam_ended=false;
        }
        else
        {
            this.is_exam_ended=true;
        }
    }
    void calculate_Time_remaining_and_Time_passed_AfterExam() throws ParseException
    {
        this.timeremaining= calculate_date_from_time_String(exam.getExam_time()).getTime()-this.tlong_timenow;
        // Elapsed time since the end uses exam.getDuration(), while the running and ended flags
        // use the attending duration field, so the two windows match only when those minute counts
        // are equal.
        this.timeAfterExam= (this.tlong_timenow)-(calculate_date_from_time_String(exam.getExam_time()).getTime()+((exam.getDuration()* 60L * 1000)));
        System.out.println("kkkk time remaining "+(this.timeremaining)+" exam name "+exam.getName()+" time after exam "+timeAfterExam);
    }

    void calculate_ExamStart_and_end_Time(Date time)
    {
        this.tlong_examstarttime=time.getTime();
        // Stores the start and end in milliseconds; the end adds the attending duration, so 60
        // minutes adds 3600000 ms.
        this.tlong_examendtime=this.tlong_examstarttime+exam_attending_duration_in_minutes_after_exam_starts*60L * 1000;
    }

    Date calculate_date_from_time_String(String time) throws ParseException
    {
        // Expects the pattern yyyy-MM-dd HH:mm:ss with a 24-hour hour field, read in the device's
        // default time zone. A new formatter is built on each call.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
    }


///////////////////////////////////////////////////EXAM SETTER AND RUNNER//////////////////////////////////////////////////////////////







    private void calculatHourMinSecOfExam()
    {
        calculateHoursMinutesSeconds(timeremaining,timeAfterExam);

        // A remaining time of exactly 0 ms leaves the text unchanged for this tick. Otherwise a
        // running exam takes priority, then a positive remaining time selects the countdown, and
        // anything else selects the ended text.
        if(this.timeremaining!=0)
        {
            System.out.println("kkkk is exam running "+this.is_exam_running+ " "+exam.getName());
            if(is_exam_running)
            {
                exam_running_text_setup();
            }
            else
            {
                if(this.timeremaining>0)
                {
                    exam_will_start_text_setup();
                }
                else
                {
                    exam_ended_text_setup();
                }
            }
        }
    }


    void exam_running_text_setup()
    {
        examModuleUI.run_animation_exam_is_running_left_right_left_movement();

        // Hours, minutes and seconds are negative while the exam runs because timeremaining is
        // negative after the start, hence the negations. The first nonzero unit decides how much
        // detail to show.
        if((-getHours())>0)
        {
            //Tap here to take the exam, exam running: 5 hours 20 minutes 30 seconds passed
            examModuleUI.set_time_remaining_or_exceeded_button_text("পরীক্ষা দিতে এখানে চাপ দিন"+", "+"পরীক্ষা চলছে "+(-getHours())+" ঘণ্টা "+(-getMinutes())+" মিনিট "+(-getSeconds())+" সেকেন্ড পার হয়েছে");
        }
        else if((-getMinutes())>0)
        {
            examModuleUI.set_time_remaining_or_exceeded_button_text("পরীক্ষা দিতে এখানে চাপ দিন, "+"পরীক্ষা চলছে "+(-getMinutes())+" মিনিট "+(-getSeconds())+" সেকেন্ড পার হয়েছে");

        }
        else
        {
            examModuleUI.set_time_remaining_or_exceeded_button_text("পরীক্ষা দিতে এখানে চাপ দিন, "+"পরীক্ষা চলছে "+(-getSeconds())+" সেকেন্ড পার হয়েছে");
        }
    }
    /**
     * Shows the largest nonzero unit and every unit below it; days appear only when a day or more
     * remains.
     */
    void exam_will_start_text_setup()
    {
        //"Exam will start in 5 hours, 20 minutes, 30 seconds"
        if(getDays() > 0)
        {
            examModuleUI.set_time_remaining_or_exceeded_button_text("আর "+getDays()+" দিন "+getHours()+" ঘণ্টা "+getMinutes()+" মিনিট "+getSeconds()+" সেকেন্ড বাকী");
        }
        else if(getHours() > 0)
        {
            examModuleUI.set_time_remaining_or_exceeded_button_text("আর "+getHours()+" ঘণ্টা "+getMinutes()+" মিনিট "+getSeconds()+" সেকেন্ড বাকী");
        }
        else
        {
            if (getMinutes() > 0)
            {
                examModuleUI.set_time_remaining_or_exceeded_button_text("আর " + getMinutes() + " মিনিট " + getSeconds() + " সেকেন্ড বাকী");
            }
            else
            {
                examModuleUI.set_time_remaining_or_exceeded_button_text("আর " + getSeconds() +  " সেকেন্ড বাকী");
            }

        }
    }
    /**
     * Uses the up fields split from timeAfterExam. Below one hour it always shows minutes and
     * seconds, even when minutes are zero.
     */
    void exam_ended_text_setup()
    {
        System.out.println("kkkk exam ended, hours "+getHours()+" "+exam.getName()+ " minutes "+getMinutes());
        //Exam over, 1 day, 5 hours, 20 minutes, 30 seconds passed since its end
        if(daysup>0)
        {
            examModuleUI.set_time_remaining_or_exceeded_button_text("পরীক্ষা শেষ, "+daysup+" দিন "+getHoursup()+" ঘণ্টা "+getMinutesup()+" মিনিট "+getSecondsup()+" সেকেন্ড পার হয়েছে");
        }
        else if(getHoursup()>0)
        {
            examModuleUI.set_time_remaining_or_exceeded_button_text("পরীক্ষা শেষ, "+getHoursup()+" ঘণ্টা "+getMinutesup()+" মিনিট "+getSecondsup()+" সেকেন্ড পার হয়েছে");
        }
        else
        {
            examModuleUI.set_time_remaining_or_exceeded_button_text("পরীক্ষা শেষ, "+getMinutesup()+" মিনিট "+getSecondsup()+" সেকেন্ড পার হয়েছে");
        }
    }



    public int getSeconds()
    {
        return seconds;
    }

    public void setSeconds(int seconds)
    {
        this.seconds = seconds;
    }

    public int getMinutes()
    {
        return minutes;
    }

    public void setMinutes(int minutes)
    {
        this.minutes = minutes;
    }

    public int getHours()
    {
        return hours;
    }

    public void setHours(int hours)
    {
        this.hours = hours;
    }

    public int getSecondsup()
    {
        return secondsup;
    }

    public void setSecondsup(int secondsup)
    {
        this.secondsup = secondsup;
    }

    public int getMinutesup()
    {
        return minutesup;
    }

    public void setMinutesup(int minutesup)
    {
        this.minutesup = minutesup;
    }

    public int getHoursup()
    {
        return hoursup;
    }

    public void setHoursup(int hoursup)
    {
        this.hoursup = hoursup;
    }
}
