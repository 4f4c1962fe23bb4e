/*
 * Connects ExamActivity's view fields to views in its layout and sends clicks on the two buttons
 * to the activity's gohome and submitMarks methods. The constructor does all the lookups and
 * attaches the listeners; unbind undoes them. The binding keeps the target and the two clickable
 * views so that unbind can detach the listeners later. Unbind works once: a second call throws
 * IllegalStateException.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvarel.ghorebosheporikkha.R;

public class ExamActivity_ViewBinding implements Unbinder {
  private ExamActivity target;

  private View bhomeView;

  private View bSubmitMarksView;

  public ExamActivity_ViewBinding(ExamActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field description appears in that error message.
    target.texamname = Utils.findRequiredViewAsType(source, R.id.exxxamname, "field 'texamname'", TextView.class);
    target.tcategory = Utils.findRequiredViewAsType(source, R.id.category, "field 'tcategory'", TextView.class);
    target.tsubcat = Utils.findRequiredViewAsType(source, R.id.sub_category, "field 'tsubcat'", TextView.class);
    target.tnegative = Utils.findRequiredViewAsType(source, R.id.negative, "field 'tnegative'", TextView.class);
    target.tduration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'tduration'", TextView.class);
    target.tfullMarks = Utils.findRequiredViewAsType(source, R.id.full_marks, "field 'tfullMarks'", TextView.class);
    target.lreport = Utils.findRequiredViewAsType(source, R.id.lreport, "field 'lreport'", LinearLayout.class);
    target.tcorrect = Utils.findRequiredViewAsType(source, R.id.tcorrect, "field 'tcorrect'", TextView.class);
    target.twrong = Utils.findRequiredViewAsType(source, R.id.twrong, "field 'twrong'", TextView.class);
    target.ttotal = Utils.findRequiredViewAsType(source, R.id.ttotal, "field 'ttotal'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bhome, "field 'bhome' and method 'gohome'");
    target.bhome = Utils.castView(view, R.id.bhome, "field 'bhome'", Button.class);
    bhomeView = view;
    // DebouncingOnClickListener merges rapid repeated clicks, so a quick double tap calls gohome
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gohome();
      }
    });
    view = Utils.findRequiredView(source, R.id.bsubmitMarks, "field 'bSubmitMarks' and method 'submitMarks'");
    target.bSubmitMarks = Utils.castView(view, R.id.bsubmitMarks, "field 'bSubmitMarks'", Button.class);
    bSubmitMarksView = view;
    // Same pattern as the home button: the field is cast and kept, and the click goes to
    // submitMarks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitMarks();
      }
    });
    target.nestedscroll = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ExamActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a later call fails the null check above and does not touch
    // the activity again.
    this.target = null;

    target.texamname = null;
    target.tcategory = null;
    target.tsubcat = null;
    target.tnegative = null;
    target.tduration = null;
    target.tfullMarks = null;
    target.lreport = null;
    target.tcorrect = null;
    target.twrong = null;
    target.ttotal = null;
    target.bhome = null;
    target.bSubmitMarks = null;
    target.nestedscroll = null;

    // Removing the anonymous listeners stops the views from holding the activity through them
    // after unbind.
    bhomeView.setOnClickListener(null);
    bhomeView = null;
    bSubmitMarksView.setOnClickListener(null);
    bSubmitMarksView = null;
  }
}
