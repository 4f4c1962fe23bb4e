// Stand-in for Fotoapparat's PendingResult: a result that becomes available later; whenDone
// hands it to the listener on the main looper.
package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

public class PendingResult<T> {

    private final Callable<T> producer;

    PendingResult(Callable<T> producer) {
        this.producer = producer;
    }

    public void whenDone(final WhenDoneListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    result = producer.call();
                } catch (Exception e) {
                    result = null;
                }
                listener.whenDone(result);
            }
        });
    }
}
