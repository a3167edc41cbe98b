/*
 * buildMessage picks AdvertRequest or AdvertResponse from the element names under ipayMsg, and it
 * refuses any other pair with a message naming all three elements. New messages built without a
 * seqNum draw the next value from one static counter, so any test that builds messages depends on
 * that counter's current state.
 */
package za.co.dorbetor.ipayxml.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

import za.co.dorbetor.ipayxml.IpayXmlMessage;

/**
 * Tests the ipayMsg envelope through the advert messages: parsing, sequencing and cloning.
 */
public class IpayXmlMessageTest {

    /**
     * Builds an airtime request taking the next sequence number.
     */
    private static AdvertRequest newRequest() throws Exception {
        // This constructor takes no seqNum, so each call uses and advances the shared counter.
        return new AdvertRequest("ipay", "00001", Testing.getLinudixChannel(), Testing.getTransactionAirtime(),
                                 Testing.getTargetCellC10(), Testing.getVendorTokaiSpar());
    }

    /**
     * An adReq gives an AdvertRequest and an adRes an AdvertResponse.
     */
    @Test
    public void buildsAdvertMessagesFromXml() throws Exception {
        AdvertRequest sent = Testing.getReqElec();
        // Parsing the request's own XML and writing it again gives the same text.
        IpayXmlMessage req = IpayXmlMessage.buildMessage(sent.getXml());
        assertTrue(req instanceof AdvertRequest);
        assertEquals(sent.getXml(), req.getXml());
        assertEquals("12345678901", ((AdvertRequest) req).getTarget().getIdentifier());

        IpayXmlMessage res = IpayXmlMessage.buildMessage(Testing.getResponsePlainTextWithTiledImages().getXml());
        assertTrue(res instanceof AdvertResponse);
        assertEquals(4, ((AdvertResponse) res).getImages().getImages().size());
        // buildMessage also accepts an already parsed element, not only a string.
        assertTrue(IpayXmlMessage.buildMessage(Testing.getAdResponseElement()) instanceof AdvertResponse);
    }

    /**
     * Any other message type is refused.
     */
    @Test
    public void refusesOtherMessageTypes() throws Exception {
        String[][] types = {{"adMsg", "adFoo"}, {"elecMsg", "vendReq"}};
        for (int i = 0; i < types.length; i++) {
            try {
                // The adMsg case has a known wrapper but an unknown inner element, and the elecMsg
                // case has an unknown wrapper; both give the same error wording.
                IpayXmlMessage.buildMessage("<ipayMsg><" + types[i][0] + "><" + types[i][1] + "/></"
                                            + types[i][0] + "></ipayMsg>");
                fail(types[i][1]);
            } catch (Exception e) {
                assertEquals("Message type <ipayMsg> <" + types[i][0] + "> <" + types[i][1] + "> not supported.",
                             e.getMessage());
            }
        }
    }

    /**
     * An external entity in an incoming message is not resolved.
     */
    @Test
    public void doesNotResolveExternalEntities() throws Exception {
        // A temporary file with known content serves as the entity target, and the test passes
        // only if that content appears in neither the XML nor the result text.
        File secret = File.createTempFile("secret", ".txt");
        secret.deleteOnExit();
        FileWriter fw = new FileWriter(secret);
        fw.write("TOPSECRET");
        fw.close();

        IpayXmlMessage res = IpayXmlMessage.buildMessage(
            "<!DOCTYPE ipayMsg [<!ENTITY x SYSTEM \"" + secret.toURI() + "\">]>"
            + "<ipayMsg client=\"ipay\" term=\"1\" seqNum=\"1\" time=\"t\"><adMsg ver=\"1.0\"><adRes>"
            + "<res code=\"ad000\">&x;</res></adRes></adMsg></ipayMsg>");
        assertFalse(res.getXml(), res.getXml().contains("TOPSECRET"));
        assertFalse(((AdvertResponse) res).getRes().contains("TOPSECRET"));
    }

    /**
     * New messages take the next sequence number, which wraps after Long.MAX_VALUE;
     * negative ones are refused.
     */
    @Test
    public void sequencesNewMessages() throws Exception {
        // The counter is static, so it is set first to make the following numbers predictable.
        IpayXmlMessage.setNextSeqNum(5);
        AdvertRequest req = newRequest();
        assertEquals(5, req.getSeqNum());
        assertEquals(6, newRequest().getSeqNum());
        // refreshSeqNum draws a fresh number from the counter: 7, after the two earlier requests
        // took 5 and 6.
        req.refreshSeqNum();
        assertEquals(7, req.getSeqNum());
        req.setTime("old");
        // refreshTime replaces the set time with the current time in the ipay form.
        req.refreshTime();
        assertTrue(req.getTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2} [+-]\\d{4}"));

        IpayXmlMessage.setNextSeqNum(Long.MAX_VALUE);
        assertEquals(Long.MAX_VALUE, newRequest().getSeqNum());
        // Once Long.MAX_VALUE has been used, the counter wraps to 0 instead of going negative.
        assertEquals(0, newRequest().getSeqNum());

        try {
            IpayXmlMessage.setNextSeqNum(-1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // An explicit negative seqNum is refused by the constructor with this exact message.
            new AdvertRequest("ipay", "00001", -1, "t", null, null, null, null);
            fail();
        } catch (Exception e) {
            assertEquals("seqNum must be >= 0.", e.getMessage());
        }
    }

    /**
     * A clone's setters change its own XML and not the original's.
     */
    @Test
    public void clonesAreIndependent() throws Exception {
        AdvertRequest req = Testing.getReqAirtime();
        String reqXml = req.getXml();
        AdvertRequest reqCopy = (AdvertRequest) req.clone();
        // Changing the copy's target and seqNum must not reach the original, whose XML stays the
        // same text.
        reqCopy.setTarget(Testing.getTargetMeter());
        reqCopy.setSeqNum(9);
        assertTrue(reqCopy.getXml().contains("seqNum=\"9\""));
        assertTrue(reqCopy.getXml().contains("<target type=\"meter\" id=\"12345678901\" />"));
        assertEquals(reqXml, req.getXml());

        AdvertResponse res = Testing.getResponsePlainText();
        String resXml = res.getXml();
        AdvertResponse resCopy = (AdvertResponse) res.clone();
        // The same holds for a response copy whose result is replaced.
        resCopy.setResult(Result.createGeneralErrorResult());
        assertTrue(resCopy.getXml().contains("<res code=\"ad001\">general error</res>"));
        assertEquals(resXml, res.getXml());
    }
}
