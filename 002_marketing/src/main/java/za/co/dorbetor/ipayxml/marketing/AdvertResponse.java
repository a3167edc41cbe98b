package za.co.dorbetor.ipayxml.marketing;

import org.jdom.Element;

import za.co.dorbetor.ipayxml.ResMessage;
import za.co.dorbetor.ipayxml.Utils;

/**
 * Class containing the advert response.
 */
public class AdvertResponse extends ResMessage implements Constants {
    /** XML tag name for the tag representing the advert response sub-message. */
    public static final String EL_ADVERT_RESPONSE = "adRes";

    /**
     * Element representing the adRes sub-message.
     */
    protected Element adResE;
    /**
     * Object with information about the result.
     * This attribute will only be filled in as values are requested from it,
     * or while setting data by the other constructor.
     */
    private Result result;
    /**
     * Text message attribute.
     */
    private TextMessage textMessage;
    /**
     * Images object.
     */
    private Images images;

    /**
     * Constructor taking the JDOM representation of the advertisement response.
     */
    public AdvertResponse(Element ipayMsgE) {
        super(ipayMsgE);
        // The element must already hold adMsg containing adRes. A missing adMsg throws
        // NullPointerException here, and a missing adRes leaves adResE null.
        this.adResE = this.ipayMsgE.getChild(SUBMESSAGECLASSTAG).getChild(EL_ADVERT_RESPONSE);
    }

    /**
     * Constructor taking all the advertisement response details.
     *
     * @param	client		ID of the client.
     * @param	term		Terminal ID.
     * @param	seqNum		Sequence number.
     * @param	time		Time of the response.
     * @param	result		The object containing information about the result.
     * @param	textMessage		TextMessage object
     * @param   images 		Images object.
     * @exception	Exception	If something goes wrong.
     */
    public AdvertResponse(String client,
                          String term,
                          long seqNum,
                          String time,
                          Result result,
                          TextMessage textMessage,
                          Images images)
        throws Exception {
        super(client, term, seqNum, time);

        // This check runs after the superclass constructor has already received these values.
        // seqNum is a primitive and cannot be null. textMessage and images may be null.
        if ((client == null) || (term == null) || (time == null) || (result == null)) {
            throw new NullPointerException("The following parameters are mandatory: client,term,seqNum,time,result");
        }

        construct(result, textMessage, images);
    }

    /**
     * Called by the constructor to build the response object
     * from the supplied information.
     *
     * @param	result		Result object containing the results of the advertisement request.
     * @param	textMessage		Text message object.
     * @param	images		Images object.
     * @exception	Exception	If something goes wrong.
     */
    private void construct(Result result, TextMessage textMessage, Images images)
        throws Exception {
        // Construct the adMsg element
        Element adMsgE = new Element(SUBMESSAGECLASSTAG);
        adMsgE.setAttribute(VER_ATTRIB, VERSION);
        this.ipayMsgE.addContent(adMsgE);

        this.adResE = new Element(EL_ADVERT_RESPONSE);
        adMsgE.addContent(this.adResE);

        // The result is always written first. The text message and images follow in that order,
        // and each is added only when non-null.
        Element resultE = Result.toXml(result);
        this.adResE.addContent(resultE);
        this.result = result;

        if (textMessage != null) {
            Element msg = TextMessage.toXml(textMessage);
            this.adResE.addContent(msg);
            this.textMessage = textMessage;
        }

        if (images != null) {
            Element image = Images.toXml(images);
            this.adResE.addContent(image);
            this.images = images;
        }
    }

    /**
     * Returns the JDOM Element representing the ipayMessage.
     */
    public Element getIpayMsgElement() {
        return this.ipayMsgE;
    }

    /**
     * Used to set the Result object applicable to the response.
     *
     * @param   result    The Result object.
     */
    public void setResult(Result result) {
        // A null result clears only the cached field and leaves the res element in the XML.
        if (result != null) {
            Element resultE = Result.toXml(result);
            this.adResE.removeChild(Result.EL_RESULT);
            Utils.insertElement(this.adResE, resultE, new String[0]);
        }

        this.result = result;
    }

