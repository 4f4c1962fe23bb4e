/*
 * Connects ResultActivity's annotated fields and click method to the views of its layout, and
 * ButterKnife.bind in onCreate does this through this class. The constructor finds the button and
 * the info text under a root view, stores them in the activity's fields and routes button clicks
 * to seeMyPersonalGivenAnswers. unbind undoes all of this and may be called only once.
 */
package com.galvarel.ghorebosheporikkha;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  private View button_for_given_answersView;

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.button_given_answers, "field 'button_for_given_answers' and method 'seeMyPersonalGivenAnswers'");
    target.button_for_given_answers = Utils.castView(view, R.id.button_given_answers, "field 'button_for_given_answers'", Button.class);
    button_for_given_answersView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap starts a single navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeMyPersonalGivenAnswers();
      }
    });
    target.txt_personal_info = Utils.findRequiredViewAsType(source, R.id.infoOfMe, "field 'txt_personal_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button_for_given_answers = null;
    target.txt_personal_info = null;

    // The listener refers to the activity, so it is removed to release that reference.
    button_for_given_answersView.setOnClickListener(null);
    button_for_given_answersView = null;
  }
}
