// Stand-in for Fotoapparat's FpsRange: a preview frame-rate range (frames per second x 1000).
package io.fotoapparat.parameter;

public class FpsRange {

    public final int min;
    public final int max;

    public FpsRange(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
