/*
 * IOException whose message is always the same fixed text, whatever caused it.
 */
package com.galvarel.ghorebosheporikkha.network;

import java.io.IOException;

public class NoConnectivityException extends IOException {

    @Override
    public String getMessage() {
        return "No connectivity exception";
    }

}
