/*
 * An MD5 communication-security protocol entry holding a URL, a certificate flag and a public key.
 * It can be built empty, from a URL, or parsed from a DOM element, and toXmlString writes it back
 * as XML. The parsing constructor throws SecurityTokenException unless both URL and key are found,
 * so instances built that way carry both. The other two constructors leave the key null until
 * setPublicKey is called.
 */
package com.torvivex.framework.security.util;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * MD5ProtocolElement
 * 
 */

public class MD5ProtocolElement extends CommunicationSecurityProtocolElement
    implements Serializable
{
 /**
  * Only field this class adds to the inherited protocolName, url and certificateRequired. It is
  * null until parsed or set.
  */
 private String publickey = null;
 private static final long serialVersionUID = 1L;

 /**
  * default constructor
  *__________________________________________________________________________
  *__________________________________________________________________________
  */
 public MD5ProtocolElement(){
  protocolName = "MD5";
 }

 /**
  * constructor
  *__________________________________________________________________________
  *__________________________________________________________________________
  */
 public MD5ProtocolElement(String url){
  protocolName = "MD5";
  this.url = url;
 }

 /**
  * constructor
  *__________________________________________________________________________
  *__________________________________________________________________________
  */
 public MD5ProtocolElement(Element protocolNode) throws SecurityTokenException
 {
  // The protocol name comes from the tag name of the element that DOMHelper returns, while the URL
  // comes from the URL attribute under that path.
  protocolName = DOMHelper.getElement(protocolNode, "MD5").getTagName();
  this.url = DOMHelper.getAttribute(protocolNode, "MD5", "URL");

  if (null == this.url){
   throw new SecurityTokenException("protocol url is null");
  }

  // Read with a null path, unlike URL and key. Only the exact, case-sensitive text "true" sets the
  // flag: "TRUE" or a missing attribute gives false.
  String certificateFlag =
   DOMHelper.getAttribute(protocolNode, null, "certificateRequired");
  if ("true".equals(certificateFlag)){
   this.certificateRequired = true;
  }else{
   this.certificateRequired = false;
  }

  this.publickey = DOMHelper.getAttribute(protocolNode, "MD5/PublicKey","key");

  if (null == this.publickey){
   throw new SecurityTokenException("public key for protocol is null");
  }
 }

 /**
  * Get the protocol element as an xml-string
  *__________________________________________________________________________
  *__________________________________________________________________________
  */
 public String toXmlString(){
  // For flag true, url u and key k, the result is <CommunicationSecurityProtocol
  // certificateRequired="true"><MD5 URL="u"><PublicKey key="k"/></MD5>
  // </CommunicationSecurityProtocol>. A null url or key appears as the text null.
  StringBuffer md5buf =
   new StringBuffer("<CommunicationSecurityProtocol certificateRequired=\"" +
   this.certificateRequired + "\">");

   md5buf.append("<MD5 URL=\"" + this.url + "\">");
   md5buf.append("<PublicKey key=\"" + this.publickey + "\"/>");
   md5buf.append("</MD5> </CommunicationSecurityProtocol>");
   return md5buf.toString();
 }

 /**
  * GETTER: Return the public key
  *__________________________________________________________________________
  *__________________________________________________________________________
  */
 public final String getPublicKey()
 {
  return this.publickey;
 }

 /**
  * SETTER: PUBLIC KEY
  *__________________________________________________________________________
  *__________________________________________________________________________
  */
 public final void setPublicKey(String pubKey)
 {
  this.publickey = pubKey;
 }
}
