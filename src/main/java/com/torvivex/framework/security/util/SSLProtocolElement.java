/*
 * An SSL communication-security protocol entry with a URL and a certificate flag, but no key. It
 * can be built empty, from a URL, or parsed from a DOM element, and toXmlString writes it back as
 * XML. Parsing throws SecurityTokenException when the URL is missing.
 */
package com.torvivex.framework.security.util;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * SSLProtocolElement
 * 
 */

public class SSLProtocolElement extends CommunicationSecurityProtocolElement
    implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * default constructor
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
  public SSLProtocolElement(){
    // Leaves url null and certificateRequired at its inherited default.
    this.protocolName = "SSL";
  }

  /**
   * constructor
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
  public SSLProtocolElement(String url){
    this.protocolName = "SSL";
    this.url = url;
  }

  /**
   * constructor
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
  public SSLProtocolElement(Element protocolNode) throws SecurityTokenException
  {
    this.protocolName = DOMHelper.getElement(protocolNode, "SSL").getTagName();
    // The URL is taken under the SSL path. A missing value stops construction at the check below.
    this.url = DOMHelper.getAttribute(protocolNode, "SSL", "URL");

    if (null == this.url){
      throw new SecurityTokenException("protocol URL is null");
    }

    // Read with a null path, unlike the URL. Only the exact text "true" sets the flag, so "True"
    // or a missing attribute gives false.
    String certificateFlag =
      DOMHelper.getAttribute(protocolNode, null, "certificateRequired");
    if ("true".equals(certificateFlag)){
      this.certificateRequired = true;
    }else{
      this.certificateRequired = false;
    }
  }

  /**
   * get the protocol element as an xml-string
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
  public String toXmlString(){
    // For flag false and url u, the result is <CommunicationSecurityProtocol
    // certificateRequired="false"><SSL URL="u"></SSL> </CommunicationSecurityProtocol>. A null url
    // appears as the text null.
    StringBuffer sslbuf =
      new StringBuffer("<CommunicationSecurityProtocol " +
        "certificateRequired=\"" + this.certificateRequired + "\">");

      sslbuf.append("<SSL URL=\"" + this.url + "\">");
      sslbuf.append("</SSL> </CommunicationSecurityProtocol>");

      return sslbuf.toString();
  }
}
