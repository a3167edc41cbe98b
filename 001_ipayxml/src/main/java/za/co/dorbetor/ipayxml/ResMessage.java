package za.co.dorbetor.ipayxml;

import org.jdom.Element;

/**
 * Base for response messages; the result is read through res, resCode and isSuccessful.
 */
public abstract class ResMessage
    extends IpayXmlMessage {

    protected ResMessage(Element ipayMsgE) {
	super(ipayMsgE);
    }

    protected ResMessage(String client, String term, long seqNum, String time)
	throws Exception {
	super(client, term, seqNum, time);
    }

    protected ResMessage(String client, String term)
	throws Exception {
	super(client, term);
    }

/**
 * Returns the <res> value of the response. Use isSuccessful to check
 * whether the message was successful.
 */
    public abstract String getRes();

    public abstract String getResCode();

    /**
     * The decision is left to each subclass.
     */
    public abstract boolean isSuccessful();
}
