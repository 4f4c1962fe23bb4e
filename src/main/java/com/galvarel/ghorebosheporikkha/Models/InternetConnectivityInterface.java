/*
 * Callback that InternetConnectivityChecker calls once when a check finds no network.
 */
package com.galvarel.ghorebosheporikkha.Models;

public interface InternetConnectivityInterface {
    public void noConnection();
}
