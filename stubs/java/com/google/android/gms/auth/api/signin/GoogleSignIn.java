/*
 * Stand-in for Google Sign-In's GoogleSignIn: the entry point of the Google sign-in service.
 *
 * There is no account chooser here. The Intent from GoogleSignInClient.getSignInIntent() is
 * answered by whoever plays the host (the start example or a test): it returns the activity
 * result with these String extras, which getSignedInAccountFromIntent turns into the account:
 *   "id"          (EXTRA_ID)            the Google account id; without it the sign-in counts as
 *                                       cancelled
 *   "displayName" (EXTRA_DISPLAY_NAME)  the account's name
 *   "email"       (EXTRA_EMAIL)         the account's email address
 *   "photoUrl"    (EXTRA_PHOTO_URL)     the account's photo URL
 * A missing id gives a failed Task with ApiException status code 12501 (what Google Sign-In
 * reports when the user cancels, GoogleSignInStatusCodes.SIGN_IN_CANCELLED).
 * The last signed-in account is kept until GoogleSignInClient.signOut().
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PHOTO_URL = "photoUrl";

    private static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        String photoUrl = data.getStringExtra(EXTRA_PHOTO_URL);
        GoogleSignInAccount account = new GoogleSignInAccount(
                data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_DISPLAY_NAME),
                data.getStringExtra(EXTRA_EMAIL),
                photoUrl == null ? null : Uri.parse(photoUrl));
        setLastSignedInAccount(account);
        return Tasks.forResult(account);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        synchronized (GoogleSignIn.class) {
            return lastSignedInAccount;
        }
    }

    static void setLastSignedInAccount(GoogleSignInAccount account) {
        synchronized (GoogleSignIn.class) {
            lastSignedInAccount = account;
        }
    }
}
