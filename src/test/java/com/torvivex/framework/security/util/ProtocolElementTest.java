/*
 * Builds MD5ProtocolElement and SSLProtocolElement from CommunicationSecurityProtocol elements
 * parsed with the JDK DOM parser. It checks that toXmlString writes back exactly the text they
 * came from, also after a second parse. It also checks that certificateRequired is written as
 * false when the attribute is absent. A missing URL or public key must end in
 * SecurityTokenException.
 */
package com.torvivex.framework.security.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * MD5ProtocolElement and SSLProtocolElement built from a parsed
 * CommunicationSecurityProtocol element.
 */
public class ProtocolElementTest {

    static Element parse(String xml) throws Exception {
        // Parses the UTF-8 bytes and returns the root element, which the element constructors take
        // directly.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
    }

    @Test
    public void md5ElementGivesBackWhatItWasBuiltFrom() throws Exception {
        String xml = "<CommunicationSecurityProtocol certificateRequired=\"true\">"
            + "<MD5 URL=\"https://localhost/md5\"><PublicKey key=\"k3y\"/></MD5> </CommunicationSecurityProtocol>";
        MD5ProtocolElement md5 = new MD5ProtocolElement(parse(xml));
        assertEquals("k3y", md5.getPublicKey());
        assertEquals(xml, md5.toXmlString());
        // Parsing the written text and writing it again gives the same string.
        assertEquals(xml, new MD5ProtocolElement(parse(md5.toXmlString())).toXmlString());
        // Without the attribute, the element is written with certificateRequired="false", the
        // boolean field's default.
        assertEquals(xml.replace("\"true\"", "\"false\""),
            new MD5ProtocolElement(parse(xml.replace(" certificateRequired=\"true\"", ""))).toXmlString());
    }

    @Test
    public void sslElementGivesBackWhatItWasBuiltFrom() throws Exception {
        String xml = "<CommunicationSecurityProtocol certificateRequired=\"true\">"
            + "<SSL URL=\"https://localhost/ssl\"></SSL> </CommunicationSecurityProtocol>";
        assertEquals(xml, new SSLProtocolElement(parse(xml)).toXmlString());
    }

    @Test
    public void missingUrlOrPublicKeyIsRefused() throws Exception {
        // One MD5 element lacks the URL and the other lacks the PublicKey child; each must be
        // refused at construction.
        String[] md5 = {
            "<CommunicationSecurityProtocol><MD5><PublicKey key=\"k\"/></MD5></CommunicationSecurityProtocol>",
            "<CommunicationSecurityProtocol><MD5 URL=\"u\"/></CommunicationSecurityProtocol>"};
        for (int i = 0; i < md5.length; i++) {
            try {
                new MD5ProtocolElement(parse(md5[i]));
                fail(md5[i]);
            } catch (SecurityTokenException expected) {
            }
        }
        try {
            new SSLProtocolElement(parse("<CommunicationSecurityProtocol><SSL/></CommunicationSecurityProtocol>"));
            fail("SSL without URL");
        } catch (SecurityTokenException expected) {
        }
    }
}
