package za.co.dorbetor.ipayxml.marketing;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Object containing information about the result.
 */
public class Result {
    /** XML tag name for the tag representing a result sub-message. */
    public static final String EL_RESULT = "res";
    /**
     * Code attribute
     */
    public static final String ATTR_CODE = "code";
    /**
         * Successful result code.
         */
    public static final String RESULT_CODE_SUCCESS = "ad000";
    /**
         * Successfult result message
         */
    public static final String RESULT_MSG_SUCCESS = "success";
    /**
         * General error result code.
         */
    public static final String RESULT_CODE_GEN_ERROR = "ad001";
    /**
         * No such advertisement result code.
         */
    public static final String RESULT_CODE_NO_ADVERT = "ad002";
    /**
         * General error message
         */
    public static final String RESULT_MSG_GEN_ERROR = "general error";
    /**
         * No such advertisement message
         */
    public static final String RESULT_MSG_NO_ADVERT = "no advert";

    private String code;
    private String message;

    /**
     * Constructor.
     */
    public Result() {
    }

    /**
     * Constructor having all attributes.
     */
    public Result(String resultCode, String message) {
        this.code = resultCode;
        this.message = message;
    }

    /**
     * Gets the code for the result.
     */
    public String getCode() {
        return this.code;
    }

    /**
     * Set the code for the result.
     */
    public void setCode(String resultCode) {
        this.code = resultCode;
    }

    /**
     * Gets the message for the result.
     */
    public String getMessage() {
        return this.message;
    }

    /**
     * Set the message for the result.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Converts a Result object to its Element representation.
     *
     * @param   result     The result to construct an Element for.
     *
     * @return             The constructed Element.
     */
    public static Element toXml(Result result) {
        Element e = new Element(EL_RESULT);

        // The code goes in the code attribute and the message as element text. createSuccessResult
        // gives code ad000 with text success.
        e.setAttribute(new Attribute(ATTR_CODE, result.getCode()));
        e.setText(result.getMessage());

        return e;
    }

    /**
     * constructs a Result object from an Element representation.
     *
     * @param   resultE     Element representation of the result.
     *
     * @return              The constructed Result.
     */
    public static Result fromXml(Element resultE) {
        Result res = new Result();

        res.setCode(resultE.getAttributeValue(ATTR_CODE));
        // The message is trimmed on read, so whitespace written around it does not survive a round
        // trip. A missing code attribute gives a null code.
        res.setMessage(resultE.getTextTrim());

        return res;
    }

    /**
     * Creates a Result corresponding to a successful response.
     */
    public static Result createSuccessResult() {
        // The success code must stay equal to Constants.RESCODE_SUCCESS, which
        // AdvertResponse.isSuccessful compares against.
        return new Result(RESULT_CODE_SUCCESS, RESULT_MSG_SUCCESS);
    }

    /**
     * Creates a Result corresponding to a general error.
     */
    public static Result createGeneralErrorResult() {
        // Each factory returns a new instance, so changing one result does not affect another.
        return new Result(RESULT_CODE_GEN_ERROR, RESULT_MSG_GEN_ERROR);
    }

    /**
     * Creates a Result corresponding to no such advert.
     */
    public static Result createNoAdvertResult() {
        return new Result(RESULT_CODE_NO_ADVERT, RESULT_MSG_NO_ADVERT);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Result[");
        sb.append("code=").append(this.code).append(',');
        sb.append("message=").append(this.message);
        sb.append("]");

        return sb.toString();
    }
}
