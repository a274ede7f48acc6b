package com.torvivex.framework.security.tag;

import com.torvivex.framework.security.tag.exception.GUIFactoryException;
import com.torvivex.framework.security.tag.exception.GetGUIBuilderException;
import com.torvivex.framework.security.util.Config;
import com.torvivex.framework.security.util.ConfigException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

/**
 *
 *
 * @see     <code>com.torvivex.framework.security.tag.IGUIFactory</code> for full
 *          comments.
 */
public abstract class AbstractGUIFactory implements IGUIFactory {

  /**
   * <code>getGUIBuilder()</code><br />
   * The method uses the config class Config to load the "securitytag" configuration,
   * and from that gets the String with the list of classes that implement the
   * <code>com.torvivex.framework.security.tag.IGUIBuilder</code> interface that will
   * process the IPageElement object.  The String returned from the property is a token
   * delimited String that is controlled by '|' as the delimiters.
   *
   * <p>Each of the Classes returned from the property is instantiated as an
   * IGUIBuilder and put into a Collection.  The collection is then returned from
   * the method.</p>
   *
   * @return  a <code>java.util.Collection</code> that contains all the IGUIBuilder
   *          objects that will process the IPageElement.
   * @throws GetGUIBuilderException if any errors occur whilst loading the
   *  configuration or instantiating the classes specified in the configuration.
   */
  public Collection getGUIBuilder() throws GetGUIBuilderException {

    // On a normal return this always holds a list, which is empty when BuilderList yields no
    // tokens.
    Collection builders = null;

    // initiatie the config object to load the correct config parameters
    // from the settigs file.
    Config config = Config.getNewInstance();

    try {

      // The "securitytag" section must be loaded before any property is read. The same section
      // also supplies GUIFactory and PageElementClass.
      config.initialise("securitytag");

      String builderToken =config.getStringProperty("BuilderList");
      // Example: "a.B|c.D" gives the two tokens "a.B" and "c.D". Adjacent or trailing '|'
      // characters produce no empty tokens, and spaces stay part of the class name.
      StringTokenizer stringTokenizer = new StringTokenizer(builderToken, "|");

      // only put in the loop the actual number of guibuildres.
      builders = new ArrayList(stringTokenizer.countTokens());

      // loop round the string until the last token of the string
      while (    stringTokenizer.hasMoreTokens()   ) {

        // load the builder class by its name
        Class builderClass = Class.forName(stringTokenizer.nextToken("|"));

        // Each listed class needs a no-argument constructor this code can reach. A class that is
        // not an IGUIBuilder fails this cast with ClassCastException, which is not wrapped here.
        IGUIBuilder iBuilder = (IGUIBuilder) builderClass.newInstance();

        // Builders are kept in configuration order, and callers iterate them in that order.
        builders.add(iBuilder);

      }

    } catch (ConfigException ce) {
      // Every checked failure is rethrown with only its toString text.
      throw new GetGUIBuilderException(ce.toString());
    } catch(ClassNotFoundException cnfe) {
      throw new GetGUIBuilderException(cnfe.toString());
    } catch(InstantiationException ie) {
      throw new GetGUIBuilderException(ie.toString());
    } catch(IllegalAccessException iae) {
      throw new GetGUIBuilderException(iae.toString());
    } finally {
      try {
        // This runs on every path, so the config is always shut down. An exception thrown here
        // takes the place of any exception already leaving the try block.
        config.shutdown();
      } catch (ConfigException ce) {
        ce.printStackTrace();
        throw new GetGUIBuilderException(ce.toString());
      }
    }

    return builders;

  }


  /**
   * <code>createPageElement(String bodyContent, IPermission permission,
   * String name)</code><br />
   *
   * @param  bodyContent  the content of the body being used by this instance of
   * a tag
   * @param  permission   this is the security <code>IPermission</code> object
   * that will be set into the IPageElement implementation object.
   * @param  name the string of the <code>Name</code> tag used as an
   *  attribute in the security tags.
   * @exeption  GUIFactoryException is thrown if anything goes wrong when
   * creating the IPageElelemnt object.
   * @return IPageElement the object that is being returned
   */
  public abstract IPageElement createPageElement(String bodyContent, IPermission permission,
                                 String name) throws GUIFactoryException;

}
