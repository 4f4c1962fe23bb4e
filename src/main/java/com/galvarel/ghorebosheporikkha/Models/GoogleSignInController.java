/*
 * Runs Google sign-in for an activity, then asks the server whether that Google account already
 * belongs to a user. signIn signs out first and then starts the sign-in intent. The caller must
 * pass the matching activity result to signInResult, which stores the account in googleUserInfo
 * and, 100 ms later, looks its id up on the server. A successful lookup makes a RegisterActivity
 * log in, and a 401 with status no_user_found_with_requested_google_id makes it sign up instead; a
 * transport failure signs out and restarts sign-in. saveGoogleInfoOntheServerAndLogin posts the
 * account details under the stored bearer token, then schedules the same login.
 */
package com.galvarel.ghorebosheporikkha.Models;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.galvarel.ghorebosheporikkha.network.ApiCustomError;
import com.galvarel.ghorebosheporikkha.network.ErrorUtils;
import com.galvarel.ghorebosheporikkha.network.RetrofitBuilder;
import com.galvarel.ghorebosheporikkha.network.TokenResponse;
import com.galvarel.ghorebosheporikkha.shared.Utility;
import com.galvarel.ghorebosheporikkha.ui.login.RegisterActivity;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoogleSignInController {
    /**
     * Request code given to startActivityForResult; the hosting activity must match the returned
     * code against it before calling signInResult.
     */
    public int RC_SIGN_IN=0;
    GoogleSignInClient googleSignInClient;
    /**
     * Null until a sign-in result succeeds; getUserWithGoogleIdAndPerformLogin reads its id, so it
     * must not run before that.
     */
    public GoogleUserInfo googleUserInfo;
    Context context;
    /**
     * May be null, in which case setPersonPhoto loads nothing.
     */
    ImageView img_person;

    /**
     * Builds the Google client at once, so every later method can use googleSignInClient; several
     * methods also cast context to an activity type, so context should be an AppCompatActivity.
     */
    public GoogleSignInController(Context context, ImageView img_person) {
        this.context = context;
        this.img_person = img_person;
        initializeGoogleSignInOption();
    }
    private void initializeGoogleSignInOption() {
        // Adds the email scope to the default profile scopes, so account.getEmail() is filled for
        // googleUserInfo and the save call.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleSignInClient= GoogleSignIn.getClient(context,gso);
    }

    /**
     * Drops the cached Google account, then launches the sign-in screen; the outcome comes back
     * through the activity result tagged with RC_SIGN_IN.
     */
    public void signIn(Activity activity){
        googleLogout();
        activity.startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }
    /**
     * Expects the data intent of the RC_SIGN_IN result; the task built from it is already
     * complete, so handleSignInResult can read it at once.
     */
    public void signInResult(Intent data) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        handleSignInResult(task);
    }
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // A failed sign-in is rethrown here as ApiException, and the catch turns it into a
            // toast with the status code; no server call is made then.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            System.out.println("sign in successfully "+account.getDisplayName()+ "  id "+account.getId()+" email "+account.getEmail());
            // Must come before the delayed lookup, which reads googleUserInfo.
            saveGoogleUserInfoInLocalObjectForReuse(account);
            // Signed in successfully, look up the user on the server.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 100 ms later on the looper of the thread that handled the result.
                    getUserWithGoogleIdAndPerformLogin();
                }
            },100);


        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w("sign in ", "sign in:failed code=" + e.getStatusCode());
            Toast.makeText(context,"Sign in error code "+e.getStatusCode(),Toast.LENGTH_LONG).show();
        }
    }
    public void getUserWithGoogleIdAndPerformLogin(){
        // The lookup is keyed by the stored Google id; its reply arrives asynchronously in the
        // callback below.
        Call<TokenResponse> call=Utility.initializeApiClient().getUserWithGoogleId(googleUserInfo.getGoogle_id());
        enqueInBackgroundForResultForFindingUserWithGoogleId(call);
    }
    public void enqueInBackgroundForResultForFindingUserWithGoogleId(Call<TokenResponse> call){
        // Three outcomes: a 2xx reply leads to login, any other HTTP status is checked for the
        // not-found case, and a transport failure restarts sign-in.
        call.enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                System.out.println("radio response is: " + response);

                if(response.isSuccessful()){
                    user_found_for_google_id(response.body());

                }else{
                    check_for_error_if_user_not_found_with_google_id(response);
                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                some_error_occured(t);
            }
        });
    }
    private void user_found_for_google_id(TokenResponse body) {
        System.out.println("google sign in user name "+body);
        // Login is handed to RegisterActivity; for any other context nothing further happens.
        splitDeviceIdIntoOriginalSimAndDeviceIdCallLoginInRegisterActivityAterDelay(body);

    }
    private void check_for_error_if_user_not_found_with_google_id(Response<TokenResponse> response) {
        System.out.println("google sign in user not found error "+response.code()+" "+response.body());
        // Turns the error body into ApiCustomError so its status string can tell "no such user"
        // apart from other failures.
        ApiCustomError apiCustomError = ErrorUtils.parseError(new RetrofitBuilder(),response,response.code());
        System.out.println("google sign in user not found error "+response.code()+" "+response.body()+apiCustomError.getMessage()+apiCustomError.getName());
        // Only a 401 whose status equals no_user_found_with_requested_google_id counts as a new
        // user, and the null check keeps a body without a status from throwing. Example: a 401
        // with that status goes to signup, while a 401 with any other status, or a 500, shows the
        // connection toasts.
        if(response.code()==HttpURLConnection.HTTP_UNAUTHORIZED && apiCustomError.getStatus()!=null && apiCustomError.getStatus().equals("no_user_found_with_requested_google_id")){
            userNotFoundWithGoogleId();
        }else {
            // Two long toasts queue one after the other, so the message stays up for about twice
            // as long.
            Toast.makeText(context,"Cannot Connect to the server, please try again later "+apiCustomError.getMessage(),Toast.LENGTH_LONG).show();
            Toast.makeText(context,"Cannot Connect to the server, please try again later"+apiCustomError.getMessage(),Toast.LENGTH_LONG).show();

        }

    }
    public void saveGoogleUserInfoInLocalObjectForReuse(GoogleSignInAccount account){
        // String.valueOf turns a missing photo URL into the text "null" rather than a null
        // reference.
        googleUserInfo=new GoogleUserInfo(account.getId(),account.getDisplayName(),account.getEmail(),String.valueOf(account.getPhotoUrl()));
    }
    public void showToastOnUIThread(String msg){
        // Posting to the main looper lets callers on any thread use this; the five identical
        // toasts queue back to back.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
                Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
                Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
                Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
                Toast.makeText(context,msg,Toast.LENGTH_LONG).show();

            }
        });

    }
    private void some_error_occured(Throwable t) {
        // After a transport failure it signs out and starts sign-in again; the cast needs context
        // to be an AppCompatActivity.
        showToastMultipleTimesWithMessage("Error On server call ");
        googleLogout();
        signIn((AppCompatActivity)context);

    }
    /**
     * Runs on the caller's thread, unlike showToastOnUIThread; the three copies queue back to
     * back.
     */
    public void showToastMultipleTimesWithMessage(String msg){
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
    }
    /**
     * Schedules RegisterActivity's login when the context is one, and otherwise does nothing.
     */
    public void splitDeviceIdIntoOriginalSimAndDeviceIdCallLoginInRegisterActivityAterDelay(TokenResponse body){
        if(checkIfContextIsFromRegisterActivity()){
            callLoginInRegisterActivityAfterWaitingAMoment(body);
        }


    }
    public  void callLoginInRegisterActivityAfterWaitingAMoment(TokenResponse body){
        // The 100 ms delay posts login to the calling thread's looper instead of calling it
        // inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((RegisterActivity)context).login();
            }
        },100);

    }
    /**
     * Reached only for the specific 401 not-found status; it starts signup on a RegisterActivity
     * and does nothing otherwise.
     */
    public void userNotFoundWithGoogleId(){
        if(checkIfContextIsFromRegisterActivity()){
            waitForAMomentAndPerformSignup();
        }


    }
    public boolean checkIfContextIsFromRegisterActivity(){
         // Every cast to RegisterActivity in this class is guarded by this check.
         return context instanceof RegisterActivity;

    }
    public void waitForAMomentAndPerformSignup(){
        // Same 100 ms deferral as the login path, here for signup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((RegisterActivity)context).signupAndlogin();

            }
        },100);
    }
    /**
     * Needs a signed-in Google account, since getLastSignedInAccount returns null when there is
     * none, and a token already held by the token manager for the Bearer header.
     */
    public void saveGoogleInfoOntheServerAndLogin(){
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        String token=Utility.getTokenManager((AppCompatActivity) context).getToken();
        // Sends the email, display name, Google id and photo URL as text; a missing photo is sent
        // as "null".
        Call<TokenResponse> call=Utility.initializeApiClient().saveGoogleDetailsForUser("Bearer "+token,account.getEmail(),account.getDisplayName(),account.getId(),String.valueOf(account.getPhotoUrl()));
        enqueInBackgroundForResultOfSavingUser(call);
    }
    public void enqueInBackgroundForResultOfSavingUser(Call<TokenResponse> call){
        // A 2xx reply continues to login, another status only shows toasts, and a transport
        // failure restarts sign-in.
        call.enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                System.out.println("radio response is: " + response);
                if(response.isSuccessful()){
                    google_info_saved(response.body());
                }else{
                    check_for_info_NOT_saved(response);
                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                some_error_occured(t);

            }
        });
    }
    private void google_info_saved(TokenResponse body) {
        System.out.println("sign in info saved");
        // Clears RegisterActivity's shouldSaveGoogleUserInfo flag before login is scheduled the
        // same way as for a found user.
        if(checkIfContextIsFromRegisterActivity()) {
            ((RegisterActivity) context).shouldSaveGoogleUserInfo = false;
        }
        splitDeviceIdIntoOriginalSimAndDeviceIdCallLoginInRegisterActivityAterDelay(body);

    }
    private void check_for_info_NOT_saved(Response<TokenResponse> response) {
        System.out.println("sign in info NOT saved");
        // Unlike a transport failure, a rejected save only shows toasts and does not restart
        // sign-in.
        showToastMultipleTimesWithMessage("Error On server call ");

    }
    public void googleLogout(){
        // The returned Task is not awaited; the call only starts the sign-out.
        googleSignInClient.signOut();
    }
    public void setPersonPhoto(){
        // Loads the photo only when an account and img_person both exist; the URL is passed as
        // text.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if(account != null){
            System.out.println("photo test img person"+img_person);
            if(img_person!=null){
                Glide.with(context)
                        .load(String.valueOf(account.getPhotoUrl()))
                        .into(img_person);

            }
        }else{
            System.out.println("photo test no account found "+img_person);
        }
    }
}
