// Stand-in for Fotoapparat's Flash: the camera's flash modes the app's selectors name.
package io.fotoapparat.parameter;

public enum Flash {
    Off,
    Auto,
    AutoRedEye,
    Torch
}
