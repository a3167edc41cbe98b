package za.co.dorbetor.ipayxml;

import java.util.List;

import org.jdom.Element;

public class Utils {

    /**
     * Inserts <code>child</code> as a direct descendant of
     * <code>parent</code> after one of the descendants named in
     * <code>precedingElements</code>. If none of these elements are present,
     * <code>child</code> is inserted first. It is assumed that only one
     * descendant of <code>parent</code> exists for each of the
     * precedingElements names.
     */
    public static void insertElement(Element parent, Element child,
				     String[] precedingElements) {

	boolean inserted = false;
	outerloop:
	// The latest predecessor is taken.
	for (int i = precedingElements.length - 1; i >= 0; i--) {
	    List children = parent.getChildren();
	    for (int j = children.size() - 1; j >= 0; j--) {
		Element el = (Element) children.get(j);
		if (el.getName().equals(precedingElements[i])) {
		    // indexOf counts all content, including text, so the insert lands right after el
		    // itself.
		    parent.addContent(parent.indexOf(el) + 1, child);
		    inserted = true;
		    break outerloop;
		}
	    }
	}

	if (!inserted) {
	    parent.addContent(0, child);
	}
    }
}
