package com.galvarel.ghorebosheporikkha.network;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Base64;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class ErrorUtils {

    /**
     * Converts the response's error body into ApiCustomError, using the converter of
     * RetrofitBuilder.getRetrofit().
     */
    public static ApiCustomError parseError(RetrofitBuilder client, Response<?> response, int exam_id)  {

        Converter<ResponseBody, ApiCustomError> converter =
                RetrofitBuilder.getRetrofit().responseBodyConverter(ApiCustomError.class, new Annotation[0]);

        // This server-overload default, with all codes -11, is returned only if convert throws
        // IOException.
        ApiCustomError error= new ApiCustomError("Server overload","Server Overload", -11,-11,-11,"Error Server overload","no name");
        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            // Fall back to the default server overload error
        }

        return error;
    }


    /**
     * Picks the dialog text by substrings of the throwable's message. NoConnectivityException's
     * message matches neither, and neither does a missing message, so both get the generic text.
     */
    public static void failureErrorHandle (ProgressDialog pd, Throwable t) {

        if (  String.valueOf(t.getMessage()).contains("No route to host")  ) {

            pd.setMessage("দুঃখিত, সার্ভার কানেকশন সমস্যা");
        } else if (String.valueOf(t.getMessage()).contains("Failed to connect")) {

            pd.setMessage("ইন্টারনেট কানেকশন সচল করুন");

        } else {

            pd.setMessage("সার্ভার এরর..4545, এক মিনিট পর আবার চেষ্টা করুন");

        }
        // Handler() binds to the calling thread's Looper, so call this from a thread that has one,
        // such as the main thread. The dialog closes after 5.5 seconds.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        // This method will be executed once the timer is over
                        if ( pd != null ) {
                            pd.dismiss();
                        }
                    }
                }, 5500);

    }




    // Methods to decrypt stuff
    public static String decrypt(byte[] secretKey, String initialVector, String encrypted, String hmac) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(secretKey, "AES");
        byte[] iv = Base64.decode(initialVector.getBytes("UTF-8"), 0);
        byte[] ciphertext = Base64.decode(encrypted.getBytes("UTF-8"), 0);

        // The same key bytes serve both as the AES key and as the HMAC-SHA256 key.
        SecretKeySpec macKey = new SecretKeySpec(secretKey, "HmacSHA256");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(macKey);
        // The MAC covers the Base64 text of the IV followed by that of the ciphertext, not the
        // decoded bytes. The sender must hash in the same order.
        mac.update(initialVector.getBytes("UTF-8"));
        byte[] macResult = mac.doFinal(encrypted.getBytes("UTF-8"));
        // Hex.decodeHex throws for odd-length or non-hex input, and that exception propagates. A
        // mismatch returns null before any decryption.
        if (!secureEquals(macResult, Hex.decodeHex(hmac.toCharArray()))) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
        byte[] original = cipher.doFinal(ciphertext);
        int quoteIndex = 0;
        // Skip to the first quote; the payload lies between it and the last two bytes
        for (quoteIndex = 0; quoteIndex < original.length && original[quoteIndex] != '"'; ++quoteIndex) ;
        // For the bytes x"abc"; the quote is at 1, so bytes 2..4 give "abc". With no quote, quoteIndex
        // equals the length and null is returned.
        if (quoteIndex + 1 > original.length - 2) {
            return null;
        }
        byte[] trimmed = Arrays.copyOfRange(original, quoteIndex + 1, original.length - 2);
        return new String(trimmed);
    }


    /**
     * Every byte of expected is checked whatever the first difference, and a length mismatch is
     * folded in through the XOR. Bytes beyond actual's length compare against 0.
     */
    public static boolean secureEquals(final byte[] expected, final byte[] actual) {
        int expectedLength = expected.length;
        int actualLength = actual.length;
        int diff = expectedLength ^ actualLength;
        for (int i = 0; i < expectedLength; i++) {
            diff |= expected[i] ^ (i < actualLength ? actual[i] : 0);
        }
        return diff == 0;
    }

}
