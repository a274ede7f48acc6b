package com.torvivex.framework.security.util;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * SecurityCryptographicUtil.java
 */

public class SecurityCryptographicUtil{

  private static int iterations = 0;
  private static char[] password = null;
  private static byte[] salt = null;
  private static String encryptionType = null;
  private static boolean initialized = false;
  private static Throwable exception = null;

  static
  {
    Config config = null;
    try
    {
      config = Config.getNewInstance();
      config.initialise("cryptographic");

      encryptionType = config.getStringProperty("encryptiontype");

      password = config.getStringProperty("password").toCharArray();
      iterations = config.getIntProperty("iteration");

      // Create the value of "Salt".
      salt = new byte[8];

      salt[0] = (byte)config.getIntProperty("salt0");
      salt[1] = (byte)config.getIntProperty("salt1");
      salt[2] = (byte)config.getIntProperty("salt2");
      salt[3] = (byte)config.getIntProperty("salt3");
      salt[4] = (byte)config.getIntProperty("salt4");
      salt[5] = (byte)config.getIntProperty("salt5");
      salt[6] = (byte)config.getIntProperty("salt6");
      salt[7] = (byte)config.getIntProperty("salt7");

      initialized = true;
    }
    catch (ConfigException cfE)
    {
      System.out.println("Error initializing SecurityCryptographicUtil.");
      exception = cfE;      
      cfE.printStackTrace();
    }
    finally
    {
      try
      {
        if (config.isInitialised())
        {
          config.shutdown();
        }
      }
      catch (ConfigException shutdownE)
      {
        System.out.println("Error shutting down Config.");
        shutdownE.printStackTrace();
      }
    }
  }

