/*
 * Receives a broadcast and only writes a fixed message to the error log; the intent and context
 * are not used.
 */
package com.galvarel.ghorebosheporikkha.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BroadcastReceiverExamReloadbyAlarmManager extends BroadcastReceiver {
    public BroadcastReceiverExamReloadbyAlarmManager() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("xxxx","hukka hua");
    }
}
