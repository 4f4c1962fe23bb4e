/*
 * Shows or hides a group of views together. toggle looks only at layout_1: it reveals the group
 * when layout_1 is GONE and hides it otherwise. Revealing makes both layouts, sub_cat, bRoutine
 * and the optional result button visible, but still sets payment_status to GONE, so payment_status
 * is hidden in both states. The five-argument constructor leaves bExamResultShowing null, and both
 * methods then skip it.
 */
package com.galvarel.ghorebosheporikkha.Models;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewToggle {
    LinearLayout layout_1;
    LinearLayout layout_2;
    TextView sub_cat;
    TextView payment_status;
    Button bRoutine;
    Button bExamResultShowing;

    public ViewToggle(LinearLayout layout_1, LinearLayout layout_2, TextView sub_cat, TextView payment_status, Button bRoutine) {
        this.layout_1 = layout_1;
        this.layout_2 = layout_2;
        this.sub_cat = sub_cat;
        this.payment_status = payment_status;
        this.bRoutine = bRoutine;

    }

    public ViewToggle(LinearLayout layout_1, LinearLayout layout_2, TextView sub_cat, TextView payment_status, Button bRoutine,Button bresult) {
        this.layout_1 = layout_1;
        this.layout_2 = layout_2;
        this.sub_cat = sub_cat;
        this.payment_status = payment_status;
        this.bRoutine = bRoutine;
        bExamResultShowing=bresult;

    }



    public void toggle() {
        // INVISIBLE counts as shown here, so a layout_1 that is only INVISIBLE gets hidden rather
        // than revealed.
        if (layout_1.getVisibility() == View.GONE) {
            make_all_live_items_visible();
        } else {
            make_all_live_items_in_visible();
        }
    }

    public void make_all_live_items_visible() {
        layout_1.setVisibility(View.VISIBLE);
        layout_2.setVisibility(View.VISIBLE);
        sub_cat.setVisibility(View.VISIBLE);
        payment_status.setVisibility(View.GONE);
        bRoutine.setVisibility(View.VISIBLE);
        if (bExamResultShowing != null) {
            bExamResultShowing.setVisibility(View.VISIBLE);

        }
    }
    public void make_all_live_items_in_visible(){
        layout_1.setVisibility(View.GONE);
        layout_2.setVisibility(View.GONE);
        sub_cat.setVisibility(View.GONE);
        payment_status.setVisibility(View.GONE);
        bRoutine.setVisibility(View.GONE);
        if (bExamResultShowing != null) {
            bExamResultShowing.setVisibility(View.GONE);
        }
    }
}
