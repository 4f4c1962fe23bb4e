/*
 * Callback contract for passing a page controller's error message on to a listener.
 */
package com.galvarel.ghorebosheporikkha.network.PageControll;

public interface NotifyAboutErrorFromPageController {
    public void notifyErrorWithMessage(String message);
}
