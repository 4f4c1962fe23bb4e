/*
 * The application class. It sets up crash reporting, the Stetho debug bridge and the security
 * provider, and checks for TLS 1.2. ACRA is configured through the annotations: JSON reports with
 * the user comment, app and Android versions, phone model, custom data, stack trace and recent
 * logcat, sent by mail. onCreate stores the application context in a static field for
 * getAppContext.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

import android.content.Context;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;
import com.galvarel.ghorebosheporikkha.BuildConfig;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.annotation.AcraCore;
import org.acra.annotation.AcraMailSender;
import org.acra.data.StringFormat;

@AcraCore(
        buildConfigClass = BuildConfig.class,
        reportFormat = StringFormat.JSON,
        logcatArguments = {"-t", "200", "-v", "time"},
        reportContent = {
                ReportField.USER_COMMENT,
                ReportField.APP_VERSION_NAME,
                ReportField.APP_VERSION_CODE,
                ReportField.ANDROID_VERSION,
                ReportField.PHONE_MODEL,
                ReportField.CUSTOM_DATA,
                ReportField.STACK_TRACE,
                ReportField.LOGCAT}
)

@AcraMailSender(mailTo = "reports@mail.example")



public class MyApplication extends MultiDexApplication {

    // Set only at the end of onCreate, so getAppContext returns null before then.
    private static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // ACRA starts first, so that a crash later in start-up is reported too.
        ACRA.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();


        Stetho.initializeWithDefaults(this);

        try {
            // Google Play updates the security provider
            ProviderInstaller.installIfNeeded(getApplicationContext());

            // Throws NoSuchAlgorithmException if TLS 1.2 is not available; the catch below handles
            // it.
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            // The three nulls select the platform's default key managers, trust managers and
            // random source. Creating an engine then checks that the context is usable.
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();

        } catch (GooglePlayServicesRepairableException
                | GooglePlayServicesNotAvailableException
                | NoSuchAlgorithmException
                | KeyManagementException e) {
            // Any of these failures is logged and the user is warned, and start-up continues.
            e.printStackTrace();

            // Prompt the user to install/update/enable Google Play services.
            Toast.makeText(this,"Please Install Google Play Services",Toast.LENGTH_LONG).show();
        }

        // The application context, not the Application object, is stored, so it lives as long as
        // the process.
        MyApplication.context = getApplicationContext();
    }

    public static Context getAppContext() {
        return MyApplication.context;
    }

}
