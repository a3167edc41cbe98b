package za.co.dorbetor.ipayxml;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Same time format as IpayTime, with the offset computed at the moment being formatted.
 */
public class IpayTimeParser {

    private static String rfc822TimeZone(Date time) {
        // Compute offset from GMT in RFC 822 time zone format, at time.
        Calendar c = Calendar.getInstance();
        c.setTime(time);
        int offsetMins = (c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 1000 / 60;

        char sign;
        if (offsetMins < 0) {
            sign = '-';
            offsetMins = Math.abs(offsetMins);
        } else {
            sign = '+';
        }

        // Offset is positive by now, e.g. 120 minutes gives "+0200".
        int offsetHrs = offsetMins / 60;
        offsetMins = offsetMins % 60;
        return new StringBuffer().append(sign).append(Strings.leftPad(Integer.toString(offsetHrs), '0', 2))
                .append(Strings.leftPad(Integer.toString(offsetMins), '0', 2)).toString();
    }

    public static String getCurrentTime() {

        // The trailing space separates the time from the offset and is counted in the 20-character
        // prefix addGmtAndColon relies on.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
        Date now = new Date();

        return new StringBuffer().append(sdf.format(now)).append(rfc822TimeZone(now)).toString();
    }

    /*
     * Parses a time string with an RFC 822 offset (eg. "+0200") by first
     * rewriting the offset as a general time zone (eg. "GMT+02:00").
     */
    public static Date parse(String time) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");

        return sdf.parse(addGmtAndColon(time));
    }

    /*
     * Assumption: time must at least be to the seconds.
     */
    private static String addGmtAndColon(String dateString) {

        // Characters 20 to 22 are the sign and hours and the rest are minutes, so "+0530" becomes
        // "GMT+05:30".
        return new StringBuffer().append(dateString.substring(0, 20)).append("GMT")
                .append(dateString.substring(20, 23)).append(':').append(dateString.substring(23)).toString();
    }
}
