/*
 * Runs Testing.main with System.out redirected to a buffer and checks the printed text.
 */
package za.co.dorbetor.ipayxml.marketing;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Tests the Testing program.
 */
public class TestingTest {

    /**
     * main prints test.xml's images and text, then the five sample messages.
     */
    @Test
    public void mainPrintsTestXmlAndTheSamples() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Autoflush makes each println reach the buffer, and the original stream is restored in
        // finally even if main throws.
        System.setOut(new PrintStream(out, true));
        try {
            Testing.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        String printed = out.toString();
        // The expected start uses \n, so it assumes a newline line separator; the images read from
        // test.xml have 4 and 3 bytes.
        assertTrue(printed, printed.startsWith("format=bmp\nmulti=tiled\nbytes=4 seq=0 size=4\nbytes=3 seq=1 size=3\n"
            + "text message: length=43,text=Win a R100 voucher with your next purchase.\n--- airtime request ---\n"));
        assertTrue(printed.contains("<trans type=\"elec\"><amt cur=\"ZAR\">2000</amt></trans>"));
        assertTrue(printed.contains("<images format=\"bmp\"><image size=\"2\">AQI=</image></images>"));
        assertTrue(printed.contains("<image size=\"4\" seq=\"3\">BgcICQ==</image>"));
    }
}
