/*
 * Runs PageElementTag the way a JSP engine would. The setup is a mock page context whose session
 * holds a UserApplicationProfile, the tag's name and optional content type, and a body handed in
 * as body content. doAfterBody then writes its output to the enclosing writer. The permission that
 * the profile's SecurityToken maps to the tag's name decides that output. Enabled leaves the form
 * alone, disabled disables fields and unlinks anchors, hidden turns fields into hidden inputs
 * carrying what the form would submit, and removed drops everything but the form element. Further
 * tests cover non-ASCII text, XML content and which exception each failure ends in.
 */
package com.torvivex.framework.security.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.torvivex.framework.security.util.SecurityToken;
import com.torvivex.framework.security.util.UserApplicationProfile;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.jsp.JspTagException;

import org.junit.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * PageElementTag.doAfterBody as a JSP engine calls it, with the shipped
 * securitytag settings.
 */
public class PageElementTagTest {

    /**
     * One sample of each field kind, with checked and selected written both bare and as attribute
     * values. A div follows the form; enabled, disabled and hidden all keep it.
     */
    static final String FORM = "<form>"
        + "<input type=\"text\" name=\"t\" value=\"tv\">"
        + "<input type=\"checkbox\" name=\"c1\" value=\"cv\" checked=\"checked\">"
        + "<input type=\"checkbox\" name=\"c2\" checked>"
        + "<input type=\"checkbox\" name=\"c3\" value=\"unchecked\">"
        + "<input type=\"radio\" name=\"r\" value=\"rv\" checked=\"checked\">"
        + "<input type=\"radio\" name=\"r\" value=\"other\">"
        + "<select name=\"s\"><option value=\"red\" selected>Red</option>"
        + "<option selected=\"selected\">Green</option><option value=\"blue\">Blue</option></select>"
        + "<textarea name=\"ta\">hello</textarea><textarea name=\"empty\"></textarea>"
        + "<input type=\"file\" name=\"f\" src=\"pic.png\">"
        + "<input type=\"submit\" name=\"go\" value=\"Save\">"
        + "<label>Label</label><a href=\"help.jsp\">Help</a>"
        + "</form><div>Division</div>";

    /**
     * The profile grants a permission to name alone, so any other tag name has no entry.
     */
    static MockHttpServletRequest requestWithProfile(String name, String permission) {
        HashMap list = new HashMap();
        list.put(name, permission);
        SecurityToken token = new SecurityToken();
        token.setPageElementList(list);
        UserApplicationProfile profile = new UserApplicationProfile();
        profile.setSecurityToken(token);
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.getSession().setAttribute("applicationprofile", profile);
        return request;
    }

    static String render(MockHttpServletRequest request, String name, String content, String body)
        throws JspTagException {
        MockHttpServletResponse response = new MockHttpServletResponse();
        PageElementTag tag = new PageElementTag();
        // The tag writes through its page context and body content, so both must be set before
        // doAfterBody.
        tag.setPageContext(new MockPageContext(new MockServletContext(), request, response));
        tag.setName(name);
        tag.setContent(content);
        StringWriter enclosing = new StringWriter();
        // The enclosing writer receives what the tag writes out, and render returns its text.
        tag.setBodyContent(new MockBodyContent(body, response, enclosing));
        // SKIP_BODY means the body is processed once and not evaluated again.
        assertEquals(PageElementTag.SKIP_BODY, tag.doAfterBody());
        return enclosing.toString();
    }

    static String render(String permission, String body) throws JspTagException {
        return render(requestWithProfile("orderForm", permission), "orderForm", null, body);
    }

    /** The values that the hidden inputs named name send, joined by ','. */
    static String hidden(String html, String name) {
        StringBuffer values = new StringBuffer();
        Matcher input = Pattern.compile("<input[^>]*>").matcher(html);
        while (input.find()) {
            String tag = input.group();
            if (tag.contains("type=\"hidden\"") && tag.contains("name=\"" + name + "\"")) {
                Matcher value = Pattern.compile("value=\"([^\"]*)\"").matcher(tag);
                values.append(values.length() > 0 ? "," : "").append(value.find() ? value.group(1) : "");
            }
        }
        return values.toString();
    }

    @Test
    public void enabledLeavesTheElementsAsTheyAre() throws Exception {
        String html = render("enabled", FORM);
        // Neither word appears anywhere, not even inside an attribute value.
        assertFalse(html.contains("disabled"));
        assertFalse(html.contains("hidden"));
        // The output puts the bare selected before value, so the body is rewritten rather than
        // copied through.
        assertTrue(html.contains("<option selected value=\"red\">Red</option>"));
        assertTrue(html.contains("<textarea name=\"ta\">hello</textarea>"));
        assertTrue(html.contains("<a href=\"help.jsp\">Help</a>"));
        assertTrue(html.contains("<label>Label</label>"));
        assertTrue(html.contains("<div>Division</div>"));
        // 8 inputs, 1 select and 2 textareas are 11 matches, which split into 12 pieces, so no
        // field was added or lost.
        assertEquals(12, html.split("<input|<select|<textarea").length);
    }

