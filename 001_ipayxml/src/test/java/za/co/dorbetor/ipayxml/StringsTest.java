/*
 * Checks the conversions between decimal amounts and cent strings, the padding helpers and digit
 * grouping in Strings, and the inputs that each of them refuses.
 */
package za.co.dorbetor.ipayxml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class StringsTest {

    @Test
    public void convertsAmountsBothWays() {
	assertEquals("1250", Strings.hundredsToCents("12.5"));
	assertEquals("1200", Strings.hundredsToCents("012."));
	assertEquals("1200", Strings.hundredsToCents("12"));
	// Digits past the second decimal are rounded, with a third digit of 5 going up: .345 gives 35,
	// .344 gives 34, and 12345678.905 gives 1234567891 cents.
	assertEquals("1235", Strings.hundredsToCents("12.345"));
	assertEquals("1234", Strings.hundredsToCents("12.344"));
	assertEquals("1234567891", Strings.hundredsToCents("12345678.905"));
	assertEquals("123.45", Strings.centsToHundreds("12345"));
	assertEquals("0.05", Strings.centsToHundreds("5"));
	assertEquals("0.50", Strings.centsToHundreds("50"));
	assertEquals("-1.50", Strings.centsToHundreds("-150"));
    }

    @Test
    public void refusesBadCentsAndTooLongPads() {
	// An empty string, a bare minus sign and a non-digit each throw IllegalArgumentException.
	String[] bad = {"", "-", "12a"};
	for (int i = 0; i < bad.length; i++) {
	    try {
		Strings.centsToHundreds(bad[i]);
		fail(bad[i]);
	    } catch (IllegalArgumentException expected) {
	    }
	}
	try {
	    // A width shorter than the input is refused.
	    Strings.leftPad("123", '0', 2);
	    fail();
	} catch (IllegalArgumentException expected) {
	}
	try {
	    Strings.rightPad("123", ' ', 2);
	    fail();
	} catch (IllegalArgumentException expected) {
	}
    }

    @Test
    public void padsAndGroups() {
	assertEquals("0042", Strings.leftPad("42", '0', 4));
	assertEquals("42  ", Strings.rightPad("42", ' ', 4));
	assertEquals("1234 5678 90", Strings.group("1234567890", 4, ' '));
	// A string no longer than the group size gets no separator.
	assertEquals("12345", Strings.group("12345", 4, ' '));
    }
}
