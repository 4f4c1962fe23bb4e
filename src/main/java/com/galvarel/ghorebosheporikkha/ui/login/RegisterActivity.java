/*
 * Drives sign-up and login for a student identified by a Google account. onCreate binds the views,
 * builds the REST service and token store, and 100 ms later starts Google sign-in through
 * GoogleSignInController; the sign-in result comes back through onActivityResult. login() sends
 * the Google id, stores the returned token and user details, then after 1.5 s either has the
 * controller save Google info on the server or opens MainActivity. singnupstudent() posts the form
 * fields with the Google account fields and, on success, hands control back to the controller.
 * Both modes share one screen, and hideall() resets visibility before each mode shows its own
 * views.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvarel.ghorebosheporikkha.MainActivity;
import com.galvarel.ghorebosheporikkha.Models.GoogleSignInController;
import com.galvarel.ghorebosheporikkha.Models.InternetConnectivityChecker;
import com.galvarel.ghorebosheporikkha.Models.InternetConnectivityInterface;
import com.galvarel.ghorebosheporikkha.R;
import com.galvarel.ghorebosheporikkha.network.ApiCustomError;
import com.galvarel.ghorebosheporikkha.network.ApiService;
import com.galvarel.ghorebosheporikkha.network.ErrorUtils;
import com.galvarel.ghorebosheporikkha.network.RetrofitBuilder;
import com.galvarel.ghorebosheporikkha.network.TokenManager;
import com.galvarel.ghorebosheporikkha.network.TokenResponse;
import com.galvarel.ghorebosheporikkha.shared.Utility;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends AppCompatActivity {
    /**
     * Set true in this class only by saveGoogleInfoAndLogin and reset in onCreate; after a
     * successful login response, login() reads it to choose between saving Google info on the
     * server and opening MainActivity.
     */
    public boolean shouldSaveGoogleUserInfo = false;
    @BindView(R.id.name)
    EditText ename;
    /**
     * Only appended to, by signupAndlogin.
     */
    public String str_to_return_via_maill;
    public String str_log;
    boolean isMessageShownAboutLogin = false;
    GoogleSignInController googleSignInController;
    @BindView(R.id.university)
    EditText euniversity;
    @BindView(R.id.dpt)
    EditText edpt;
    @BindView(R.id.registerformopen)
    Button bRegisterForm;
    @BindView(R.id.loginformopen)
    Button bLoginForm;
    @BindView(R.id.register)
    Button bRegister;
    @BindView(R.id.login)
    Button bLogin;
    @BindView(R.id.ovilogbutton)
    Button bOvijog;
    private static final String TAG = "Registration Activity";
    private ApiService service;
    Call<String> callSignup;
    /**
     * One progress dialog shared by login and sign-up: login() dismisses any earlier one before
     * showing its own, and the delayed runnables dismiss whichever dialog the field holds when
     * they fire.
     */
    private ProgressDialog pd;
    boolean isSignupCall = false;
    TokenManager tokenManager;
    Call<TokenResponse> call;
    /**
     * Created by setTitleMessageAndEdittextToAlertDialog and read by
     * checkForMobileNumberValidityInInput, so the dialog must be built before the check runs.
     */
    EditText input;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    public static int MY_PERMISSIONS_REQUEST_PHONE_STATE = 1;


    public void actionbarsetup() {
        Utility.actionbarsetup(this, "রেজিস্ট্রেশন/লগইন");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Publishes this activity as Utility's static context.
        Utility.context = this;
        // Must run before any @BindView field is used; it fills those fields through
        // RegisterActivity_ViewBinding and wires the three click handlers.
        ButterKnife.bind(this);
        // service and tokenManager must exist before login or singnupstudent runs.
        initializeRESTAPI();
        actionbarsetup();
        shouldSaveGoogleUserInfo = false;

        // Posted with a 100 ms delay on this thread's looper, so sign-in starts only after
        // onCreate has returned.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                googleSignIn();


            }
        }, 100);

        new InternetConnectivityChecker(this, new InternetConnectivityInterface() {
            @Override
            public void noConnection() {

            }
        });


    }

    private void googleSignIn() {
        System.out.println("sign in started ");


        // A fresh controller is made on each call, replacing any earlier one together with its
        // googleUserInfo.
        googleSignInController = new GoogleSignInController(this, null);
        googleSignInController.signIn(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results whose request code equals the controller's RC_SIGN_IN are forwarded; the
        // controller already exists by then because googleSignIn created it before launching
        // sign-in.
        if (requestCode == googleSignInController.RC_SIGN_IN) {
            googleSignInController.signInResult(data);

        }
    }

    public void testCall() {
        System.out.println("sign in test working");

    }

    /**
     * Fills the builder with a title, a prompt and a full-size EditText kept in input; it builds
     * the dialog but does not show it.
     */
    public void setTitleMessageAndEdittextToAlertDialog(AlertDialog.Builder alertDialog) {
        alertDialog.setTitle("মোবাইল নাম্বার চেকিং");
        alertDialog.setMessage("মোবাইল নাম্বার দিন 01..");

        input = new EditText(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        alertDialog.setView(input);
    }

    /**
     * Compares the server's phone with the typed text by exact string equality, so any extra space
     * or prefix counts as a mismatch. On a match with a Google id already linked, the user is
     * shown that account and sign-in restarts; on a match with no linked id, the current Google
     * account is attached and login continues.
     */
    public void checkForMobileNumberValidityInInput(TokenResponse response) {
        System.out.println("xxxx " + input.getText().toString());
        if (response.phone.equals(input.getText().toString())) {
            if (isUserAlreadyHaveAGoogleId(response))
            {
                showHintsAndTryToLoginWithAppropriateEmail(response);


            } else
            {
                saveGoogleInfoAndLogin(response);

            }
        } else {
            Toast.makeText(getApplicationContext(), "মোবাইল নং ভুল হয়েছে...", Toast.LENGTH_LONG).show();
            Toast.makeText(getApplicationContext(), "মোবাইল নং ভুল হয়েছে...", Toast.LENGTH_LONG).show();
        }
    }

    private void saveGoogleInfoAndLogin(TokenResponse response) {
        // Must be set before the controller continues, so that login() later takes the
        // save-on-server branch.
        shouldSaveGoogleUserInfo = true;
        googleSignInController.splitDeviceIdIntoOriginalSimAndDeviceIdCallLoginInRegisterActivityAterDelay(response);

    }

    private void showHintsAndTryToLoginWithAppropriateEmail(TokenResponse response) {

        showUserNameAndEmail(response);
        askForEmailAndTryToLoginAgain();
    }

    /**
     * The same long toast is queued three times, so the message stays on screen for about three
     * toast lengths.
     */
    private void showUserNameAndEmail(TokenResponse response) {
        String msg = "আপনার Already একটা Google Account Register করা আছে, নাম: " + response.google_display_name + " Email: " + response.google_email + ", সেটি দিয়ে দয়া করে লগইন করুন";
        Toast.makeText(this,
                msg, Toast.LENGTH_LONG).show();
        Toast.makeText(this,
                msg, Toast.LENGTH_LONG).show();
        Toast.makeText(this,
                msg, Toast.LENGTH_LONG).show();
    }

    private void askForEmailAndTryToLoginAgain() {


        // Logs out of the current Google session before signIn starts a new attempt.
        googleSignInController.googleLogout();
        googleSignInController.signIn(this);
    }



    /**
     * True for any non-null google_id, including an empty string.
     */
    boolean isUserAlreadyHaveAGoogleId(TokenResponse response) {
        if (response.google_id != null)
            return true;
        else
            return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // doToast has an empty body, so this shows nothing.
        doToast("Start...");
        // Reset on every start, including each return to this screen.
        isMessageShownAboutLogin = false;


    }

    /**
     * Always returns true.
     */
    public boolean checkFormValidityLogin() {
        return true;

    }

    /**
     * Reached once the phone-state permission is granted: it shows the registration form and
     * appends a note to str_to_return_via_maill.
     */
    public void signupAndlogin() {




        openRegistration();
        this.str_to_return_via_maill = this.str_to_return_via_maill + "\n permission given";


    }


    public void initializeRESTAPI() {
        service = RetrofitBuilder.createService(ApiService.class);

        // Token and user details are kept in the private "prefs" SharedPreferences file.
        tokenManager = TokenManager.getInstance(getSharedPreferences("prefs", MODE_PRIVATE));

    }




    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the phone-state request code is handled; results for any other code are ignored.
        if (requestCode == MY_PERMISSIONS_REQUEST_PHONE_STATE) {

            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(getApplicationContext(), "পারমিশন দেয়ার জন্য ধন্যবাদ",
                        Toast.LENGTH_SHORT).show();
                // Granted: go on to the registration form.
                signupAndlogin();


            } else {

                Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();

                // Denied, or cancelled with empty result arrays: the activity closes.
                finish();




            }
        }
    }



    /**
     * Sends the Google id held by googleSignInController, so Google sign-in must have finished
     * first. The login button stays disabled while the call is pending and is re-enabled only on
     * the error and failure paths. The result arrives asynchronously, so the return value is
     * always false.
     */
    public boolean login() {

        System.out.println("login test login calling");
        bLogin.setEnabled(false);
        // Dismissing first keeps only one dialog on screen, which matters when the 503 retry calls
        // login() again.
        if (pd != null) pd.dismiss();

        pd = ProgressDialog.show(this, null, "লগইন হচ্ছে");
        pd.setCanceledOnTouchOutside(true);

        // Replaces the call field on each attempt.
        call = service.login(googleSignInController.googleUserInfo.getGoogle_id());

        call.enqueue(new Callback<TokenResponse>() {

            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {

                Log.w(TAG, "login test onResponse: " + response);

                if (response.isSuccessful()) {
                    System.out.println("xxxx success " + call.toString() + String.valueOf(response.body()));

                    // The token comes from the body's success part and is stored before the user
                    // details and before either delayed step.
                    tokenManager.saveToken(response.body().getSuccess().getToken());
                    pd.setMessage("লগিন সফল, নাম: " + response.body().getName() +
                            ", রোল: " + response.body().getRoll_number() + ", বিশ্ববিদ্যালয়/ কলেজ: " + response.body().getUniversity() + "ডিপার্টমেন্ট " + response.body().getDpt());

                    System.out.println("name problem name is " + response.body().getName());

                    tokenManager.saveUserDetails(response.body());

                    // The 1500 ms delay keeps the success message in pd readable before the next
                    // step runs.
                    if (shouldSaveGoogleUserInfo) {

                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                googleSignInController.saveGoogleInfoOntheServerAndLogin();

                            }
                        }, 1500);

                    } else {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                moveToMainActivity();

                            }
                        }, 1500);

                    }


                    System.out.println("xxxx ok " + response + " " + String.valueOf(response.body()));


                } else {

                    bLogin.setEnabled(true);

                    Log.d("xxxx Login_call", response.code() + "");

                    ApiCustomError error;

                    // The error body is parsed into ApiCustomError, and its status picks the
                    // message: "wrong_pin", "user_not_found" (which also switches to the
                    // registration form), or a null status, which means the server is down. Any
                    // other status leaves pd's message unchanged.
                    error = ErrorUtils.parseError(new RetrofitBuilder(), response, response.code());

                    Log.d("xxxx Login_call_error", error.toString() + " " + error.getStatus());
                    if (error.getStatus() != null) {
                        if (error.getStatus().equals("wrong_pin")) {
                            pd.setMessage("সরি, আপনার পিন ভুল হয়েছে ");

                        } else if (error.getStatus().equals("user_not_found")) {
                            pd.setMessage("একাউন্ট খোলা নেই");
                            openRegistration();
                        }
                    } else if (error.getStatus() == null) pd.setMessage("Sorry, Server down");

                    // Service unavailable: retry the login later
                    if (response.code() == 503) {
                        // Repeats the whole login after 9 s. Each retry runs this check again, so
                        // a server that keeps answering 503 is retried every 9 s.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                login();

                            }
                        }, 9000);

                    }

                    // Runs 5 s after every unsuccessful response, whether or not a retry is
                    // scheduled.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            pd.dismiss();

                        }
                    }, 5000);


                    System.out.println("xxxx fail " + response.errorBody());


                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                Log.w(TAG, "xxxx onFailure: " + t.getMessage());

                bLogin.setEnabled(true);

                // A network-level failure goes to the shared error handler with pd.
                ErrorUtils.failureErrorHandle(pd, t);
                // Then opens an email draft holding the failure message and stack trace.
                doEmail(t.getMessage() + Arrays.toString(t.getStackTrace()));
            }
        });



        return false;

    }

    public void moveToMainActivity() {

        pd.dismiss();
        Intent i = new Intent(RegisterActivity.this, MainActivity.class);

        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
        // above it, this one included, are removed and that instance comes forward instead of a
        // new copy being stacked.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(i);


    }

    public void doToast(String msg) {
    }

    /**
     * Builds a mailto: ACTION_SENDTO draft with a fixed recipient and subject and appends msg
     * after the complaint prompt. If no app can handle the intent, resolveActivity returns null
     * and nothing is started.
     */
    public void doEmail(String msg) {
        Intent email_Intent = new Intent(Intent.ACTION_SENDTO);
        email_Intent.setData(Uri.parse("mailto:"));
        email_Intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        email_Intent.putExtra(Intent.EXTRA_SUBJECT, "Exam App Login Registration Problem");
        email_Intent.putExtra(Intent.EXTRA_TEXT, "Please write your complain here:এখানে আপনার অভিযোগ লিখুন, \n\n\n " + "নীচের লাইন গুলো কাটবেন না " + msg);

        if (email_Intent.resolveActivity(getPackageManager()) != null) {
            startActivity(email_Intent);

        }
    }

    /**
     * Hides every form field and button except bOvijog, so each mode then shows only the views it
     * needs.
     */
    public void hideall() {

        ename.setVisibility(View.GONE);
        euniversity.setVisibility(View.GONE);
        edpt.setVisibility(View.GONE);

        bRegisterForm.setVisibility(View.GONE);
        bLoginForm.setVisibility(View.GONE);

        bRegister.setVisibility(View.GONE);
        bLogin.setVisibility(View.GONE);


    }

    @OnClick(R.id.registerformopen)
    public void openRegistration() {
        hideall();

        ename.setVisibility(View.VISIBLE);
        euniversity.setVisibility(View.VISIBLE);
        edpt.setVisibility(View.VISIBLE);
        bRegister.setVisibility(View.VISIBLE);



    }

    @OnClick(R.id.loginformopen)
    public void openLoginForm() {
        hideall();
        bLogin.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.register)
    public void registeract() {
        // Sign-up is sent only when every field passes validation.
        boolean isvalid = checkFormValidityBeforeRegister();
        if (isvalid)
            singnupstudent();

    }

    /**
     * Checks fields from bottom to top: department, university, then name. Every failing field
     * shows its error, and the last one checked keeps focus. Minimum lengths are department 1,
     * university 2 and name 2; for example, a name of "A" fails and "Al" passes.
     */
    public boolean checkFormValidityBeforeRegister() {
        boolean iscontunie = true;
        if (edpt.getText().toString().length() < 1) {
            edpt.setError("ডিপার্টমেন্ট এর নাম দিন");
            edpt.requestFocus();


            iscontunie = false;
        }

        if (euniversity.getText().toString().length() < 2) {
            euniversity.setError("উনিভার্সিটি বা কলেজের নাম দিন");
            euniversity.requestFocus();


            iscontunie = false;
        }

        if (ename.getText().toString().length() < 2) {
            ename.setError("আপনার নাম দিন");
            ename.requestFocus();

            iscontunie = false;
        }
        return iscontunie;
    }

    /**
     * Requires a finished Google sign-in. Name, university and department come from the form and
     * everything else from googleSignInController.googleUserInfo; the Google email fills three
     * argument positions.
     */
    public void singnupstudent() {
        pd = ProgressDialog.show(RegisterActivity.this, null, "রেজিস্ট্রেশন সম্পন্ন হচ্ছে, একটু অপেক্ষা করুন");
        pd.setCanceledOnTouchOutside(true);

        System.out.println("xxxx registration api call ");


        System.out.println("sign in info " + googleSignInController.googleUserInfo.getGoogle_email());
        callSignup = service.studentsignup(ename.getText().toString(), googleSignInController.googleUserInfo.getGoogle_email(), googleSignInController.googleUserInfo.getGoogle_email(), "9354887", "9354887", euniversity.getText().toString(), edpt.getText().toString(), googleSignInController.googleUserInfo.getGoogle_id(), googleSignInController.googleUserInfo.getGoogle_email(), googleSignInController.googleUserInfo.getGoogle_display_name(), googleSignInController.googleUserInfo.getGoogle_img());

        callSignup.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                Log.w(TAG, "On Register Response: " + response);

                if (response.isSuccessful()) {
                    Log.w(TAG, "registration onResponse: " + response.body());
                    System.out.println("xxxx success " + response.body());
                    pd.setMessage("রেজিস্ট্রেশন সম্পন্ন হলো, লগইন হচ্ছে");
                    // On success the screen switches to login mode and the controller takes over,
                    // using the new user's Google id.
                    openLoginForm();

                    googleSignInController.getUserWithGoogleIdAndPerformLogin();


                } else {
                    Log.d("Login_call", response.code() + "");

                    ApiCustomError error;

                    error = ErrorUtils.parseError(new RetrofitBuilder(), response, response.code());

                    Log.d("Login_call_error", error.toString() + " " + error.getStatus() + " " + error.getId() + " " + error.getName());

                    System.out.println("xxxx fail " + response.errorBody());

                    // "phone_duplicate" means an account already exists; its name and id are shown
                    // and the login form is opened. Any other error opens an email draft with the
                    // error details.
                    if (error.getStatus() != null && error.getStatus().equals("phone_duplicate")) {

                        pd.setMessage("আপনার ডিভাইস এ অলরেডি একটা একাউন্ট খোলা আছে, নাম " + error.getName() + " রোল নম্বর " + error.getId());
                        openLoginForm();
                    } else {
                        doEmail(error.toString() + " " + error.getStatus() + " " + error.getId() + " " + error.getName());
                    }

                }
                // Dismisses the dialog 5 s after any server response, successful or not.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        pd.dismiss();

                    }
                }, 5000);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.w(TAG, "onFailure: " + t.getMessage());
                ErrorUtils.failureErrorHandle(pd, t);
                doEmail(t.getMessage() + Arrays.toString(t.getStackTrace()));
            }
        });


    }


    /**
     * Reports every key as unhandled and never calls super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        event.getKeyCode();

        return false;
    }




}
