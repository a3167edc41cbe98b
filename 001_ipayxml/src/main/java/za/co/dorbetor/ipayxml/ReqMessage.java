/*
 * Abstract request message that adds one obligation to IpayXmlMessage: a subclass must build its
 * matching response from a given res value and result code.
 */
package za.co.dorbetor.ipayxml;

import org.jdom.Element;

public abstract class ReqMessage
    extends IpayXmlMessage {

    protected ReqMessage(Element ipayMsgE) {
	super(ipayMsgE);
    }

    protected ReqMessage(String client, String term, long seqNum, String time)
	throws Exception {
	super(client, term, seqNum, time);
    }

    protected ReqMessage(String client, String term)
	throws Exception {
	super(client, term);
    }

    public abstract ResMessage buildResMessage(String res, String resCode);
}
