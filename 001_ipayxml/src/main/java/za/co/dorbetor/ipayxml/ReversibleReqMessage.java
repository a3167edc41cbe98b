/*
 * Abstract request message whose subclasses, besides building responses, must produce a reversal
 * request for themselves through reverse, which may fail with an exception.
 */
package za.co.dorbetor.ipayxml;

import org.jdom.Element;

public abstract class ReversibleReqMessage
    extends ReqMessage {

    protected ReversibleReqMessage(Element ipayMsgE) {
	super(ipayMsgE);
    }

    protected ReversibleReqMessage(String client, String term, long seqNum, String time)
	throws Exception {
	super(client, term, seqNum, time);
    }

    protected ReversibleReqMessage(String client, String term)
	throws Exception {
	super(client, term);
    }

    public abstract ReqMessage reverse()
	throws Exception;
}
