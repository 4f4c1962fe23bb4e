/*
 * ButterKnife view binding for RegisterActivity. The constructor finds each required view under
 * the source root, assigns it to the activity's fields, and attaches debounced click listeners to
 * the registration-form, login-form and register buttons. unbind() nulls those fields, detaches
 * the listeners and clears its own references. It can run only once; a second call throws
 * IllegalStateException.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvarel.ghorebosheporikkha.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View bRegisterFormView;

    private View bLoginFormView;

    private View bRegisterView;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type; the description string names
        // the field in that error.
        target.ename = Utils.findRequiredViewAsType(source, R.id.name, "field 'ename'", EditText.class);
        target.euniversity = Utils.findRequiredViewAsType(source, R.id.university, "field 'euniversity'", EditText.class);
        target.edpt = Utils.findRequiredViewAsType(source, R.id.dpt, "field 'edpt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.registerformopen, "field 'bRegisterForm' and method 'openRegistration'");
        target.bRegisterForm = Utils.castView(view, R.id.registerformopen, "field 'bRegisterForm'", Button.class);
        bRegisterFormView = view;
        // Debounced, so a second click that arrives before the first has been handled is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openRegistration();
            }
        });
        view = Utils.findRequiredView(source, R.id.loginformopen, "field 'bLoginForm' and method 'openLoginForm'");
        target.bLoginForm = Utils.castView(view, R.id.loginformopen, "field 'bLoginForm'", Button.class);
        bLoginFormView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openLoginForm();
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "field 'bRegister' and method 'registeract'");
        target.bRegister = Utils.castView(view, R.id.register, "field 'bRegister'", Button.class);
        bRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registeract();
            }
        });
        // bLogin and bOvijog are only assigned; this binding attaches no listener to them.
        target.bLogin = Utils.findRequiredViewAsType(source, R.id.login, "field 'bLogin'", Button.class);
        target.bOvijog = Utils.findRequiredViewAsType(source, R.id.ovilogbutton, "field 'bOvijog'", Button.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a second unbind fail fast.
        this.target = null;

        target.ename = null;
        target.euniversity = null;
        target.edpt = null;
        target.bRegisterForm = null;
        target.bLoginForm = null;
        target.bRegister = null;
        target.bLogin = null;
        target.bOvijog = null;

        // Removing the listeners means the views no longer reference the activity through them.
        bRegisterFormView.setOnClickListener(null);
        bRegisterFormView = null;
        bLoginFormView.setOnClickListener(null);
        bLoginFormView = null;
        bRegisterView.setOnClickListener(null);
        bRegisterView = null;
    }
}
