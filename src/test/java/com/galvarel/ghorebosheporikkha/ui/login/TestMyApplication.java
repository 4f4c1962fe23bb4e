package com.galvarel.ghorebosheporikkha.ui.login;

import android.content.Context;

import com.galvarel.ghorebosheporikkha.TestHost;
import com.galvarel.ghorebosheporikkha.network.TokenManager;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Robolectric creates this (Test + the manifest's application name) for each test: a new process,
 * as on a phone. It gives Android's default uncaught-exception handler, which a plain JVM lacks
 * and ACRA needs, and clears what a process would not keep: the token store's instance and
 * ButterKnife's click gate, whose re-enabling post the previous test's main looper dropped.
 */
public class TestMyApplication extends MyApplication {
    @Override
    protected void attachBaseContext(Context base) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        }
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        TokenManager.INSTANCE = null;
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        TestHost.localImages(this);
        super.onCreate();
    }
}
