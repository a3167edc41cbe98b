package za.co.dorbetor.ipayxml.marketing;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Object containing information about the amount.
 */
public class Amount {
    /** XML tag name for the tag representing the amt sub-message. */
    public static final String EL_AMOUNT = "amt";
    /**
         * Currency attribute
         */
    public static final String ATTR_CURRENCY = "cur";

    private String currency;
    private Long amount;

    /**
         * Gets the currency of the amount.
         */
    public String getCurrency() {
        return this.currency;
    }

    /**
         * Set the currency of the amount.
         */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
         * Gets the amount of the amount.
         */
    public Long getAmount() {
        return this.amount;
    }

    /**
         * Set the amount of the amount.
         */
    public void setAmount(Long amount) {
        this.amount = amount;
    }

    /**
     * Converts an Amount object to its Element representation.
     *
     * @param   amt     The amount to construct an Element for.
     *
     * @return          The constructed Element.
     */
    public static final Element toXml(Amount amt) {
        Element e = new Element(EL_AMOUNT);

        e.setAttribute(new Attribute(ATTR_CURRENCY, amt.getCurrency()));
        // amt and its amount must be non-null. The currency goes in the cur attribute and the
        // amount as text, so 1500 is written as 1500.
        e.setText(amt.getAmount().toString());

        return e;
    }

    /**
     * constructs an Amount object from an Element representation.
     *
     * @param   amountE     Element representation of the amount.
     *
     * @return              The constructed Amount.
     */
    public static final Amount fromXml(Element amountE) {
        Amount amount = new Amount();

        // A missing cur attribute throws NullPointerException. The text is trimmed but must parse
        // as a long, or NumberFormatException is thrown.
        amount.setCurrency(amountE.getAttributeValue(ATTR_CURRENCY).trim());
        amount.setAmount(Long.valueOf(amountE.getTextTrim()));

        return amount;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Amount[");
        sb.append("currency=").append(this.currency).append(',');
        sb.append("amount=").append(this.amount);
        sb.append("]");

        return sb.toString();
    }
}
