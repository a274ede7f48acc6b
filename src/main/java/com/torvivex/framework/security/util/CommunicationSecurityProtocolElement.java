package com.torvivex.framework.security.util;

import java.io.Serializable;

/**
 * CommunicationSecurityProtocolElement: the CommunicationSecurityProtocol
 * element of a security token.
 */
public abstract class CommunicationSecurityProtocolElement implements Serializable
{
 protected String protocolName = null;
 protected String url = null;
 protected boolean certificateRequired = false;

 /**
  * Get the protocol element as an xml-string
  */
 public abstract String toXmlString();
}
