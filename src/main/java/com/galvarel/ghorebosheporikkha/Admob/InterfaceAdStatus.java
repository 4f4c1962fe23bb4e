/*
 * Callback that AdControllerRewarded calls, through adShown, to grant access.
 */
package com.galvarel.ghorebosheporikkha.Admob;

public interface InterfaceAdStatus
{
    public void adShown();
}