 /**
   * It takes string and returns encrypted string
   * @param String a string to be encrypted
   * @return String encrypted string
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
  public static String encryptString(String mystring) throws SecurityCryptographicException
  {
    Cipher cobj = null;
    assertInitialization();
    try
    {
      // Create the password.
      PBEKeySpec  pbeKeyspec  = new PBEKeySpec(password);
      SecretKey key  = SecretKeyFactory.getInstance(encryptionType).generateSecret(pbeKeyspec);
      // Create the parameters for the cipher.
      PBEParameterSpec pbeParamspec = new PBEParameterSpec(salt, iterations);

      // Create the cipher object for the specific algorithm.
      cobj = Cipher.getInstance (encryptionType);

      //Initialize operation mode (Encrypt/Decrypt) and key;
      cobj.init(Cipher.ENCRYPT_MODE, key, pbeParamspec);

      // Perform an encrypt operation.
      byte[] encryptedBytes = cobj.doFinal(mystring.getBytes());

      return buildBase64String(encryptedBytes);
    }
    catch (NoSuchAlgorithmException nsae)
    {
      throw new SecurityCryptographicException(nsae.toString());
    }
    catch(InvalidAlgorithmParameterException iape)
    {
      throw new SecurityCryptographicException(iape.toString());
    }
    catch(InvalidKeySpecException ikse)
    {
      throw new SecurityCryptographicException(ikse.toString());
    }
    catch(InvalidKeyException ike)
    {
      throw new SecurityCryptographicException(ike.toString());
    }
    catch(NoSuchPaddingException nspe)
    {
      throw new SecurityCryptographicException(nspe.toString());
    }
    catch(BadPaddingException bpe)
    {
      throw new SecurityCryptographicException(bpe.toString());
    }
    catch(IllegalBlockSizeException ibse)
    {
      throw new SecurityCryptographicException(ibse.toString());
    }
  }



  /**
   * It takes an encrypted string and returns decrypted string
   * @param String a string to be decrypted
   * @return String decrypted string
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
  public static String decryptString(String encrstring) throws SecurityCryptographicException
  {
    assertInitialization();
    Cipher cobj = null;
    try
    {
      // Decode a String with Base64 to get bytes
      byte[] encryptedBytes = decodeString(encrstring);

      // Create the password.
      PBEKeySpec  pbeKeyspec  = new PBEKeySpec(password);
      SecretKey key  = SecretKeyFactory.getInstance(encryptionType).generateSecret(pbeKeyspec);
      // Create the parameters for the cipher.
      PBEParameterSpec pbeParamspec = new PBEParameterSpec(salt, iterations);

      // Create the cipher object for the specific algorithm.
      cobj = Cipher.getInstance (encryptionType);

      // Initialize this cipher's operation mode (Encrypt/Decrypt) and key.
      cobj.init(Cipher.DECRYPT_MODE, key, pbeParamspec);

      // Perform a decrypt operation.
      byte[] decryptedBytes = cobj.doFinal(encryptedBytes);
      return new String(decryptedBytes);
    }
    catch (IOException ioe){
      throw new SecurityCryptographicException(ioe.toString());
    }
    catch (NoSuchAlgorithmException nsae){
      throw new SecurityCryptographicException(nsae.toString());
    }
    catch(InvalidAlgorithmParameterException iape){
      throw new SecurityCryptographicException(iape.toString());
    }
    catch(InvalidKeySpecException ikse){
      throw new SecurityCryptographicException(ikse.toString());
    }
    catch(InvalidKeyException ike){
      throw new SecurityCryptographicException(ike.toString());
    }
    catch(NoSuchPaddingException nspe){
      throw new SecurityCryptographicException(nspe.toString());
    }
    catch(BadPaddingException bpe){
      throw new SecurityCryptographicException(bpe.toString());
    }
    catch(IllegalBlockSizeException ibse){
      throw new SecurityCryptographicException(ibse.toString());
    }
  }

  


  /**
   * build string using with Base64
   * @param byte[] b[]
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
  private static String buildBase64String(byte b[])
  {
    return Base64.getEncoder().encodeToString(b);
  }
  
  /**
   * decode string using with Base64
   * @param String t
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
  private static byte[] decodeString(String t) throws IOException
  {
    byte[] b = null;
    try
    {
      b = Base64.getDecoder().decode(t);
    }
    catch (IllegalArgumentException iae)
    {
      throw new IOException(iae.toString());
    }
    return b;
  }
  /**
   * This Method returns as a String, the HTML link carrying the encrypted
   * user name, password and application name
   *
   * @param String linkText: The text displayed to the user. 
   Ex: If you are using an image this should be the image.
   * @param String url: The URL used when the object is clicked on.
   * @param String applicationName: The name of the application to be launched.
   * @param String userName
   * @param String userPassword
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
  public static String getLinkHTML(String linkText, String url, String applicationName, String userName, String userPassword)
      throws SecurityCryptographicException {
          String queryString  = "?userName=" + URLEncoder.encode(encryptString(userName))  + 
                          "&" + SecuritySessionKeyConstant.FITS_PASSWORD  + "=" + URLEncoder.encode(encryptString(userPassword))  + 
                          "&" + SecuritySessionKeyConstant.APPLICATION_NAME  + "=" + URLEncoder.encode(encryptString(applicationName));
          return "<a href='" + url + queryString + "'>"  + 
                          linkText + "</a>";
      }

  /**
   * This Method returns as a String (URL), the URL actually used
   *
   * @param String baseUrl: The URL used when the object is clicked on.
   * @param String applicationName: The name of the application to be launched.
   * @param String userName
   * @param String userPassword
   *__________________________________________________________________________
   *__________________________________________________________________________
   */
   public static String getLinkURL(String baseUrl, String applicationName, String userName, String userPassword)
      throws SecurityCryptographicException {
          String queryString  = "?userName=" + URLEncoder.encode(encryptString(userName))  + 
                          "&" + SecuritySessionKeyConstant.FITS_PASSWORD  + "=" + URLEncoder.encode(encryptString(userPassword))  + 
                          "&" + SecuritySessionKeyConstant.APPLICATION_NAME  + "=" + URLEncoder.encode(encryptString(applicationName));
          return baseUrl + queryString;
      }


  private static void assertInitialization() throws SecurityCryptographicException
  {
    if (!initialized)
    {
      exception.printStackTrace();
      throw new SecurityCryptographicException(exception.getMessage());
    }
  }    
}
