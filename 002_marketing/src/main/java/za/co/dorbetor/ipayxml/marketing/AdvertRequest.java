package za.co.dorbetor.ipayxml.marketing;

import org.jdom.Element;

import za.co.dorbetor.ipayxml.ReqMessage;
import za.co.dorbetor.ipayxml.ResMessage;
import za.co.dorbetor.ipayxml.Utils;

/**
 * Class providing wrapper functionality around the ipayxml AdvertRequest message.
 */
public class AdvertRequest extends ReqMessage implements Constants {
    /** XML tag name for the tag representing the advert request sub-message. */
    public static final String EL_ADVERT_REQUEST = "adReq";

    /**
     * JDOM representation of the adReq element.
     */
    private Element adReqE;

    /**
     * Channel associated with the transaction.
     */
    private Channel channel;
    /**
     * Transaction to advertise about.
     */
    private Transaction transaction;
    /**
     * Object representing the target of the advert, e.g. token number.
     */
    private Target target;
    /**
     * Object containing information about the POS device at the Vendor.
     */
    private Vendor vendor;

    /**
     * Constructor taking the JDOM representation of the advertisement request.
     *
     * @param	ipayMsgE	JDOM Element to build from.
     */
    public AdvertRequest(Element ipayMsgE) {
        super(ipayMsgE);
        // The element must already hold an adMsg child containing adReq. A missing adMsg throws
        // NullPointerException here. A missing adReq leaves adReqE null, and every getter and
        // setter then fails.
        this.adReqE = this.ipayMsgE.getChild(SUBMESSAGECLASSTAG).getChild(EL_ADVERT_REQUEST);
    }

    /**
     * Constructor taking all the advert request details, including
     * the sequence number and time.
     *
     * @param	client		ID of the client.
     * @param	term		Terminal ID.
     * @param	seqNum		Sequence number.
     * @param	time		Time of the request.
     * @param	channel		Channel object containing data about the channel.
     * @param	transaction	The transaction to advertise about.
     * @param	target		Target object identifying the recipient of the advert.
     * @param	vendor		Vendor object with data about the POS device.
     * @exception	Exception	If something goes wrong.
     */
    public AdvertRequest(String client,
                         String term,
                         long seqNum,
                         String time,
                         Channel channel,
                         Transaction transaction,
                         Target target,
                         Vendor vendor)
        throws Exception {
        super(client, term, seqNum, time);
        construct(channel, transaction, target, vendor);
    }

    /**
     * Constructor taking the advert request details.
     * The seqNum and time are not being set by this constructor.
     * Use the full constructor having the seqNum and time params
     * to construct a more complete request.
     *
     * @param	client		ID of the client.
     * @param	term		Terminal ID.
     * @param	channel		Channel object containing data about the channel.
     * @param	transaction	The transaction to advertise about.
     * @param	target		Target object identifying the recipient of the advert.
     * @param	vendor		Vendor object with data about the POS device.
     * @exception	Exception	If something goes wrong.
     */
    public AdvertRequest(String client,
                         String term,
                         Channel channel,
                         Transaction transaction,
                         Target target,
                         Vendor vendor)
        throws Exception {
        super(client, term);
        construct(channel, transaction, target, vendor);
    }

    /**
     * Builds a request document from the information given.
     *
     * @param	channel		The Channel object containing information about the channel
     * @param	transaction	The Transaction to advertise about.
     * @param	target		The target object with the recipient of the advert.
     * @param	vendor		Vendor object with POS data.
     */
    private void construct(Channel channel,
                           Transaction transaction,
                           Target target,
                           Vendor vendor) {
        // Construct the adMsg element
        Element adMsgE = new Element(SUBMESSAGECLASSTAG);
        // All four arguments must be non-null, because each toXml reads fields from its argument.
        // Children are added as channel, transaction, target, vendor. Each setter passes the names
        // of the elements that come before its own, so that order must stay in step with this
        // method.
        adMsgE.setAttribute(VER_ATTRIB, VERSION);
        this.ipayMsgE.addContent(adMsgE);

        this.adReqE = new Element(EL_ADVERT_REQUEST);
        adMsgE.addContent(this.adReqE);

        Element channelE = Channel.toXml(channel);
        this.adReqE.addContent(channelE);
        // Objects are cached as given, so getters return these instances without parsing.
        this.channel = channel;

        Element transactionE = Transaction.toXml(transaction);
        this.adReqE.addContent(transactionE);
        this.transaction = transaction;

        Element targetE = Target.toXml(target);
        this.adReqE.addContent(targetE);
        this.target = target;

        Element vendorE = Vendor.toXml(vendor);
        this.adReqE.addContent(vendorE);
        this.vendor = vendor;
    }

    /**
     * Returns the Channel object of this advert request.
     */
    public Channel getChannel() {
        // Fields fill lazily. A request parsed from XML keeps them null until the getter first
        // parses the element, and the parsed object is cached from then on.
        if (this.channel == null) {
            Element channelE = this.adReqE.getChild(Channel.EL_CHANNEL);
            if (channelE == null) {
                // Optional element not present
                return null;
            }
            this.channel = Channel.fromXml(channelE);
        } // end if

        return this.channel;

    }

