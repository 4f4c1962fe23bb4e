// Stand-in for Fotoapparat's CameraRenderer: a view the camera preview is drawn into.
package io.fotoapparat.view;

public interface CameraRenderer {
}
