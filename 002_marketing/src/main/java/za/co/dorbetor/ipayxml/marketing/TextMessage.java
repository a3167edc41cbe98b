/*
 * Holds one plain-text part and converts it to and from a "text" XML element that contains it as a
 * child, passing the inner conversion to Plain.toXml and Plain.fromXml.
 */
package za.co.dorbetor.ipayxml.marketing;

import org.jdom.Element;

public class TextMessage {

    public static final String EL_TEXT_MESSAGE = "text";

    private Plain plain;

    public Plain getPlain() {
        return plain;
    }

    public void setPlain(Plain plain) {
        this.plain = plain;
    }

    public static Element toXml(TextMessage textMessage) {
        Element element = new Element(EL_TEXT_MESSAGE);
        Element plain = Plain.toXml(textMessage.getPlain());
        element.addContent(plain);
        return element;
    }

    /**
     * JDOM's getChild returns only the first matching plain child, so any further plain children
     * are ignored.
     */
    public static TextMessage fromXml(Element element) {
        TextMessage msg = new TextMessage();
        msg.setPlain(Plain.fromXml(element.getChild(Plain.EL_PLAIN)));
        return msg;
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder("Text[");
        sb.append("plain=").append(plain);
        sb.append("]");
        return sb.toString();
    }
}