    /**
     * Sets the Channel of this advert request.
     *
     * @param   channel          the channel object.
     */
    public void setChannel(Channel channel) {

        // A null channel clears only the cached field. A channel element already in the XML stays,
        // and the next getChannel call parses it again.
        if (channel != null) {
            Element channelE = Channel.toXml(channel);
            // The old element is removed first, so adReq never holds two channel elements.
            this.adReqE.removeChild(Channel.EL_CHANNEL);
            // An empty array means no element comes before channel in adReq.
            Utils.insertElement(this.adReqE, channelE, new String[0]);
        } // end if

        this.channel = channel;
    }

    /**
     * Returns the Transaction object of this advert request.
     */
    public Transaction getTransaction() {
        if (this.transaction == null) {

            Element transactionE = this.adReqE.getChild(Transaction.EL_TRANSACTION);
            if (transactionE == null) {
                // Optional element missing
                return null;
            }
            this.transaction = Transaction.fromXml(transactionE);
        } // end if

        return this.transaction;
    }

    /**
     * Sets the Transaction of this advert request.
     *
     * @param   transaction   the transaction object.
     */
    public void setTransaction(Transaction transaction) {

        if (transaction != null) {
            Element transactionE = Transaction.toXml(transaction);
            this.adReqE.removeChild(Transaction.EL_TRANSACTION);
            // Transaction follows channel, as in construct.
            Utils.insertElement(this.adReqE, transactionE, new String[] {Channel.EL_CHANNEL});
        }

        this.transaction = transaction;
    }

    /**
     * Returns the Target of this advert request.
     */
    public Target getTarget() {
        if (this.target == null) {

            Element targetE = this.adReqE.getChild(Target.EL_TARGET);
            if (targetE == null) {
                // Optional element missing
                return null;
            }
            this.target = Target.fromXml(targetE);
        } // end if

        return this.target;
    }

    /**
     * Sets the Target of this advert request.
     *
     * @param   target   the target object.
     */
    public void setTarget(Target target) {

        if (target != null) {
            Element targetE = Target.toXml(target);
            this.adReqE.removeChild(Target.EL_TARGET);
            // Target follows channel and transaction, as in construct.
            Utils.insertElement(this.adReqE, targetE, new String[] {Channel.EL_CHANNEL, Transaction.EL_TRANSACTION});
        }

        this.target = target;
    }

    /**
     * Returns the Vendor of this advert request.
     */
    public Vendor getVendor() {
        if (this.vendor == null) {

            Element vendorE = this.adReqE.getChild(Vendor.EL_VENDOR);
            if (vendorE == null) {
                // Optional element missing
                return null;
            }
            this.vendor = Vendor.fromXml(vendorE);
        } // end if

        return this.vendor;
    }

    /**
     * Sets the Vendor of this advert request.
     *
     * @param   vendor   the vendor object.
     */
    public void setVendor(Vendor vendor) {

        if (vendor != null) {
            Element vendorE = Vendor.toXml(vendor);
            this.adReqE.removeChild(Vendor.EL_VENDOR);
            // Vendor comes last, after channel, transaction and target.
            Utils.insertElement(this.adReqE, vendorE, new String[] {Channel.EL_CHANNEL, Transaction.EL_TRANSACTION, Target.EL_TARGET});
        }

        this.vendor = vendor;
    }

    /**
     * Returns the JDOM Element representing the ipayMessage.
     */
    public Element getIpayMsgElement() {
        return this.ipayMsgE;
    }

    /**
     * Builds and returns a response message from the request message.
     * Not supported for this class
     *
     * @param   code        Response code to set in the response.
     * @param   message     Response message to set.
     *
     * @exception   UnsupportedOperationException   Always, as this is not supported.
     */
    public ResMessage buildResMessage(String code, String message) {
        // This always throws; an AdvertResponse must be built through its own constructor.
        throw new UnsupportedOperationException();
    }

    /**
     * Gets the sub message class to which this message belongs.
     * Example return values: "ad" etc.
     */
    public String getSubMessageClass() {
        return SUBMESSAGECLASS;
    }

    /**
     * Gets the sub message type for this class.
     * Example return values: "lookupReq", "vendReq" etc.
     */
    public String getSubMessageType() {
        return EL_ADVERT_REQUEST;
    }

    public Object clone() {
        AdvertRequest ret = (AdvertRequest) super.clone();
        // adReqE is looked up again in the clone's ipayMsgE instead of keeping the reference taken
        // from this object.
        ret.adReqE = ret.ipayMsgE.getChild(SUBMESSAGECLASSTAG).getChild(EL_ADVERT_REQUEST);

        return ret;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("AdvertRequest[");
        // Only cached fields are printed. For a request parsed from XML, a field shows null until
        // its getter has run.
        sb.append("channel=").append(this.channel).append(',');
        sb.append("transaction=").append(this.transaction).append(',');
        sb.append("target=").append(this.target).append(',');
        sb.append("vendor=").append(this.vendor);
        sb.append("]");

        return sb.toString();
    }
}
