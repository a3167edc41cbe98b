package za.co.dorbetor.ipayxml.marketing;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Object containing information about the target.
 */
public class Target {
    /** XML tag name for the tag representing a target sub-message. */
    public static final String EL_TARGET = "target";
    /**
     * Type attribute.
     */
    public static final String ATTR_TYPE = "type";
    /**
         * Identifier attribute.
         */
    public static final String ATTR_ID = "id";

    /**
         * Meter type constant.
         */
    public static final String TYPE_METER = "meter";
    /**
         * Product type constant.
         */
    public static final String TYPE_PRODUCT = "product";

    /** Type attribute. */
    private String type;
    /**
     * Stored in the id attribute, not in an attribute named identifier.
     */
    private String identifier;

    /**
     * Gets the type.
     */
    public String getType() {
        return this.type;
    }

    /**
     * Set the the type.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Gets the identifier.
     */
    public String getIdentifier() {
        return this.identifier;
    }

    /**
     * Set the the identifier.
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Converts a Target object to its Element representation.
     *
     * @param   target     The target to construct an Element for.
     *
     * @return             The constructed Element.
     */
    public static Element toXml(Target target) {
        Element e = new Element(EL_TARGET);

        // The target must be non-null. Type and id are always written, straight from the getters.
        e.setAttribute(new Attribute(ATTR_TYPE, target.getType()));
        e.setAttribute(new Attribute(ATTR_ID, target.getIdentifier()));

        return e;
    }

    /**
     * constructs a Target object from an Element representation.
     *
     * @param   targetE     Element representation of the target.
     *
     * @return              The constructed Target.
     */
    public static Target fromXml(Element targetE) {
        Target target = new Target();

        // Missing attributes give null fields. The type is not checked against TYPE_METER or
        // TYPE_PRODUCT.
        target.setType(targetE.getAttributeValue(ATTR_TYPE));
        target.setIdentifier(targetE.getAttributeValue(ATTR_ID));

        return target;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Target[");
        sb.append("type=").append(this.type).append(',');
        sb.append("identifier=").append(this.identifier);
        sb.append("]");

        return sb.toString();
    }
}
