package com.torvivex.framework.security.tag;

/**
 * The IPermission mey only be instantiated via this public static method that
 * has access to the private instance of the object.  The constructor is
 * private so that there can be no conrol of instances outside this class.
 *
 * @see    <code>com.torvivex.framework.security.tag.IPermission</code> for full comments.
 * @see   <code>com.torvivex.framework.security.tag.IPageElement</code> for full IPageElement properties.
 */
public class Disabled implements IPermission {

  /**
   * the instance of the singleton Disbaled object ready to be ctive when
   * needed to be.
   */
  private static Disabled instance = null;

  /**
   * a classname for the permission object which is a string held as a class
   * variable to save on runtime instantiation casting
   */
  private String permission = "disabled";

  /**
   * Private constructor on the Disabled IPermission class interlocked with the
   * singleton static instance.
   */
  private Disabled() {}


  /**
   * This public static method ensures that disabled IPermissions can only be
   * generated via one interface giving full control to the developers.
   * @return the single Disabled IPermission instance
   */
  public static IPermission getInstance() {
    // The object is created on the first call only. Every later call returns that same object, so
    // all Disabled permissions share one instance.
    if ( null == instance ) {
      // The private constructor makes this the only place a Disabled object is made.
      instance = new Disabled();
    }
    return instance;
  }


}