    @Test
    public void disabledDisablesTheFieldsAndUnlinksTheHyperlink() throws Exception {
        String html = render("disabled", FORM);
        // The same 12 pieces appear with disabled right after every tag name, so all 11 fields
        // carry it first.
        assertEquals(12, html.split("<input disabled|<select disabled|<textarea disabled").length);
        assertTrue(html.contains("<label disabled=\"disabled\">Label</label>"));
        // the hyperlink becomes its text, the options go, the div stays
        assertFalse(html.contains("<a"));
        assertTrue(html.contains("Help"));
        assertFalse(html.contains("<option"));
        assertTrue(html.contains("<div>Division</div>"));
    }

    @Test
    public void hiddenCarriesTheValuesTheFormWouldHaveSent() throws Exception {
        String html = render("hidden", FORM);
        // Each field becomes hidden inputs carrying what a browser would submit for it.
        assertEquals("tv", hidden(html, "t"));
        // checked="checked" keeps the value, a bare checked without value sends "on"
        assertEquals("cv", hidden(html, "c1"));
        assertEquals("on", hidden(html, "c2"));
        // The helper gives an empty string either when no hidden input is named c3 or when its
        // value is empty, so the unchecked box sends nothing.
        assertEquals("", hidden(html, "c3"));
        assertFalse(html.contains("unchecked"));
        // Only the checked radio's value is carried, and the other value is gone.
        assertEquals("rv", hidden(html, "r"));
        assertFalse(html.contains("other"));
        // a bare selected counts as selected; an option without value sends its text
        assertEquals("red,Green", hidden(html, "s"));
        assertFalse(html.contains("blue"));
        assertEquals("hello", hidden(html, "ta"));
        // An empty textarea still yields a hidden input with an empty value, written in the order
        // name, value, type.
        assertTrue(html.contains("name=\"empty\" value=\"\" type=\"hidden\""));
        // For the file input, the src attribute becomes the value.
        assertEquals("pic.png", hidden(html, "f"));
        assertEquals("Save", hidden(html, "go"));
        // No select, textarea, option, label or anchor start tag with attributes is left; (?s)
        // lets .* cross line breaks.
        assertFalse(html.matches("(?s).*<(select|textarea|option|label|a) .*"));
        assertFalse(html.contains("Label"));
        assertFalse(html.contains("Help"));
        assertTrue(html.contains("<div>Division</div>"));
    }

    @Test
    public void nonAsciiTextAndEmptyElementsGoThrough() throws Exception {
        String html = render("hidden", "<select name=\"s\"><option selected>Gr\u00fcn</option>"
            + "<option value=\"\" selected></option></select><textarea name=\"ta\">Z\u00fcrich</textarea>");
        // the stylesheet writes HTML, which names the character
        assertEquals("Gr&uuml;n,", hidden(html, "s"));
        assertEquals("Z&uuml;rich", hidden(html, "ta"));
        // an anchor without content, such as a named target, has nothing to leave behind
        html = render(requestWithProfile("orderForm", "disabled"), "orderForm", "xml",
            "<p><a name=\"top\"/><a href=\"x\">Go</a></p>");
        assertEquals("<p>Go</p>", html.trim());
    }

    @Test
    public void removedDropsEveryElement() throws Exception {
        String html = render("removed", FORM);
        // Even the div after the form is dropped, and only the empty form element remains.
        assertEquals("<form></form>", html.trim());
    }

    @Test
    public void xmlContentIsParsedAndWrittenBackAsXml() throws Exception {
        String html = render(requestWithProfile("orderForm", "disabled"), "orderForm", "xml",
            "<form><input type=\"text\" name=\"t\"/><br/></form>");
        // With xml content the body is parsed as XML. Here the attributes come out as disabled,
        // name, type, and empty elements are written self-closed.
        assertEquals("<form><input disabled=\"disabled\" name=\"t\" type=\"text\"/><br/></form>", html.trim());
    }

    @Test
    public void failuresEndInJspTagException() throws Exception {
        try {
            // unknown has no entry in the profile's map, so the permission lookup fails.
            render(requestWithProfile("orderForm", "enabled"), "unknown", null, FORM);
            fail("a name without permission");
        } catch (JspTagException expected) {
            // The JspTagException message names the underlying exception class, which is how the
            // three failures are told apart.
            assertTrue(expected.getMessage().contains("InvalidPermissionException"));
        }
        try {
            // The session of this request holds no applicationprofile.
            render(new MockHttpServletRequest(), "orderForm", null, FORM);
            fail("a session without profile");
        } catch (JspTagException expected) {
            assertTrue(expected.getMessage().contains("InvalidProfileException"));
        }
        try {
            // Markup nested inside a textarea can't become a hidden value under the hidden
            // permission.
            render("hidden", "<textarea name=\"ta\">one<b>two</b></textarea>");
            fail("markup inside a hidden textarea");
        } catch (JspTagException expected) {
            assertTrue(expected.getMessage().contains("GUIBuilderProcessException"));
        }
    }
}
