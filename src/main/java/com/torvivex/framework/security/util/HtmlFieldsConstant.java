/*
 * String constants naming HTML tags, input type values and attribute names, so code that reads or
 * builds DOM form elements shares one spelling of each name.
 */
package com.torvivex.framework.security.util;

/**
 * HtmlFieldsConstant is an interface that holds constants that represent HTML
 * fields and their attributes
 */
public interface HtmlFieldsConstant {
    /**
     * FIELD TYPE definitions.
     */
    public final static String DOM_FIELD_TYPE_INPUT = "input";

    /**
     * Name of the input attribute whose values are the DOM_INPUT_ATT_TYPE_ constants that follow.
     */
    public final static String DOM_INPUT_ATT_TYPE = "type";

    public final static String DOM_INPUT_ATT_TYPE_SUBMIT = "submit";

    public final static String DOM_INPUT_ATT_TYPE_RESET = "reset";

    public final static String DOM_INPUT_ATT_TYPE_BUTTON = "button";

    public final static String DOM_INPUT_ATT_TYPE_HIDDEN = "hidden";

    public final static String DOM_INPUT_ATT_TYPE_TEXT = "text";

    public final static String DOM_INPUT_ATT_TYPE_CHECKBOX = "checkbox";

    public final static String DOM_INPUT_ATT_TYPE_RADIO = "radio";

    public final static String DOM_INPUT_ATT_TYPE_FILE = "file";

    public final static String DOM_INPUT_ATT_TYPE_PASSWORD = "password";

    public final static String DOM_INPUT_ATT_TYPE_IMAGE = "image";

    public final static String DOM_INPUT_ATT_DISABLED = "disabled";

    /**
     * Value of the disabled attribute. It equals the attribute's own name, so a check for
     * disabled="disabled" compares against the same text twice.
     */
    public final static String DOM_INPUT_ATT_DISABLED_DISABLED = "disabled";

    public final static String DOM_INPUT_ATT_CHECKED = "checked";

    public final static String DOM_INPUT_ATT_SELECTED = "selected";

    /**
     * Value that the checked constant pairs with, set apart from the attribute name above it.
     */
    public final static String DOM_INPUT_ATT_CHECKED_ON = "on";

    /**
     * Same text as DOM_OPTION_ATT_VALUE, so input and option value lookups read the same attribute
     * name.
     */
    public final static String DOM_INPUT_ATT_VALUE = "value";

    public final static String DOM_INPUT_ATT_SRC = "src";

    public final static String DOM_FIELD_TYPE_LABEL = "label";

    public final static String DOM_FIELD_TYPE_TEXTAREA = "textarea";

    public final static String DOM_FIELD_TYPE_DIV = "div";

    /**
     * Anchor tag name. A lookup of hyperlinks matches the single-letter tag "a".
     */
    public final static String DOM_FIELD_TYPE_HYPERLINK = "a";

    public final static String DOM_FIELD_TYPE_SELECT = "select";

    public final static String DOM_FIELD_TYPE_OPTION = "option";

    /**
     * Attribute that names a select element, which lets select elements be matched by name.
     */
    public final static String DOM_SELECT_ATT_NAME = "name";

    public final static String DOM_OPTION_ATT_VALUE = "value";

}
