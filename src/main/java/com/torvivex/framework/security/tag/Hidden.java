package com.torvivex.framework.security.tag;

/**
 * The IPermission mey only be instantiated via this public static method that
 * has access to the private instance of the object.  The constructor is
 * private so that there can be no conrol of instances outside this class.
 *
 * @see    <code>com.torvivex.framework.security.tag.IPermission</code> for full comments.
 * @see   <code>com.torvivex.framework.security.tag.IPageElement</code> for full IPageElement properties.
 */
public class Hidden implements IPermission {

  /**
   * the instance of the singleton Hidden object ready to be ctive when
   * needed to be.
   */
  private static Hidden instance = null;

  /**
   * a classname for the permission object which is a string held as a class
   * variable to save on runtime instantiation casting
   */
  private String permission = "hidden";

  /**
   * Private constructor on the Hidden IPermission class interlocked with the
   * singleton static instance.
   */
  private Hidden() {}


  /**
   * This public static method ensures that hidden IPermissions can only be
   * generated via one interface giving full control to the developers.
   * @return the single Hidden IPermission instance
   */
  public static IPermission getInstance() {

    // The object is created on the first call only. Every later call returns that same object, so
    // all Hidden permissions share one instance.
    if ( null == instance ) {
      // The private constructor makes this the only place a Hidden object is made.
      instance = new Hidden();
    }
    return instance;
  }


}
