package com.torvivex.framework.security.tag;

/**
 * <p>The IPermission interface defines the security permission available.
 * Permission objects lock the setting of the permission object class with the
 * implementing class to ensure that their can be no mistaken permission object
 * be sure that interrogation of the permission levels can be applied with
 * instanceof and not matching exact classes.</p>
 *
 * <ol><li>A Permission of Will achieve the following</li>
 *     <li>Enabled - The page object appears normally and can be used by the
 *         user.</li>
 *     <li>Disabled - The page object appears normally but cannot be used.</li>
 *     <li>Hidden - The page object does not appear on the page in any HTML
 *         DOM element.</li>
 *     <li>Removed - Convertes the page object does not appear and any other
 *         button with the same view permission will be moved up.</li></ol>
 *
 * @see    <code>com.torvivex.framework.security.tag.Removed</code><br />
 *         <code>com.torvivex.framework.security.tag.Enabled</code><br />
 *         <code>com.torvivex.framework.security.tag.Disabled</code><br />
 *         <code>com.torvivex.framework.security.tag.Hidden</code>
 */
public interface IPermission {}
