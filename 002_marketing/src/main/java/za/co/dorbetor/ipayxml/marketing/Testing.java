/*
 * Builds sample advert requests and responses in memory and prints them, for checking by hand.
 * Every sample starts from a fresh ipayMsg envelope that holds a versioned sub-message element,
 * and the model object is built around that envelope. The builders are layered: each one calls the
 * previous builder and adds one part, so the airtime and electricity requests both carry a
 * channel, a vendor, a target and a transaction. The response builders are layered the same way.
 * main first parses a test.xml resource into an AdvertResponse and prints its images and text,
 * then prints the XML of the request and response samples.
 */
package za.co.dorbetor.ipayxml.marketing;

import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

import za.co.dorbetor.ipayxml.IpayTime;

public class Testing implements Constants {

    /**
     * Envelope with a fixed client, terminal and sequence number "0", stamped with the current
     * time from IpayTime; each call returns a new element.
     */
    public static Element getIpayMsgElement() {
        Element ipayMsgElement = new Element("ipayMsg");
        ipayMsgElement.setAttribute("client", "ipay");
        ipayMsgElement.setAttribute("term", "00001");
        ipayMsgElement.setAttribute("seqNum", "0");
        ipayMsgElement.setAttribute("time", IpayTime.getCurrentTime());
        return ipayMsgElement;
    }

    /**
     * Nesting is envelope, then sub-message (tagged with the version from Constants), then an
     * empty advert request element. The outer envelope is returned, not the request element, and
     * AdvertRequest's constructor receives that whole tree.
     */
    public static Element getAdRequestElement() {
        Element ipayMsgElement = getIpayMsgElement();
        Element adMsgE = new Element(SUBMESSAGECLASSTAG);
        adMsgE.setAttribute(VER_ATTRIB, VERSION);
        ipayMsgElement.addContent(adMsgE);
        Element adReqElement = new Element(AdvertRequest.EL_ADVERT_REQUEST);
        adMsgE.addContent(adReqElement);
        return ipayMsgElement;
    }

    /**
     * Same nesting as getAdRequestElement, but the innermost element is an empty advert response.
     */
    public static Element getAdResponseElement() {
        Element ipayMsgElement = getIpayMsgElement();
        Element adMsgE = new Element(SUBMESSAGECLASSTAG);
        adMsgE.setAttribute(VER_ATTRIB, VERSION);
        ipayMsgElement.addContent(adMsgE);
        Element adRespElement = new Element(AdvertResponse.EL_ADVERT_RESPONSE);
        adMsgE.addContent(adRespElement);
        return ipayMsgElement;
    }

    /**
     * The value is stored unchanged as a Long with a fixed currency code; no unit conversion
     * happens here.
     */
    public static final Amount getSampleRandAmount(long amt) {
        Amount amount = new Amount();
        amount.setAmount(new Long(amt));
        amount.setCurrency("ZAR");
        return amount;
    }

    public static final Channel getLinudixChannel() {
        Channel channel = new Channel();
        channel.setName("lmt3000s");
        channel.setType(Channel.TYPE_POS);
        return channel;
    }

    /**
     * The Location set here replaces the default Location that a new Vendor already holds.
     */
    public static final Vendor getVendorTokaiSpar() {
        Vendor vendor = new Vendor();
        vendor.setAggregator("test");
        vendor.setName("Spar Tokai");
        vendor.setDescription("Tokai Spar, Tokai Rd");
        vendor.setLocation(getLocationTokaiSpar());
        return vendor;
    }

    public static final Location getLocationTokaiSpar() {
        Location location = new Location();
        location.setProvince("Western Cape");
        location.setCity("Cape Town");
        location.setSuburb("Tokai");
        return location;
    }

    public static final Target getTargetCellC10() {
        Target target = new Target();
        target.setType(Target.TYPE_PRODUCT);
        target.setIdentifier("cellc10");
        return target;
    }

    public static final Target getTargetMeter() {
        Target target = new Target();
        target.setType(Target.TYPE_METER);
        target.setIdentifier("12345678901");
        return target;
    }

    public static final Transaction getTransactionAirtime() {
        Transaction transaction = new Transaction();
        transaction.setType(Transaction.TYPE_AIRTIME);
        transaction.setAmount(getSampleRandAmount(2000));
        return transaction;
    }

    public static final Transaction getTransactionElec() {
        Transaction transaction = new Transaction();
        transaction.setType(Transaction.TYPE_ELEC);
        transaction.setAmount(getSampleRandAmount(2000));
        return transaction;
    }

    /**
     * Base of the request chain: the envelope plus a channel. getReqWithLinudixAndSpar then adds a
     * vendor, and getReqAirtime or getReqElec add a target and a transaction.
     */
    public static final AdvertRequest getReqWithLinudix() {
        AdvertRequest req = new AdvertRequest(getAdRequestElement());
        Channel channel = getLinudixChannel();
        req.setChannel(channel);
        return req;
    }

    public static final AdvertRequest getReqWithLinudixAndSpar() {
        AdvertRequest req = getReqWithLinudix();
        req.setVendor(getVendorTokaiSpar());
        return req;
    }

    /**
     * Differs from getReqElec only in the target (a product identifier) and the transaction type;
     * both transactions use the same sample amount of 2000.
     */
    public static AdvertRequest getReqAirtime() {
        AdvertRequest req = getReqWithLinudixAndSpar();
        req.setTarget(getTargetCellC10());
        req.setTransaction(getTransactionAirtime());
        return req;
    }

