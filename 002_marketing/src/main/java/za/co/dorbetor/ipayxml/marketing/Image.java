package za.co.dorbetor.ipayxml.marketing;

import org.apache.commons.codec.binary.Base64;
import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Object containing information about an Advertisement Image.
 */
public class Image {
    /** XML tag name for the tag representing an image object. */
    public static final String EL_IMAGE = "image";
    /**
         * Size attribute.
         */
    public static final String ATTR_SIZE = "size";
    /**
         * Sequence attribute.
         */
    public static final String ATTR_SEQ = "seq";

    private Long size;
    private Integer seq;
    private byte[] data;

    /**
     * Gets the image data.
     */
    public byte[] getData() {
        return this.data;
    }

    /**
     * Set the image data.
     *
     * @param   data        The image data.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    /**
         * Gets the size attribute.
         */
    public Long getSize() {
        return this.size;
    }

    /**
         * Set the size attribute.
         */
    public void setSize(Long size) {
        this.size = size;
    }

    /**
         * Gets the Sequence attribute.
         */
    public Integer getSeq() {
        return this.seq;
    }

    /**
         * Set the Sequence attribute.
         */
    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    /**
     * Constructs an image element from an image object.
     *
     * @param   image     Image object to represent.
     *
     * @return            The resulting Element.
     */
    public static Element toXml(Image image) {
        Element imageE = new Element(EL_IMAGE);

        // size is written from the field, not from the length of data, so the caller keeps the two
        // consistent. A null size throws NullPointerException.
        imageE.setAttribute(new Attribute(ATTR_SIZE, image.getSize().toString()));

        if (image.getSeq() != null) {
            imageE.setAttribute(new Attribute(ATTR_SEQ, image.getSeq().toString()));
        }

        // Data is written as Base64 text; the three bytes 1, 2, 3 become AQID.
        imageE.setText(new String(Base64.encodeBase64(image.getData())));

        return imageE;
    }

    /**
     * Constructs an Image object from the corresponding element.
     *
     * @param   imageE     Image element.
     *
     * @return             Corresponding Image object.
     */
    public static Image fromXml(Element imageE) {
        Image image = new Image();

        // size is required. A missing or non-numeric value throws NumberFormatException.
        image.setSize(Long.valueOf(imageE.getAttributeValue(ATTR_SIZE)));

        String seq = imageE.getAttributeValue(ATTR_SEQ);

        // An absent or blank seq leaves the field null. Any other value is parsed untrimmed and
        // must be digits only.
        if (!((seq == null) || seq.trim().equals(""))) {
            image.setSeq(Integer.valueOf(seq));
        }

        // The text is trimmed before decoding, so whitespace around the encoded data is dropped.
        byte[] data = Base64.decodeBase64(imageE.getTextTrim().getBytes());
        image.setData(data);

        return image;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Image[");
        sb.append("size=").append(this.size).append(',');
        sb.append("seq=").append(this.seq);
        sb.append("]");

        return sb.toString();
    }
}
