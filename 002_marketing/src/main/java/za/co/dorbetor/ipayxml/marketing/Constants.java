package za.co.dorbetor.ipayxml.marketing;

/**
 * Interface containing some constants used throughout the advert sub-message class.
 */
public interface Constants {
    /** The version id. */
    public static final String VERSION = "1.0";
    /** The submessage class of this package. */
    public static final String SUBMESSAGECLASS = "ad";
    /** The tag for the submessage class of this package. */
    public static final String SUBMESSAGECLASSTAG = "adMsg";
    /** Successful response code for this submessage type. */
    public static final String RESCODE_SUCCESS = "ad000";
    /** The XML attribute name for the version attribute. */
    public static final String VER_ATTRIB = "ver";
}
