// Stand-in for Fotoapparat's ScaleType: how the camera preview is scaled into its view.
package io.fotoapparat.parameter;

public enum ScaleType {
    CenterCrop
}
