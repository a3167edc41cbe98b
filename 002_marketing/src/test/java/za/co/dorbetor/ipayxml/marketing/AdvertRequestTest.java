/*
 * Checks that AdvertRequest writes the expected ipayMsg envelope and adReq, both from its full
 * constructor and from the Testing samples. It also checks that a received request is read back
 * into channel, transaction, vendor and location objects.
 */
package za.co.dorbetor.ipayxml.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;

import org.jdom.input.SAXBuilder;
import org.junit.Test;

/**
 * Tests building and reading advert requests.
 */
public class AdvertRequestTest {

    /**
     * Returns the expected adReq body for the Testing samples of the given transaction and target.
     */
    private static String expectedAdReq(String transType, String targetType, String targetId) {
        // The body ends with the closing ipayMsg tag, so callers compare it against the tail of
        // the XML from the adMsg tag on.
        return "<adMsg ver=\"1.0\"><adReq><channel type=\"pos\" name=\"lmt3000s\" />"
            + "<trans type=\"" + transType + "\"><amt cur=\"ZAR\">2000</amt></trans>"
            + "<target type=\"" + targetType + "\" id=\"" + targetId + "\" />"
            + "<vendor name=\"Spar Tokai\" description=\"Tokai Spar, Tokai Rd\" aggregator=\"test\">"
            + "<location province=\"Western Cape\" city=\"Cape Town\" suburb=\"Tokai\" /></vendor>"
            + "</adReq></adMsg></ipayMsg>";
    }

    /**
     * The full constructor and the setters give the same adReq, for airtime and elec.
     */
    @Test
    public void buildsTheAdReqByConstructorAndBySetters() throws Exception {
        // The envelope attributes passed here appear verbatim in the output, seqNum 7 included.
        AdvertRequest req = new AdvertRequest("ipay", "00001", 7, "2026-12-10 12:00:00 +0200",
                                              Testing.getLinudixChannel(), Testing.getTransactionAirtime(),
                                              Testing.getTargetCellC10(), Testing.getVendorTokaiSpar());
        assertEquals("<ipayMsg client=\"ipay\" term=\"00001\" seqNum=\"7\" time=\"2026-12-10 12:00:00 +0200\">"
                     + expectedAdReq("airtime", "product", "cellc10"), req.getXml());

        // The sample envelopes are not fixed here, so only the part from adMsg on is compared.
        String airtime = Testing.getReqAirtime().getXml();
        assertEquals(expectedAdReq("airtime", "product", "cellc10"), airtime.substring(airtime.indexOf("<adMsg")));
        String elec = Testing.getReqElec().getXml();
        assertEquals(expectedAdReq("elec", "meter", "12345678901"), elec.substring(elec.indexOf("<adMsg")));
    }

    /**
     * A received request is read back, and a missing optional element gives null.
     */
    @Test
    public void readsAReceivedRequest() throws Exception {
        // The amount has spaces around 1500, the location has latitude and longitude but no
        // province or suburb, and there is no target element.
        String xml = "<ipayMsg client=\"ipay\" term=\"00001\" seqNum=\"3\" time=\"2026-12-10 12:00:00 +0200\">"
            + "<adMsg ver=\"1.0\"><adReq><channel type=\"pos\" name=\"lmt3000s\" />"
            + "<trans type=\"elec\"><amt cur=\"ZAR\"> 1500 </amt></trans>"
            + "<vendor name=\"Spar\" description=\"Tokai\" aggregator=\"test\">"
            + "<location city=\"Cape Town\" lat=\"-34.06\" long=\"18.45\" /></vendor></adReq></adMsg></ipayMsg>";
        AdvertRequest req = new AdvertRequest(new SAXBuilder().build(new StringReader(xml)).getRootElement());

        assertEquals("lmt3000s", req.getChannel().getName());
        assertEquals("pos", req.getChannel().getType());
        assertEquals("elec", req.getTransaction().getType());
        // The surrounding spaces are dropped before the amount is read as a Long.
        assertEquals(Long.valueOf(1500), req.getTransaction().getAmount().getAmount());
        assertEquals("ZAR", req.getTransaction().getAmount().getCurrency());
        assertEquals("Spar", req.getVendor().getName());
        assertEquals("test", req.getVendor().getAggregator());
        assertEquals("Cape Town", req.getVendor().getLocation().getCity());
        assertNull(req.getVendor().getLocation().getSuburb());
        // Latitude and longitude come from the lat and long attributes as Floats.
        assertEquals(Float.valueOf(-34.06f), req.getVendor().getLocation().getLatitude());
        assertEquals(Float.valueOf(18.45f), req.getVendor().getLocation().getLongitude());
        assertNull(req.getTarget());
    }
}
