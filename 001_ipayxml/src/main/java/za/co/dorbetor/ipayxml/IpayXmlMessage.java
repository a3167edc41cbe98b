/*
 * Base for iPay XML messages, each wrapping one <ipayMsg> JDOM element whose client, term, seqNum
 * and time attributes are read and written in place. Incoming text goes through buildMessage,
 * which picks a concrete subclass by reflection from the names of the first child and grandchild
 * and hands it the element. Outgoing messages come from the string constructors, which draw
 * sequence numbers from a static counter shared by every instance, and getXml turns the element
 * back into compact text.
 */
package za.co.dorbetor.ipayxml;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public abstract class IpayXmlMessage
    implements Cloneable {

    /**
     * Root <ipayMsg> element; all accessors read and modify it directly, so changes show up in the
     * next getXml.
     */
    protected Element ipayMsgE;

    protected IpayXmlMessage(Element ipayMsgE) {
	this.ipayMsgE = ipayMsgE;
    }

    protected IpayXmlMessage(String client, String term, long seqNum, String time)
	throws Exception {

	if (seqNum < 0) {
	    throw new Exception("seqNum must be >= 0.");
	}

	ipayMsgE = new Element("ipayMsg");
	ipayMsgE.setAttribute("client", client);
	ipayMsgE.setAttribute("term", term);
	ipayMsgE.setAttribute("seqNum", Long.toString(seqNum));
	ipayMsgE.setAttribute("time", time);
    }

    protected IpayXmlMessage(String client, String term)
	throws Exception {
	// Takes the next value of the shared sequence counter and the current time written with a
	// numeric offset.
	this(client, term, getNextSeqNum(), IpayTime.getCurrentTime());
    }

    public static IpayXmlMessage buildMessage(String xml)
	throws Exception {

	SAXBuilder builder  = new SAXBuilder(false);
	// Do not resolve external entities in incoming messages.
	builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
	builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	builder.setExpandEntities(false);
	Element ipayMsgE = builder.build(new StringReader(xml)).getRootElement();
	return buildMessage(ipayMsgE);
    }

    public static IpayXmlMessage buildMessage(Element ipayMsgE)
	throws Exception {

	// Expects <ipayMsg> to have a first child such as <elecMsg> that itself has a child; if either
	// is missing, an index exception is thrown here, outside the not-supported handling below.
	Element msgSubClassE = (Element) ipayMsgE.getChildren().get(0);
	String msgSubClass = msgSubClassE.getName();
	Element msgSubTypeE = (Element) msgSubClassE.getChildren().get(0);
	String msgSubType = msgSubTypeE.getName();

	// elecMsg/mngMsg messages are handled by the genError message class
	if (msgSubClass.equals("elecMsg") && msgSubType.equals("mngMsg")) {
	    msgSubType = "genError";
	}

	// Drops the last three characters, so elecMsg with mngMsg maps to
	// za.co.dorbetor.ipayxml.elec.GenErrorMessage.
	String msgSubClassPkg = msgSubClass.substring(0, msgSubClass.length() - 3);
	String msgClassName =
	    new StringBuffer().append("za.co.dorbetor.ipayxml.")
			      .append(msgSubClassPkg.toLowerCase())
			      .append('.')
			      .append(Character.toUpperCase(msgSubType.charAt(0)))
			      .append(msgSubType.substring(1))
			      .append("Message")
			      .toString();

	// adMsg messages are handled by the marketing advert message classes
	if (msgSubClass.equals("adMsg") && msgSubType.equals("adReq")) {
	    msgClassName = "za.co.dorbetor.ipayxml.marketing.AdvertRequest";
	}
	else if (msgSubClass.equals("adMsg") && msgSubType.equals("adRes")) {
	    msgClassName = "za.co.dorbetor.ipayxml.marketing.AdvertResponse";
	}

	try {
	    // The subclass needs a public constructor whose parameter type is exactly the element's
	    // runtime class; a missing class, a missing constructor or an exception from the
	    // constructor all end in the same not-supported exception.
	    Class msgClass = Class.forName(msgClassName);
	    Class[] parameterTypes = new Class[1];
	    parameterTypes[0] = ipayMsgE.getClass();
	    Object[] initargs = new Object[1];
	    initargs[0] = ipayMsgE;
	    return (IpayXmlMessage) msgClass.getConstructor(parameterTypes).newInstance(initargs);

	}
	catch (Exception e) {
	    throw new Exception(new StringBuffer().append("Message type <ipayMsg> <")
					   .append(msgSubClass)
					   .append("> <")
					   .append(msgSubType)
					   .append("> not supported.")
					   .toString());
	}
    }

    public Element getIpayMsgElement() {
	return ipayMsgE;
    }

    public String getXml()
	throws IOException {
	// Compact output without declaration or encoding gives the bare <ipayMsg> element as one
	// string.
	XMLOutputter xmlo = new XMLOutputter(Format.getCompactFormat().setOmitDeclaration(true)
							       .setOmitEncoding(true));
	StringWriter sw = new StringWriter();
	xmlo.output(ipayMsgE, sw);
	return sw.toString();
    }

    public String getClient() {
	return ipayMsgE.getAttributeValue("client");
    }

    public String getTerm() {
	return ipayMsgE.getAttributeValue("term");
    }

    public long getSeqNum() {
	return Long.parseLong(ipayMsgE.getAttributeValue("seqNum"));
    }

    public void setSeqNum(long seqNum) {
	ipayMsgE.setAttribute("seqNum", "" + seqNum);
    }

    public String getTime() {
	return ipayMsgE.getAttributeValue("time");
    }

    public void setTime(String time) {
	ipayMsgE.setAttribute("time", time);
    }

    public abstract String getSubMessageClass();

    public abstract String getSubMessageType();

    public Object clone() {
	IpayXmlMessage ixm = null;
	try {
	    ixm = (IpayXmlMessage) super.clone();
	} catch (CloneNotSupportedException cnse) {
	    // cannot happen
	}

	// super.clone copies only the field reference, so the element is cloned too; otherwise the
	// copy and the original would share and change one tree.
	ixm.ipayMsgE = (Element) ipayMsgE.clone();

	return ixm;
    }

    private static long nextSeqNum = 0;

    private static Object seqNumLock = new Object();

    public static void setNextSeqNum(long seqNum)
	throws IllegalArgumentException {

	if (seqNum < 0) {
	    throw new IllegalArgumentException("seqNum must be >= 0");
	}

	nextSeqNum = seqNum;
    }

    /**
     * Yields 0, 1, ... up to Long.MAX_VALUE, then starts again at 0, all under seqNumLock so
     * concurrent callers get distinct values; at MAX_VALUE the counter is reset and MAX_VALUE
     * itself is returned.
     */
    protected static long getNextSeqNum() {
	synchronized (seqNumLock) {
	    if (nextSeqNum == Long.MAX_VALUE) {
		nextSeqNum = 0;
		return Long.MAX_VALUE;
	    }
	    else {
		return nextSeqNum++;
	    }
	}
    }

    /**
     * Returns a 12-digit reference String. It is made up of the last digit
     * of the current year, the 'day of year', the current hour, the current
     * minute and a four digit counter.
     */
    protected static String genRef() {

	// Example: year digit 7, day 45, 09:05 and count 12 give 7, 045, 09, 05 and 0012, that is
	// 704509050012.
	Calendar cal = Calendar.getInstance();
	StringBuffer refBuffer = new StringBuffer(12);

	refBuffer.append(cal.get(Calendar.YEAR) % 10);
	refBuffer.append(Strings.leftPad(Integer.toString(cal.get(Calendar.DAY_OF_YEAR)),
					'0',
					3));
	refBuffer.append(Strings.leftPad(Integer.toString(cal.get(Calendar.HOUR_OF_DAY)),
					'0',
					2));
	refBuffer.append(Strings.leftPad(Integer.toString(cal.get(Calendar.MINUTE)),
					'0',
					2));
	refBuffer.append(Strings.leftPad(Integer.toString(getNextCount()),
					'0',
					4));

	return refBuffer.toString();
    }

    /**
     * Starts at a random value from 0 to 9999; getNextCount returns it and then increments,
     * resetting to 0 on reaching 10000, so each count fits the four digits genRef pads to.
     */
    private static int counter = (int) (Math.random() * 10000);
    private static Object counterLock = new Object();

    private static int getNextCount() {
	synchronized (counterLock) {
	    if (counter == 10000) {
		counter = 0;
	    }
	    return counter++;
	}
    }

    /**
     * A new instance per call, because SimpleDateFormat holds mutable state; Z writes offsets such
     * as +0200.
     */
    public static SimpleDateFormat getSimpleDateFormat() {
	return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
    }

    /**
     * Generates a two-byte big-endian packet header.
     */
    public static byte[] gen2ByteHeader(char len) {
	// Keeps only the low 16 bits: len 300 (0x012C) gives the bytes 0x01 and 0x2C.
	byte[] header = new byte[2];
	header[0] = (byte) (len >>> 8);
	header[1] = (byte) len;
	return header;
    }

    /**
     * Draws from the shared counter, so it advances the sequence for every other message too.
     */
    public void refreshSeqNum() {
	ipayMsgE.setAttribute("seqNum", Long.toString(getNextSeqNum()));
    }

    public void refreshTime() {
	ipayMsgE.setAttribute("time", IpayTime.getCurrentTime());
    }
}
