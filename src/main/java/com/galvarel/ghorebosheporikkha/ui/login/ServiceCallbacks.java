/*
 * Callback contract with a single no-argument method, doMarkSubmitDone, for implementers to
 * provide.
 */
package com.galvarel.ghorebosheporikkha.ui.login;

public interface ServiceCallbacks {
    void doMarkSubmitDone();
}
