package za.co.dorbetor.ipayxml;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Strings {

    private Strings() {}

    /**
     * E.g. leftPad("7", '0', 3) gives "007". Input longer than len throws; equal length is
     * returned unchanged.
     */
    public static String leftPad(String s, char c, int len)
						  throws IllegalArgumentException {

	int paddingLen = len - s.length();

	if (paddingLen < 0) {
	    throw new IllegalArgumentException("Length of String to be padded exceeds requested padded length.");
	}

	StringBuffer sb = new StringBuffer(len);
	for (; paddingLen > 0; paddingLen--) {
	    sb.append(c);
	}
	sb.append(s);

	return sb.toString();
    }

    public static String rightPad(String s, char c, int len)
						  throws IllegalArgumentException {

	int paddingLen = len - s.length();

	if (paddingLen < 0) {
	    throw new IllegalArgumentException("Length of String to be padded exceeds requested padded length.");
	}

	StringBuffer sb = new StringBuffer(len);
	sb.append(s);
	for (; paddingLen > 0; paddingLen--) {
	    sb.append(c);
	}

	return sb.toString();
    }

    /*
     * Converts a decimal amount to cents, rounding to the nearest cent.
     */
    public static String hundredsToCents(String value)
						    throws IllegalArgumentException {

	int valueLen = value.length();
	int pointIndex = value.indexOf('.');

	// E.g. "12.3" gives "1230", "12." gives "1200" and "12" gives "1200".
	if (pointIndex >= 0) {
	    int digitsAfterPoint = valueLen - pointIndex - 1;
	    if (digitsAfterPoint > 2) {
		// There is more than 2 digits after '.'. Therefore the
		// decimal value needs to be rounded to the nearest integer
		// at this stage.
		StringBuffer sb = new StringBuffer(valueLen);
		// Moves the point two places right: "12.345" becomes "1234.5", which rounds to "1235".
		// Halves round up, so "-1.005" gives "-100".
		sb.append(value.substring(0, pointIndex));
		sb.append(value.substring(pointIndex + 1, pointIndex + 3));
		sb.append('.');
		sb.append(value.substring(pointIndex + 3)); // rounding digit
		// Add a half and round down, as Math.round does, but exactly.
		BigDecimal valueCents = new BigDecimal(sb.toString());
		return valueCents.add(new BigDecimal("0.5"))
				 .setScale(0, RoundingMode.FLOOR).toString();
	    }
	    else if (digitsAfterPoint == 1) {
		value += '0';
	    }
	    else if (digitsAfterPoint == 0) {
		value += "00";
	    }

	    // Strip the '.'
	    value = value.substring(0, pointIndex) + value.substring(pointIndex + 1);
	}
	else {
	    // Tack on the two extra zeros
	    value += "00";
	}

	// Remove any leading zeros (NOT zeros in the middle of value string, eg. '003010'!)
	value = Integer.toString(Integer.parseInt(value));
				       
	return value;
    }

    /**
     * Converts a cents value to a decimal amount with two digits after the point.
     */
    public static String centsToHundreds(String value)
						    throws IllegalArgumentException {

	boolean valNegative = false;
	if (value.length() > 0 && value.charAt(0) == '-') {
	    value = value.substring(1);
	    valNegative = true;
	}

	int valueLen = value.length();
	if (valueLen == 0) {
	    throw new IllegalArgumentException("Cents value parameter is an empty string.");
	}

	StringBuffer sb;
	if (valNegative) {
	    sb = new StringBuffer(valueLen + 2);
	    sb.append('-');
	}
	else {
	    sb = new StringBuffer(valueLen + 1);
	}

	char c;
	if (valueLen == 1) {
	    sb.append("0.0");
	    sb.append(value);
	}
	else if (valueLen == 2) {
	    sb.append("0.");
	    sb.append(value);
	}
	else {
	    for (int i = 0; i < valueLen; i++) {
		c = value.charAt(i);
		if (c >= '0' && c <= '9') {
		    if (i == valueLen - 2) {
			sb.append('.');
			sb.append(c);
		    }
		    else {
			sb.append(c);
		    }
		}
		else {
		    throw new IllegalArgumentException("Invalid value format. Cents value is made up exclusively of one or more digits.");
		}
	    }
	}
 
	return sb.toString();
    }

    /**
     * E.g. group("1234567890", 4, ' ') gives "1234 5678 90". Fewer than two full groups returns s
     * unchanged.
     */
    public static String group(String s, int groupSize, char delim) {

	int slen = s.length();

	int groups = slen / groupSize;

	if (groups < 2) {
	    return s;
	}

	StringBuffer sb = new StringBuffer(slen + (groups - 1));

	int endIndex = groups * groupSize;
	for (int i = 0; i < endIndex; i += groupSize) {
	    if (i > 0) {
		sb.append(delim);
	    }
	    sb.append(s.substring(i, i + groupSize));
	}
	if (endIndex < slen) {
	    sb.append(delim);
	    sb.append(s.substring(endIndex));
	}

	return sb.toString();
    }
}
