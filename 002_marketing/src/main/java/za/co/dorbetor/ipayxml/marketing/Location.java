package za.co.dorbetor.ipayxml.marketing;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Object containing information about a location.
 */
public class Location {
    /** XML tag name for the tag representing a location sub-message. */
    public static final String EL_LOCATION = "location";
    /**
         * Province attribute
         */
    public static final String ATTR_PROVINCE = "province";
    /**
         * City attribute
         */
    public static final String ATTR_CITY = "city";
    /**
         * SUBURB attribute
         */
    public static final String ATTR_SUBURB = "suburb";
    /**
         * Latitude attribute
         */
    public static final String ATTR_LATITUDE = "lat";
    /**
         * Longitude attribute
         */
    public static final String ATTR_LONGITUDE = "long";

    private String province;
    private String city;
    private String suburb;
    /**
     * A Float holds about seven significant digits, so a two-digit degree value keeps about five
     * decimals.
     */
    private Float latitude;
    private Float longitude;

    /**
         * Gets the Province
         */
    public String getProvince() {
        return this.province;
    }

    /**
         * Set the Province
         */
    public void setProvince(String province) {
        this.province = province;
    }

    /**
         * Gets the City
         */
    public String getCity() {
        return this.city;
    }

    /**
         * Set the City
         */
    public void setCity(String city) {
        this.city = city;
    }

    /**
         * Gets the Suburb
         */
    public String getSuburb() {
        return this.suburb;
    }

    /**
         * Set the Suburb
         */
    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    /**
         * Gets the Latitude
         */
    public Float getLatitude() {
        return this.latitude;
    }

    /**
         * Set the Latitude
         */
    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    /**
         * Gets the Longitude
         */
    public Float getLongitude() {
        return this.longitude;
    }

    /**
         * Set the Longitude
         */
    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    /**
     * Converts a Location object to its Element representation.
     *
     * @param   location     The Location to construct an Element for.
     *
     * @return               The constructed Element.
     */
    public static Element toXml(Location location) {
        Element e = new Element(EL_LOCATION);

        // Every attribute is optional. Null fields are left out of the element rather than written
        // as empty values.
        if (location.getProvince() != null) {
            e.setAttribute(new Attribute(ATTR_PROVINCE, location.getProvince()));
        }

        if (location.getCity() != null) {
            e.setAttribute(new Attribute(ATTR_CITY, location.getCity()));
        }

        if (location.getSuburb() != null) {
            e.setAttribute(new Attribute(ATTR_SUBURB, location.getSuburb()));
        }

        if (location.getLatitude() != null) {
            // Coordinates are written with Float.toString. -26.5 becomes -26.5, and very small
            // values use exponent form, for example 1.0E-4, which Float.valueOf reads back.
            e.setAttribute(new Attribute(ATTR_LATITUDE, location.getLatitude().toString()));
        }

        if (location.getLongitude() != null) {
            e.setAttribute(new Attribute(ATTR_LONGITUDE, location.getLongitude().toString()));
        }

        return e;
    }

    /**
     * constructs a Location object from an Element representation.
     *
     * @param   locationE     Element representation of the Location.
     *
     * @return                The constructed Location.
     */
    public static Location fromXml(Element locationE) {
        Location location = new Location();

        // Missing string attributes give null fields.
        location.setProvince(locationE.getAttributeValue(ATTR_PROVINCE));
        location.setCity(locationE.getAttributeValue(ATTR_CITY));
        location.setSuburb(locationE.getAttributeValue(ATTR_SUBURB));

        String latitude = locationE.getAttributeValue(ATTR_LATITUDE);

        // Only an absent or empty value is skipped. Any other text must parse as a float, or
        // NumberFormatException is thrown.
        if (!((latitude == null) || latitude.equals(""))) {
            location.setLatitude(Float.valueOf(latitude));
        }

        String longitude = locationE.getAttributeValue(ATTR_LONGITUDE);

        // Same rule as latitude.
        if (!((longitude == null) || longitude.equals(""))) {
            location.setLongitude(Float.valueOf(longitude));
        }

        return location;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Location[");
        sb.append("province=").append(this.province).append(',');
        sb.append("city=").append(this.city).append(',');
        sb.append("suburb=").append(this.suburb).append(',');
        sb.append("latitude=").append(this.latitude).append(',');
        sb.append("longitude=").append(this.longitude);
        sb.append("]");

        return sb.toString();
    }
}
