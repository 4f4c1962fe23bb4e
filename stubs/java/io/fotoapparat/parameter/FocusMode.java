// Stand-in for Fotoapparat's FocusMode: the camera's focus modes the app's selectors name.
package io.fotoapparat.parameter;

public enum FocusMode {
    Fixed,
    Auto,
    ContinuousFocusPicture
}
