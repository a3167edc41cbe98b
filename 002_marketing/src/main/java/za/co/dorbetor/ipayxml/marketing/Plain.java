package za.co.dorbetor.ipayxml.marketing;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Object containing information about plain text message.
 */
public class Plain {
    /** XML tag name for the tag representing a plain-text message sub-message. */
    public static final String EL_PLAIN = "plain";
    /**
         * Length attribute
         */
    public static final String ATTR_LENGTH = "length";

    private String text;
    private Integer length;

    /**
         * Gets the text of the message.
         */
    public String getText() {
        return this.text;
    }

    /**
         * Set the text of the message.
         */
    public void setText(String text) {
        this.text = text;
        // The length is derived as a count of Java chars, so hello gives 5. A null text throws
        // NullPointerException.
        this.length = new Integer(text.length());
    }

    /**
         * Gets the length of the message.
         */
    public Integer getLength() {
        return this.length;
    }

    /**
         * Set the length of the message.
         */
    public void setLength(Integer length) {
        this.length = length;
    }

    /**
     * Converts a Plain object to its Element representation.
     *
     * @param   plain        The Plain object to construct an Element for.
     *
     * @return               The constructed Element.
     */
    public static Element toXml(Plain plain) {
        Element e = new Element(EL_PLAIN);

        e.setText(plain.getText());
        // The length field is written as stored. A setLength after setText changes the attribute
        // even when it no longer matches the text.
        e.setAttribute(new Attribute(ATTR_LENGTH, plain.length.toString()));

        return e;
    }

    /**
     * constructs a Plain object from an Element representation.
     *
     * @param   plainE     Element representation of the Plain object.
     *
     * @return             The constructed Plain object.
     */
    public static Plain fromXml(Element plainE) {
        Plain msg = new Plain();

        // setText runs first and sets the length from the text. setLength then overwrites it with
        // the attribute, so the length read back is the one in the XML. A missing length attribute
        // throws NumberFormatException. The text is read untrimmed.
        msg.setText(plainE.getText());
        msg.setLength(Integer.valueOf(plainE.getAttributeValue(ATTR_LENGTH)));

        return msg;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Plain[");
        sb.append("text=").append(this.text).append(',');
        sb.append("length=").append(this.length);
        sb.append("]");

        return sb.toString();
    }
}
