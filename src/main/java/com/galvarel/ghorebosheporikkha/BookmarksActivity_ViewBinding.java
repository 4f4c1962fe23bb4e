/*
 * ButterKnife binding for BookmarksActivity: finds the home button in the view tree, forwards its
 * debounced clicks to go_home, and lets unbind detach the listener and drop both references.
 */
package com.galvarel.ghorebosheporikkha;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BookmarksActivity_ViewBinding implements Unbinder {
  private BookmarksActivity target;

  private View homeView;

  @UiThread
  public BookmarksActivity_ViewBinding(BookmarksActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookmarksActivity_ViewBinding(final BookmarksActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bhome_from_bookmarks, "method 'go_home'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.go_home();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookmarksActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    homeView.setOnClickListener(null);
    homeView = null;
  }
}
