// Stand-in for Fotoapparat's LensPosition: which camera (lens) to use. Only the front camera is
// named by the app.
package io.fotoapparat.parameter;

public enum LensPosition {
    Front
}
