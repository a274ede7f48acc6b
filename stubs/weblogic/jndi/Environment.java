/*
 * STAND-IN for WebLogic's weblogic.jndi.Environment, which can't be had here:
 * it only carries the sign-in settings that JAASPasswordLoginModule sets.
 */
package weblogic.jndi;

public class Environment {

    private String providerUrl = null;
    private String securityPrincipal = null;
    private String securityCredentials = null;

    public void setProviderUrl(String url) {
        this.providerUrl = url;
    }

    public void setSecurityPrincipal(String principal) {
        this.securityPrincipal = principal;
    }

    public void setSecurityCredentials(String credentials) {
        this.securityCredentials = credentials;
    }

    public String getSecurityPrincipal() {
        return securityPrincipal;
    }

    public String getSecurityCredentials() {
        return securityCredentials;
    }
}
