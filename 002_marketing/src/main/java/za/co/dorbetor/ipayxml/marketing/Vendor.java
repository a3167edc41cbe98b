/*
 * Describes the vendor behind a request and maps it to and from a "vendor" element. Name,
 * description and aggregator are stored as attributes, and the location as an optional child
 * element read and written by Location.
 */
package za.co.dorbetor.ipayxml.marketing;

import org.jdom.Attribute;
import org.jdom.Element;

public class Vendor {

    public static final String EL_VENDOR = "vendor";

    public static final String ATTR_NAME = "name";

    public static final String ATTR_DESCRIPTION = "description";

    public static final String ATTR_AGGREGATOR = "aggregator";

    private String name;

    private String description;

    private String aggregator;

    /**
     * Starts as a new empty Location rather than null, so a fresh Vendor always has a location to
     * write.
     */
    private Location location = new Location();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getAggregator() {
        return aggregator;
    }

    public void setAggregator(String aggregator) {
        this.aggregator = aggregator;
    }

    public static Element toXml(Vendor vendor) {
        Element element = new Element(EL_VENDOR);
        element.setAttribute(new Attribute(ATTR_NAME, vendor.getName()));
        element.setAttribute(new Attribute(ATTR_DESCRIPTION, vendor.getDescription()));
        element.setAttribute(new Attribute(ATTR_AGGREGATOR, vendor.getAggregator()));
        // Only an explicit setLocation(null) skips the child; the default empty Location is still
        // written.
        if (vendor.getLocation() != null)//skip empty tags
        {
            Element location = Location.toXml(vendor.getLocation());
            element.addContent(location);
        }
        return element;
    }

    /**
     * Attributes are read without trimming; a missing attribute leaves its field null.
     */
    public static Vendor fromXml(Element element) {
        Vendor vendor = new Vendor();
        vendor.setName(element.getAttributeValue(ATTR_NAME));
        vendor.setDescription(element.getAttributeValue(ATTR_DESCRIPTION));
        vendor.setAggregator(element.getAttributeValue(ATTR_AGGREGATOR));
        Element locationEl = element.getChild(Location.EL_LOCATION);
        // With no location element, the vendor keeps its default new Location instead of becoming
        // null, so writing it back out adds a location child.
        if (locationEl != null) {
            vendor.setLocation(Location.fromXml(locationEl));
        }
        return vendor;
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder("Vendor[");
        sb.append("name=").append(name).append(',');
        sb.append("description=").append(description).append(',');
        sb.append("aggregator=").append(aggregator).append(',');
        sb.append("location=").append(location);
        sb.append("]");
        return sb.toString();
    }
}