    /**
     * Gets the Result object applicable to the response.
     */
    public Result getResult() {
        if (this.result == null) {
            Element resultE = this.adResE.getChild(Result.EL_RESULT);
            if (resultE == null) {
                // Element missing
                return null;
            }
            this.result = Result.fromXml(resultE);
        }

        return this.result;
    }

    /**
     * Sets the Text message.
     *
     * @param   textMessage	 text message object.
     */
    public void setTextMessage(TextMessage textMessage) {
        if (textMessage != null) {
            Element textMessageE = TextMessage.toXml(textMessage);
            this.adResE.removeChild(TextMessage.EL_TEXT_MESSAGE);
            // The text message follows res, as in construct.
            Utils.insertElement(this.adResE, textMessageE, new String[] {Result.EL_RESULT});
        }

        this.textMessage = textMessage;
    }

    /**
     * Gets the TextMessage object applicable to the response.
     */
    public TextMessage getTextMessage() {
        if (this.textMessage == null) {
            Element textMessageE = this.adResE.getChild(TextMessage.EL_TEXT_MESSAGE);
            if (textMessageE == null) {
                // Element missing
                return null;
            }
            this.textMessage = TextMessage.fromXml(textMessageE);
        }

        return this.textMessage;
    }

    /**
     * Sets the Images.
     *
     * @param   images	 images object.
     */
    public void setImages(Images images) {
        if (images != null) {
            Element imagesE = Images.toXml(images);
            this.adResE.removeChild(Images.EL_IMAGES);
            // Images come after res and the text message.
            Utils.insertElement(this.adResE, imagesE, new String[] {Result.EL_RESULT, TextMessage.EL_TEXT_MESSAGE});
        }

        this.images = images;
    }

    /**
     * Gets the Images object applicable to the response.
     */
    public Images getImages() {
        if (this.images == null) {
            Element imagesE = this.adResE.getChild(Images.EL_IMAGES);
            if (imagesE == null) {
                // Element missing
                return null;
            }
            this.images = Images.fromXml(imagesE);
        }

        return this.images;
    }

    /**
     * Used to get a short textual representation of the response.
     */
    public String getRes() {
        // getRes, getResCode and isSuccessful throw NullPointerException when there is no res
        // element, since getResult then returns null.
        return getResult().getMessage();
    }

    /**
     * Used to get the result code for this response message.
     */
    public String getResCode() {
        return getResult().getCode();
    }

    /**
     * Indicate whether this response may be regarded as a successful reponse
     * to a request.
     *
     * @return      true upon success.
     */
    public boolean isSuccessful() {
        // RESCODE_SUCCESS and Result.RESULT_CODE_SUCCESS both hold ad000. A result from
        // Result.createSuccessResult passes this test only while the two stay equal. A null code
        // throws NullPointerException.
        return getResult().getCode().equals(RESCODE_SUCCESS);
    }

    /**
     * Gets the sub message class mapping onto this class.
     * Example results: ad, fi etc.
     */
    public String getSubMessageClass() {

        return SUBMESSAGECLASS;
    }

    /**
     * Gets the sub message type associated with this class.
     * Example values: lookupReq, vendReq etc.
     */
    public String getSubMessageType() {
        return EL_ADVERT_RESPONSE;
    }

    /**
     * Java clone module.
     */
    public Object clone() {
        AdvertResponse ret = (AdvertResponse) super.clone();
        // adResE is looked up again in the clone's ipayMsgE instead of keeping this object's
        // reference.
        ret.adResE = ret.ipayMsgE.getChild(SUBMESSAGECLASSTAG).getChild(EL_ADVERT_RESPONSE);

        return ret;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("AdvertResponse[");
        // Only cached fields are printed, so a parsed response shows null until its getters have
        // run.
        sb.append("result=").append(this.result).append(',');
        sb.append("testMessage=").append(this.textMessage).append(',');
        sb.append("images=").append(this.images);
        sb.append("]");

        return sb.toString();
    }
}