    /**
     * Uses the meter target and the electricity transaction type on the same channel and vendor as
     * the airtime request.
     */
    public static AdvertRequest getReqElec() {
        AdvertRequest req = getReqWithLinudixAndSpar();
        req.setTarget(getTargetMeter());
        req.setTransaction(getTransactionElec());
        return req;
    }

    public static Result getResultSuccess() {
        return Result.createSuccessResult();
    }

    public static TextMessage getTextMessagePlain() {
        TextMessage msg = new TextMessage();
        Plain plain = new Plain();
        plain.setText("Buy sunlight now! Save R1 off your next purchase.");
        msg.setPlain(plain);
        return msg;
    }

    /**
     * A single image whose size attribute, 2, matches its two data bytes. No seq or multi value is
     * set, unlike the tiled sample.
     */
    public static Images getImagesSingle() {
        Image image = new Image();
        image.setSize(new Long(2));
        image.setData(new byte[] {1,2});

        Images images = new Images();
        images.setFormat(Images.FORMAT_BMP);
        images.getImages().add(image);
        return images;
    }

    /**
     * Four tiles given seq values 0 to 3 in the order they are added to the list, and marked
     * tiled.
     */
    public static Images getImagesTiled() {
        Image image1 = new Image();
        image1.setSize(new Long(1));
        image1.setData(new byte[] {1});
        image1.setSeq(new Integer(0));

        Image image2 = new Image();
        image2.setSize(new Long(2));
        image2.setData(new byte[] {2,3});
        image2.setSeq(new Integer(1));

        Image image3 = new Image();
        image3.setSize(new Long(3));
        image3.setData(new byte[] {4,5});
        image3.setSeq(new Integer(2));

        Image image4 = new Image();
        image4.setSize(new Long(4));
        image4.setData(new byte[] {6,7,8,9});
        image4.setSeq(new Integer(3));

        Images images = new Images();
        images.setFormat(Images.FORMAT_BMP);
        images.setMulti(Images.MULTI_TILED);
        images.getImages().add(image1);
        images.getImages().add(image2);
        images.getImages().add(image3);
        images.getImages().add(image4);

        return images;
    }

    /**
     * Base of the response chain: the response envelope plus a success result. Later builders add
     * a text message and then images.
     */
    public static AdvertResponse getResponseWithSuccess() {
        AdvertResponse resp = new AdvertResponse(getAdResponseElement());
        resp.setResult(getResultSuccess());
        return resp;
    }

    public static AdvertResponse getResponsePlainText() {
        AdvertResponse resp = getResponseWithSuccess();
        resp.setTextMessage(getTextMessagePlain());
        return resp;
    }

    public static AdvertResponse getResponsePlainTextWithSingleImage() {
        AdvertResponse resp = getResponsePlainText();
        resp.setImages(getImagesSingle());
        return resp;
    }

    /**
     * getResponsePlainText builds a new response on each call, so the tiled images never share a
     * response with the single image sample.
     */
    public static AdvertResponse getResponsePlainTextWithTiledImages() {
        AdvertResponse resp = getResponsePlainText();
        resp.setImages(getImagesTiled());
        return resp;
    }

    /**
     * The resource is looked up next to this class on the classpath, and its URL path is opened as
     * a plain File. So it must exist as a file on disk; if getResource finds nothing, url is null
     * and url.getPath() throws NullPointerException.
     */
    public static void main(String[] args) throws Exception {
        URL url = Testing.class.getResource("test.xml");
        // false makes the JDOM parser non-validating, so no DTD or schema check is done.
        final SAXBuilder saxBuilder = new SAXBuilder(false);
        final Document doc = saxBuilder.build(new File(url.getPath()));
        final Element el = doc.getRootElement();

        // The document root is passed whole to the constructor, just as the builders pass the
        // whole envelope rather than the inner response element.
        AdvertResponse adRes = new AdvertResponse(el);

        Images images = adRes.getImages();
        // Images and the text message are optional in a parsed response, so each is printed only
        // when present.
        if (images!=null) {
            System.out.println("format="+images.getFormat());
            System.out.println("multi="+images.getMulti());
            List imageList = images.getImages();
            for (Iterator iterator = imageList.iterator(); iterator.hasNext();) {
                Image image = (Image) iterator.next();
                byte[] bytes = image.getData();
                // Prints the actual byte count next to the declared size and seq, so the two can
                // be compared by eye.
                System.out.println("bytes="+bytes.length+" seq="+image.getSeq()+" size="+image.getSize());
            }
        }

        TextMessage msg = adRes.getTextMessage();
        if (msg!=null) {
            // A text message is expected to carry a plain part here; its length and its text are
            // both printed.
            Integer numberOfCharacters = msg.getPlain().getLength();
            String text =  msg.getPlain().getText();
            System.out.println("text message: length="+numberOfCharacters+",text="+text);
        }

        // The rest of main only builds the samples above and prints their XML, one banner per
        // sample.
        AdvertRequest req = getReqAirtime();
        System.out.println("--- airtime request ---");
        System.out.println(req.getXml());
        System.out.println("\n-----------------------\n");

        req = getReqElec();
        System.out.println("--- elec request ---");
        System.out.println(req.getXml());
        System.out.println("\n--------------------\n");

        AdvertResponse resp = getResponsePlainText();
        System.out.println("--- response with plain text ---");
        System.out.println(resp.getXml());
        System.out.println("\n---------------------------\n");

        resp = getResponsePlainTextWithSingleImage();
        System.out.println("--- response with plain text and single image ---");
        System.out.println(resp.getXml());
        System.out.println("\n---------------------------\n");

        resp = getResponsePlainTextWithTiledImages();
        System.out.println("--- response with plain text and tiled images ---");
        System.out.println(resp.getXml());
        System.out.println("\n---------------------------\n");
    }


}
