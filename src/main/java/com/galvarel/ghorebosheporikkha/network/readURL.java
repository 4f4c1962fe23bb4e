/*
 * Requests the Asia/Dhaka time text from the public World Time API through Jsoup and searches the
 * page text for the first datetime value down to the seconds. When one is found it returns that
 * value with T replaced by a space; otherwise it returns the whole text.
 */
package com.galvarel.ghorebosheporikkha.network;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class readURL {
    public static String loadUrl() throws IOException {
        String page = "worldtimeapi.org/api/timezone/Asia/Dhaka.txt";

        // get blocks and passes IOException on to the caller, so this call has to run off
        // Android's main thread.
        Document doc = Jsoup.connect("http://"+page)
                .referrer("http://www.google.com")
                .userAgent("Chrome")
                .get();
        doc.select("div.gsrt");


        Pattern pattern = Pattern.compile("datetime: (\\d\\d\\d\\d-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d)");
        Matcher matcher = pattern.matcher(doc.text());
       String datestring=doc.text();
        if (matcher.find()) {
            String timeDate = matcher.group(1);
            timeDate=timeDate.replace("T"," ");
            datestring=timeDate;
        }

        return datestring;
    }
}
