// Stand-in for Fotoapparat's WhenDoneListener: told the result of a PendingResult when it is done
// (null if it failed).
package io.fotoapparat.result;

public interface WhenDoneListener<T> {
    void whenDone(T result);
}
