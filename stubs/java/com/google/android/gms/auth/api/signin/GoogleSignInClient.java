// Stand-in for Google Sign-In's GoogleSignInClient: starts a sign-in and signs out. The sign-in
// Intent is answered by the host with the extras listed in GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public Task<Void> signOut() {
        GoogleSignIn.setLastSignedInAccount(null);
        return Tasks.forResult(null);
    }
}
