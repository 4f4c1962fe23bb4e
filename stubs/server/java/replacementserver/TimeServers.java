package replacementserver;

import com.galvarel.ghorebosheporikkha.network.TimeLookup;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * Replacement for the two internet time servers that the app's time look-ups ask, not those
 * servers: an NTP responder (UDP) for TimeLookup's TIME_SERVER, built on commons-net's NTP packet
 * classes, and the plain-text time page that readURL fetches from worldtimeapi.org (HTTP), with a
 * "datetime: …" line for Asia/Dhaka. Both listen on 127.0.0.1 only and answer with this machine's
 * clock. The hosts-file setting stubs/hosts (-Djdk.net.hosts.file) points the two host names here.
 */
public class TimeServers {
    public static final int NTP_PORT = 123, HTTP_PORT = 80;
    public static final String TIME_PAGE = "/api/timezone/Asia/Dhaka.txt";

    private final DatagramSocket ntp;
    private final HttpServer page;

    private TimeServers(int ntpPort, int httpPort) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        ntp = new DatagramSocket(new InetSocketAddress(loopback, ntpPort));
        Thread responder = new Thread(this::answerNtp, "ntp-stand-in");
        responder.setDaemon(true);
        responder.start();
        page = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        page.createContext(TIME_PAGE, exchange -> {
            ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Asia/Dhaka"));
            byte[] body = ("timezone: Asia/Dhaka\ndatetime: " + now.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                    + "\nunixtime: " + now.toEpochSecond() + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
    }

    /** Starts both stand-ins on the given ports of 127.0.0.1 (ports under 1024 need root). */
    public static TimeServers start(int ntpPort, int httpPort) throws IOException {
        return new TimeServers(ntpPort, httpPort);
    }

    /** Answers each request with the clock: its transmit time comes back as the originate time. */
    private void answerNtp() {
        byte[] buffer = new byte[48];
        while (!ntp.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                ntp.receive(in);
                TimeStamp received = TimeStamp.getCurrentTime();
                NtpV3Impl request = new NtpV3Impl();
                request.setDatagramPacket(in);
                NtpV3Impl reply = new NtpV3Impl();
                reply.setMode(NtpV3Packet.MODE_SERVER);
                reply.setVersion(request.getVersion());
                reply.setStratum(1);
                reply.setReferenceTime(received);
                reply.setOriginateTimeStamp(request.getTransmitTimeStamp());
                reply.setReceiveTimeStamp(received);
                reply.setTransmitTime(TimeStamp.getCurrentTime());
                DatagramPacket out = reply.getDatagramPacket();
                out.setSocketAddress(in.getSocketAddress());
                ntp.send(out);
            } catch (IOException e) {
                if (!ntp.isClosed()) e.printStackTrace();
            }
        }
    }

    public void stop() {
        ntp.close();
        page.stop(0);
    }

    /** The README's time command: TimeLookup's own main against the stand-ins, which then stop. */
    public static void main(String[] args) throws Exception {
        TimeServers servers = start(NTP_PORT, HTTP_PORT);
        try {
            TimeLookup.main(args);
        } finally {
            servers.stop();
        }
    }
}
