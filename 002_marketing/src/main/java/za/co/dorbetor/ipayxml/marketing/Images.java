package za.co.dorbetor.ipayxml.marketing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Object containing information about a list of images.
 */
public class Images {
    /** XML tag name for the tag representing a list of images. */
    public static final String EL_IMAGES = "images";
    /**
     * Format attribute.
     */
    public static final String ATTR_FORMAT = "format";
    /**
     * Multi attribute.
     */
    public static final String ATTR_MULTI = "multi";

    /**
     * Image format constant.
     */
    public static final String FORMAT_BMP = "bmp";
    /**
     * Multi constant -> tiled.
     */
    public static final String MULTI_TILED = "tiled";
    /**
     * Multi constant -> none - default
     */
    public static final String MULTI_NONE = "none";

    private String format;
    private String multi;
    /**
     * List of Image objects
     */
    private List images = new ArrayList(4);

    /**
     * Gets the images format.
     */
    public String getFormat() {
        return this.format;
    }

    /**
     * Set the images format.
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Gets the multi mode.
     */
    public String getMulti() {
        return this.multi;
    }

    /**
     * Sets the multi mode. Irrelvant for Single Image case. Optional for the
     * Multi Image case where a null value would indicate "None"
     */
    public void setMulti(String multi) {
        // Null or empty input is ignored. Once multi is set, this setter cannot clear it, and
        // toXml omits the attribute only while multi was never set.
        if (!((multi == null) || multi.equals(""))) {
            this.multi = multi;
        }
    }

    /**
         * Gets a reference to the image list.
         */
    public List getImages() {
        // This is the live list, not a copy; fromXml fills it through this getter.
        return this.images;
    }

    /**
         * Sets a reference to the image list(plugs it in.)
         */
    public void setImages(List images) {
        this.images = images;
    }

    /**
     * Constructs an image element from an Images object.
     *
     * @param   images     Images object to represent as element.
     *
     * @return             The resulting Element.
     */
    public static Element toXml(Images images) {
        Element imagesE = new Element(EL_IMAGES);

        // format is always written and must be non-null. multi is written only when set.
        imagesE.setAttribute(new Attribute(ATTR_FORMAT, images.getFormat()));

        if (images.getMulti() != null) {
            imagesE.setAttribute(new Attribute(ATTR_MULTI, images.getMulti()));
        }

        List imageList = images.getImages();
        Iterator imageItr = imageList.iterator();

        // Images are written in list order. An empty list gives an images element with no
        // children.
        while (imageItr.hasNext()) {
            Image image = (Image) imageItr.next();
            imagesE.addContent(Image.toXml(image));
        }

        return imagesE;
    }

    /**
     * Constructs an Images object from the corresponding element.
     *
     * @param   imagesE     Images element.
     *
     * @return             Corresponding Images object.
     * @exception  IllegalArgumentException    If it could not be created because there was an invalid format.
     */
    public static Images fromXml(Element imagesE) throws IllegalArgumentException {
        // Bad numbers in Image.fromXml raise NumberFormatException, which is an
        // IllegalArgumentException. A missing format attribute throws NullPointerException
        // instead.
        Images images = new Images();

        images.setFormat(imagesE.getAttributeValue(ATTR_FORMAT).trim());

        String multi = imagesE.getAttributeValue(ATTR_MULTI);

        // A blank multi is skipped. A non-blank value is stored untrimmed.
        if (!((multi == null) || multi.trim().equals(""))) {
            images.setMulti(multi);
        }

        // Create all the image objects.
        List children = imagesE.getChildren();
        Iterator itr = children.iterator();

        // Every child element is parsed as an image, whatever its name.
        while (itr.hasNext()) {
            Element el = (Element) itr.next();
            images.getImages().add(Image.fromXml(el));
        }

        return images;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Images[");
        sb.append("format=").append(this.format).append(',');
        sb.append("multi=").append(this.multi).append(',');
        sb.append("images=").append(this.images);
        sb.append("]");

        return sb.toString();
    }
}
