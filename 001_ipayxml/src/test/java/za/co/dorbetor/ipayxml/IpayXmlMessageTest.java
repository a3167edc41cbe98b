/*
 * Checks the big-endian two-byte header and the twelve-digit reference that IpayXmlMessage
 * generates.
 */
package za.co.dorbetor.ipayxml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class IpayXmlMessageTest {

    @Test
    public void genTwoByteHeaderIsBigEndian() {
	// 500 is 0x01F4, so the high byte 0x01 comes first.
	assertArrayEquals(new byte[] {0x01, (byte) 0xF4}, IpayXmlMessage.gen2ByteHeader((char) 500));
    }

    @Test
    public void genRefIsYearDayHourMinuteAndCounter() {
	Calendar cal = Calendar.getInstance();
	String ref = IpayXmlMessage.genRef();
	String next = IpayXmlMessage.genRef();
	assertTrue(ref, ref.matches("\\d{12}"));
	assertEquals(Integer.toString(cal.get(Calendar.YEAR) % 10)
		     + Strings.leftPad(Integer.toString(cal.get(Calendar.DAY_OF_YEAR)), '0', 3),
		     ref.substring(0, 4));
	// The last four digits are a counter that steps by one between calls and wraps at 10000.
	assertEquals((Integer.parseInt(ref.substring(8)) + 1) % 10000, Integer.parseInt(next.substring(8)));
    }
}
