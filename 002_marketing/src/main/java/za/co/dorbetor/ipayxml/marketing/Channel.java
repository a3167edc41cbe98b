package za.co.dorbetor.ipayxml.marketing;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Class containing information about the channel associated with the transaction.
 */
public class Channel {
    /** XML tag name for the tag representing the channel sub-message. */
    public static final String EL_CHANNEL = "channel";
    /**
     * Type attribute.
     */
    public static final String ATTR_TYPE = "type";
    /**
     * Name attribute.
     */
    public static final String ATTR_NAME = "name";

    /**
     * Constant defining the POS channel type.
     */
    public static final String TYPE_POS = "pos";

    /**
     * Type of channel (e.g. POS )
     */
    private String type;
    /**
     * Name of channel.
     */
    private String name;

    /**
         * Gets the type of channel.
         */
    public String getType() {
        return this.type;
    }

    /**
         * Set the type of channel.
         */
    public void setType(String type) {
        this.type = type;
    }

    /**
         * Gets the name of channel.
         */
    public String getName() {
        return this.name;
    }

    /**
         * Set the name of channel.
         */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Converts a Channel object to its Element representation.
     *
     * @param   channel     The channel to construct an Element for.
     *
     * @return              The constructed Element.
     */
    public static Element toXml(Channel channel) {
        Element e = new Element(EL_CHANNEL);

        // The channel must be non-null. Both attributes are taken straight from the getters.
        e.setAttribute(new Attribute(ATTR_TYPE, channel.getType()));
        e.setAttribute(new Attribute(ATTR_NAME, channel.getName()));

        return e;
    }

    /**
     * constructs a Channel object from an Element representation.
     *
     * @param   channelE     Element representation of the channel.
     *
     * @return               The constructed Channel.
     */
    public static Channel fromXml(Element channelE) {
        Channel channel = new Channel();

        // Missing attributes give null fields. The type is not checked against TYPE_POS or any
        // other value.
        channel.setType(channelE.getAttributeValue(ATTR_TYPE));
        channel.setName(channelE.getAttributeValue(ATTR_NAME));

        return channel;
    }

    /**
     * Prints the fields as held, including nulls.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("Channel[");
        sb.append("type=").append(this.type).append(',');
        sb.append("name=").append(this.name);
        sb.append("]");

        return sb.toString();
    }
}
