/*
 * Checks that Utils.insertElement places a new child after the last present element among the
 * named predecessors, or first when none of them is present.
 */
package za.co.dorbetor.ipayxml;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.List;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;

public class UtilsTest {

    private static String names(Element parent) {
	StringBuffer sb = new StringBuffer();
	List children = parent.getChildren();
	for (int i = 0; i < children.size(); i++) {
	    sb.append(((Element) children.get(i)).getName());
	}
	return sb.toString();
    }

    @Test
    public void insertsAfterTheLatestPresentPredecessor()
	throws Exception {

	// The parsed parent holds whitespace text between its elements while the built one has none,
	// so insertion is checked against both content layouts.
	Element parsed = new SAXBuilder().build(new StringReader("<p>\n <a/>\n <b/>\n <c/>\n</p>"))
					 .getRootElement();
	Element built = new Element("p");
	built.addContent(new Element("a"));
	built.addContent(new Element("b"));
	built.addContent(new Element("c"));
	Element[] parents = {parsed, built};
	for (int i = 0; i < parents.length; i++) {
	    Utils.insertElement(parents[i], new Element("x"), new String[] {"a", "b"});
	    assertEquals("abxc", names(parents[i]));
	    // z is absent, so y goes to the front.
	    Utils.insertElement(parents[i], new Element("y"), new String[] {"z"});
	    assertEquals("yabxc", names(parents[i]));
	}
    }
}
