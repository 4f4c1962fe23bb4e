package com.galvarel.ghorebosheporikkha.network;

import java.net.InetAddress;
import java.util.Date;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

/**
 * Each call makes a blocking UDP query to TIME_SERVER. On Android that must run off the main
 * thread.
 */
public class TimeLookup {
    public static final String TIME_SERVER = "0.europe.pool.ntp.org";
    /** How long a look-up waits for the reply, which UDP may lose, before it throws. */
    static final int TIMEOUT_MILLIS = 10000;

    public static void main(String[] args) throws Exception {
        NTPUDPClient timeClient = new NTPUDPClient();
        timeClient.setDefaultTimeout(TIMEOUT_MILLIS);
        InetAddress inetAddress = InetAddress.getByName(TIME_SERVER);
        TimeInfo timeInfo = timeClient.getTime(inetAddress);
        // This is the server's transmit timestamp, with no correction for round-trip delay.
        long returnTime = timeInfo.getMessage().getTransmitTimeStamp().getTime();   //server time
        Date date = new Date(returnTime);
        System.out.println("Time from " + TIME_SERVER + ": " + date);
    }

    /**
     * Name lookup and network failures, and a reply not come within TIMEOUT_MILLIS, propagate as
     * exceptions; no fallback to the local clock. The client's socket is closed either way.
     */
    public static Date getCurrentTime() throws Exception {
        NTPUDPClient timeClient = new NTPUDPClient();
        timeClient.setDefaultTimeout(TIMEOUT_MILLIS);
        try {
            InetAddress inetAddress = InetAddress.getByName(TIME_SERVER);
            TimeInfo timeInfo = timeClient.getTime(inetAddress);
            long returnTime = timeInfo.getMessage().getTransmitTimeStamp().getTime();   //server time
            return new Date(returnTime);
        } finally {
            timeClient.close();
        }
    }

    public static long getCurrentTimeInMillis() throws Exception {
        NTPUDPClient timeClient = new NTPUDPClient();
        timeClient.setDefaultTimeout(TIMEOUT_MILLIS);
        try {
            InetAddress inetAddress = InetAddress.getByName(TIME_SERVER);
            TimeInfo timeInfo = timeClient.getTime(inetAddress);
            return timeInfo.getMessage().getTransmitTimeStamp().getTime();   //server time
        } finally {
            timeClient.close();
        }
    }
}
