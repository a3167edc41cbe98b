/*
 * Checks that IpayTime and IpayTimeParser write dates as date, time and a signed four-digit
 * offset, and that they read that form back to the same instant. It also checks that both agree
 * with IpayXmlMessage's shared SimpleDateFormat, including under a changed default zone.
 */
package za.co.dorbetor.ipayxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class IpayTimeTest {

    private static final String PATTERN =
	"\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2} [+-]\\d{4}";

    @Test
    public void formatsAndReadsBackTheIpayForm()
	throws Exception {

	// Milliseconds are cut off because the text form holds whole seconds only, so the round trip
	// could not otherwise compare equal.
	Date now = new Date((System.currentTimeMillis() / 1000) * 1000);
	String formatted = IpayTime.format(now);
	assertTrue(formatted, formatted.matches(PATTERN));
	assertTrue(IpayTime.getCurrentTime().matches(PATTERN));
	assertTrue(IpayTimeParser.getCurrentTime().matches(PATTERN));
	assertEquals(now, IpayTime.parse(formatted));
	assertEquals(now, IpayTimeParser.parse(formatted));
	assertEquals(now, IpayXmlMessage.getSimpleDateFormat().parse(formatted));
    }

    @Test
    public void parseReadsAnyOffset()
	throws Exception {

	// Each row pairs a local time with the same instant at +0000; a -0530 offset adds 5h30, moving
	// 19:21:29 to 00:51:29 the next day.
	String[][] cases = {
	    {"2026-12-10 19:21:29 +0200", "2026-12-10 17:21:29 +0000"},
	    {"2026-12-10 19:21:29 -0530", "2026-12-11 00:51:29 +0000"},
	    {"2026-12-10 19:21:29 +0000", "2026-12-10 19:21:29 +0000"}
	};
	for (int i = 0; i < cases.length; i++) {
	    Date utc = IpayXmlMessage.getSimpleDateFormat().parse(cases[i][1]);
	    assertEquals(cases[i][0], utc, IpayTime.parse(cases[i][0]));
	    assertEquals(cases[i][0], utc, IpayTimeParser.parse(cases[i][0]));
	}
    }

    @Test
    public void offsetFollowsTheDateAndTheZone()
	throws Exception {

	IpayTimeParser.getCurrentTime();
	TimeZone zone = TimeZone.getDefault();
	try {
	    TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
	    Date winter = IpayXmlMessage.getSimpleDateFormat().parse("2026-01-15 12:00:00 +0000");
	    Date summer = IpayXmlMessage.getSimpleDateFormat().parse("2026-07-15 12:00:00 +0000");
	    assertEquals("2026-01-15 07:00:00 -0500", IpayTime.format(winter));
	    // July falls in daylight saving, so 12:00 UTC gives 08:00 at -0400, against 07:00 at -0500
	    // in January.
	    assertEquals("2026-07-15 08:00:00 -0400", IpayTime.format(summer));
	    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
	    assertTrue(IpayTimeParser.getCurrentTime().endsWith(" +0530"));
	} finally {
	    TimeZone.setDefault(zone);
	}
    }
}
