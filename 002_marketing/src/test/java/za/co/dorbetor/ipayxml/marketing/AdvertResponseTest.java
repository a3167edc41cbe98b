/*
 * Checks that AdvertResponse writes its result code and message, an optional plain text and
 * optional base64 images, either single or tiled. It also checks that these are read back from
 * received XML, together with whether the result counts as successful.
 */
package za.co.dorbetor.ipayxml.marketing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.List;

import org.jdom.input.SAXBuilder;
import org.junit.Test;

/**
 * Tests building and reading advert responses.
 */
public class AdvertResponseTest {

    /** The envelope of the responses built here. */
    private static final String ENVELOPE =
        "<ipayMsg client=\"ipay\" term=\"00001\" seqNum=\"4\" time=\"2026-12-10 12:00:00 +0200\">";

    /**
     * Parses a response received as XML.
     */
    private static AdvertResponse read(String xml) throws Exception {
        // Builds the response from the root ipayMsg element of the parsed document.
        return new AdvertResponse(new SAXBuilder().build(new StringReader(xml)).getRootElement());
    }

    /**
     * The constructor writes the result, the text and the images, their data base64 encoded.
     */
    @Test
    public void buildsTheAdResWithSingleAndTiledImages() throws Exception {
        AdvertResponse res = new AdvertResponse("ipay", "00001", 4, "2026-12-10 12:00:00 +0200",
                                                Result.createSuccessResult(), Testing.getTextMessagePlain(),
                                                Testing.getImagesSingle());
        // The length attribute, 49, is the character count of the message, and the two image bytes
        // 1 and 2 encode as AQI=.
        assertEquals(ENVELOPE + "<adMsg ver=\"1.0\"><adRes><res code=\"ad000\">success</res>"
                     + "<text><plain length=\"49\">Buy sunlight now! Save R1 off your next purchase.</plain></text>"
                     + "<images format=\"bmp\"><image size=\"2\">AQI=</image></images></adRes></adMsg></ipayMsg>",
                     res.getXml());

        // The setters rewrite the XML: tiled images gain a multi attribute, each image gains a seq
        // counted from 0, and the result changes to ad002.
        res.setImages(Testing.getImagesTiled());
        res.setResult(Result.createNoAdvertResult());
        assertTrue(res.getXml(), res.getXml().endsWith(
            "<adRes><res code=\"ad002\">no advert</res><text><plain length=\"49\">"
            + "Buy sunlight now! Save R1 off your next purchase.</plain></text><images format=\"bmp\" multi=\"tiled\">"
            + "<image size=\"1\" seq=\"0\">AQ==</image><image size=\"2\" seq=\"1\">AgM=</image>"
            + "<image size=\"3\" seq=\"2\">BAU=</image><image size=\"4\" seq=\"3\">BgcICQ==</image></images>"
            + "</adRes></adMsg></ipayMsg>"));

        // With null text and images, the adRes holds only the res element.
        res = new AdvertResponse("ipay", "00001", 4, "2026-12-10 12:00:00 +0200",
                                 Result.createGeneralErrorResult(), null, null);
        assertTrue(res.getXml().endsWith("<adRes><res code=\"ad001\">general error</res></adRes></adMsg></ipayMsg>"));
    }

    /**
     * A null result is refused.
     */
    @Test(expected = NullPointerException.class)
    public void refusesANullResult() throws Exception {
        new AdvertResponse("ipay", "00001", 4, "2026-12-10 12:00:00 +0200", null, null, null);
    }

    /**
     * A received response is read back: result, text and decoded images.
     */
    @Test
    public void readsAReceivedResponse() throws Exception {
        // The res text has spaces around it, and the images arrive in seq order with sizes 2 and
        // 1.
        AdvertResponse res = read(ENVELOPE + "<adMsg ver=\"1.0\"><adRes><res code=\"ad000\"> success </res>"
            + "<text><plain length=\"5\">Hello</plain></text><images format=\"bmp\" multi=\"tiled\">"
            + "<image size=\"2\" seq=\"0\">AQI=</image><image size=\"1\" seq=\"1\">Aw==</image></images>"
            + "</adRes></adMsg></ipayMsg>");

        assertEquals("ad000", res.getResult().getCode());
        // The result text is trimmed when read, so " success " reads as success.
        assertEquals("success", res.getRes());
        assertEquals("ad000", res.getResCode());
        assertTrue(res.isSuccessful());
        assertEquals("Hello", res.getTextMessage().getPlain().getText());
        assertEquals(Integer.valueOf(5), res.getTextMessage().getPlain().getLength());
        assertEquals("bmp", res.getImages().getFormat());
        assertEquals("tiled", res.getImages().getMulti());
        List images = res.getImages().getImages();
        assertEquals(2, images.size());
        // Images keep their document order, so index 1 is the image with seq 1.
        Image second = (Image) images.get(1);
        assertEquals(Long.valueOf(1), second.getSize());
        assertEquals(Integer.valueOf(1), second.getSeq());
        // Image data is base64-decoded: Aw== gives the single byte 3, and AQI= gives 1 and 2.
        assertArrayEquals(new byte[] {3}, second.getData());
        assertArrayEquals(new byte[] {1, 2}, ((Image) images.get(0)).getData());
    }

    /**
     * Only ad000 is successful, and missing text and images read as null.
     */
    @Test
    public void errorCodesAreNotSuccessful() throws Exception {
        // ad001 and ad002 are the general error and no advert codes seen in the built responses.
        String[] codes = {"ad001", "ad002"};
        for (int i = 0; i < codes.length; i++) {
            AdvertResponse res = read(ENVELOPE + "<adMsg ver=\"1.0\"><adRes><res code=\"" + codes[i]
                                      + "\">error</res></adRes></adMsg></ipayMsg>");
            assertFalse(codes[i], res.isSuccessful());
            assertNull(res.getTextMessage());
            assertNull(res.getImages());
        }
    }
}
