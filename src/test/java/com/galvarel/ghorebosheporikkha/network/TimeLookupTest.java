package com.galvarel.ghorebosheporikkha.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.net.SocketTimeoutException;
import java.util.TimeZone;

import replacementserver.TimeServers;

/** J27: the internet time look-ups, against the time stand-ins that stubs/hosts points their names at. */
public class TimeLookupTest {

    @Test(timeout = 60000)
    public void ntpAndTimePageGiveThisMachinesClockAndNothingOnceThePageIsStopped() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dhaka")); // the time page's zone, as on the users' phones
        try {
            TimeServers servers = TimeServers.start(TimeServers.NTP_PORT, TimeServers.HTTP_PORT);
            DateLong time;
            try {
                assertEquals(System.currentTimeMillis(), TimeLookup.getCurrentTimeInMillis(), 3000);
                time = NetworkUtil.formatTimeString();
            } finally {
                servers.stop();
            }
            assertEquals(System.currentTimeMillis(), time.timeinmillis, 3000);

            time = NetworkUtil.formatTimeString();
            assertEquals("", time.date);
            assertEquals(0, time.timeinmillis);
            // no reply comes from the stopped NTP stand-in, as when UDP loses it: the look-up gives up
            assertThrows(SocketTimeoutException.class, TimeLookup::getCurrentTimeInMillis);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
