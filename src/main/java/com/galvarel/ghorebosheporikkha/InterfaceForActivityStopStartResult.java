/*
 * Callbacks for start, stop, permission results and a return to home.
 */
package com.galvarel.ghorebosheporikkha;

public interface InterfaceForActivityStopStartResult {
    public void onStop();
    public void onStart();
    public void onActivityResultFromInterface(int requestCode, String permissions[], int[] grantResults);

    public void onBackToHome();

}
