/*
 * Holds a transaction's type (airtime or electricity) and its amount, and maps it to and from a
 * "trans" element. The type is stored as an attribute, and the amount as a child element built and
 * read by Amount.
 */
package za.co.dorbetor.ipayxml.marketing;

import org.jdom.Attribute;
import org.jdom.Element;

public class Transaction {

  public static final String EL_TRANSACTION = "trans";

  public static final String ATTR_TYPE = "type";

  public static final String TYPE_AIRTIME = "airtime";

  public static final String TYPE_ELEC = "elec";

  private String type;

  private Amount amount;

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public Amount getAmount() {
    return amount;
  }

  public void setAmount(Amount amount) {
    this.amount = amount;
  }

  public String toString() {
    final StringBuilder sb = new StringBuilder("Transaction[");
    sb.append("type=").append(type).append(',');
    sb.append("amount=").append(amount);
    sb.append("]");
    return sb.toString();
  }

  /**
   * The type is written as given, with no check against the two known type constants.
   */
  public static final Element toXml(Transaction transaction) {
    Element element = new Element(Transaction.EL_TRANSACTION);
    element.setAttribute(new Attribute(Transaction.ATTR_TYPE, transaction.getType()));
    Element amt = Amount.toXml(transaction.getAmount());
    element.addContent(amt);
    return element;
  }

  public static final Transaction fromXml(Element element) {
    Transaction transaction = new Transaction();
    // The attribute value is trimmed, so " elec " is read as TYPE_ELEC. If the type attribute is
    // missing, getAttributeValue returns null and trim() throws NullPointerException.
    transaction.setType(element.getAttributeValue(Transaction.ATTR_TYPE).trim());
    Amount amount = Amount.fromXml(element.getChild(Amount.EL_AMOUNT));
    transaction.setAmount(amount);
    return transaction;
  }

}
