/*
 * Exercises network helpers under Robolectric. ErrorUtils.decrypt is checked against a payload
 * built here, and ErrorUtils.parseError against the test server's error reply.
 * InternetConnectivityChecker and NetworkUtil.isOnline are checked against the shadow connectivity
 * manager, and ErrorUtils.failureErrorHandle against a progress dialog. Time advances by idling
 * the shadow main looper, so periodic checks and delayed dismissal run without real waiting.
 */
package com.galvarel.ghorebosheporikkha.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.galvarel.ghorebosheporikkha.Models.InternetConnectivityChecker;
import com.galvarel.ghorebosheporikkha.TestHost;

import org.apache.commons.codec.binary.Hex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class HelperCallsTest {

    /**
     * Thirty-two ASCII characters give a 32-byte key, so AES runs as AES-256; the same bytes key
     * the HMAC, and decrypt receives this same array.
     */
    static final byte[] KEY = "0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.UTF_8);

    /** What the sender does: AES/CBC, then HMAC-SHA256 (hex) over the base64 IV text + base64 ciphertext text. */
    static String[] encrypt(String plain) throws Exception {
        // A 16-byte IV matches the AES block size that CBC needs; a fixed value keeps the output
        // repeatable.
        byte[] iv = "iv-for-the-test!".getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        String ivText = Base64.getEncoder().encodeToString(iv);
        String value = Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
        // The MAC is taken over the two base64 texts joined as a string, not over raw bytes, so
        // decrypt must hash that same text; the array holds IV text, ciphertext text and MAC, in
        // that order.
        return new String[]{ivText, value, Hex.encodeHexString(mac.doFinal((ivText + value).getBytes(StandardCharsets.UTF_8)))};
    }

    @Test
    public void decryptReturnsThePayloadOnlyUnderAGoodMac() throws Exception {
        // The plaintext is in PHP's serialized-string form, with 13 as the length of the quoted
        // text; decrypt must return only the text between the quotes.
        String[] p = encrypt("s:13:\"exam answers!\";");
        assertEquals("exam answers!", ErrorUtils.decrypt(KEY, p[0], p[1], p[2]));
        // Changes only the first hex digit of the MAC: a leading 0 becomes 1, and anything else
        // becomes 0. That alone must make decrypt return null.
        String tampered = (p[2].charAt(0) == '0' ? "1" : "0") + p[2].substring(1);
        assertNull(ErrorUtils.decrypt(KEY, p[0], p[1], tampered));
        // A payload with a valid MAC but no quoted string also yields null, so null covers both a
        // bad MAC and a plaintext that cannot be read.
        String[] unquoted = encrypt("no quote here");
        assertNull(ErrorUtils.decrypt(KEY, unquoted[0], unquoted[1], unquoted[2]));
    }

    @Test
    public void serverErrorBodyIsParsed() throws Exception {
        TestHost.startServer();
        // Logging in with an unknown id makes the server reply with an error body, which
        // parseError turns into a status and a message.
        Response<TokenResponse> response = RetrofitBuilder.createService(ApiService.class).login("t-helper-nobody").execute();
        ApiCustomError error = ErrorUtils.parseError(new RetrofitBuilder(), response, response.code());
        assertEquals("user_not_found", error.getStatus());
        assertEquals("No account found, please register.", error.getMessage());
    }

    @Test
    public void lostConnectionIsToldOnceAndIsOnlineFollowsTheNetwork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowConnectivityManager network = Shadows.shadowOf(
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
        // The counters are one-element arrays because the lambdas may only capture effectively
        // final locals.
        int[] told = {0};
        new InternetConnectivityChecker(activity, () -> told[0]++);
        // The second checker belongs to an activity that is destroyed later, which shows that its
        // checks end with that activity's lifecycle.
        ActivityController<Activity> closed = Robolectric.buildActivity(Activity.class).setup();
        int[] toldClosed = {0};
        new InternetConnectivityChecker(closed.get(), () -> toldClosed[0]++);

        // Each 11-second idle gives the checkers time to run under the network state set just
        // before.
        main.idleFor(Duration.ofSeconds(11));
        closed.pause().stop().destroy(); // closed while the network is up
        assertTrue(NetworkUtil.isOnline(activity));
        // The arguments are detailed state, network type, subtype, available flag and state: an
        // available Wi-Fi network that is still connecting.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        main.idleFor(Duration.ofSeconds(11));
        assertEquals(0, told[0]); // connecting still counts for the checker ...
        assertFalse(NetworkUtil.isOnline(activity)); // ... but is not online

        // With no active network at all, the next check must call the callback and show the toast.
        network.setActiveNetworkInfo(null);
        main.idleFor(Duration.ofSeconds(11));
        assertEquals(1, told[0]);
        assertEquals("Please check your internet connection and tray again", ShadowToast.getTextOfLatestToast());
        // Another 60 seconds with the network still gone adds no second call, so a loss is
        // reported once, not on every check.
        main.idleFor(Duration.ofSeconds(60));
        assertEquals(1, told[0]);
        assertEquals(0, toldClosed[0]); // its checks ended with it
    }

    @Test
    public void failureWithoutMessageGetsTheGenericTextAndCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialog's message view is private, so it is read by reflection through its field.
        ProgressDialog pd = ProgressDialog.show(activity, null, "লোড হচ্ছে");
        // An IOException with no message must make the handler put the fixed server-error text
        // into the dialog.
        ErrorUtils.failureErrorHandle(pd, new java.io.IOException());
        Field message = ProgressDialog.class.getDeclaredField("mMessageView");
        message.setAccessible(true);
        assertEquals("সার্ভার এরর..4545, এক মিনিট পর আবার চেষ্টা করুন", ((TextView) message.get(pd)).getText().toString());
        // Idling 5.5 seconds of main-looper time must be enough for the handler to dismiss the
        // dialog.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertFalse(pd.isShowing());
    }
}
