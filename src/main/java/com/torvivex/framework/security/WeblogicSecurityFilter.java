package com.torvivex.framework.security;

import com.torvivex.framework.security.login.ContainerAuthentication;
import com.torvivex.framework.security.login.PasswordLoginProperties;
import com.torvivex.framework.security.util.ApplicationsTokens;
import com.torvivex.framework.security.util.ConfigException;
import com.torvivex.framework.security.util.SecurityCryptographicException;
import com.torvivex.framework.security.util.SecurityCryptographicUtil;
import com.torvivex.framework.security.util.ServiceRMIHelper;
import com.torvivex.framework.security.util.UserApplicationProfile;
import com.torvivex.service.applicationinteractionservice.exceptions.AISSystemException;
import com.torvivex.service.applicationinteractionservice.exceptions.AuthenticationException;
import com.torvivex.service.applicationinteractionservice.exceptions.ProfileNotFoundException;
import com.torvivex.service.applicationinteractionservice.remote.IApplicationInteractionServiceRMI;
import com.torvivex.service.customerservice.universalid.UniversalID;
import com.torvivex.util.IndividualName;

import java.io.IOException;
import java.rmi.NotBoundException;

import javax.security.auth.login.LoginException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class WeblogicSecurityFilter implements Filter {
    
    private FilterConfig filterConfig = null;
    
    public final FilterConfig getFilterConfig() {
        return filterConfig;
    }
    
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
        throws IOException, ServletException {
            
        long t0 = System.currentTimeMillis();
        long t1 = 0;
        long t2 = 0;
        long t3 = 0;
        long t4 = 0;

        boolean redirect = false;

        UniversalID uid = null;
        IndividualName name = null;

        if (requireSystemLogin(request)) {
            
            redirect = true;
        	redirectToLoginPage(request, response);
            
        } else {
            t1 = System.currentTimeMillis();
            //Get System tokens from session
            ApplicationsTokens applicationsTokens = null;
            try {
                applicationsTokens = getSecurityTokenFromSession((HttpServletRequest) request);
            } catch (SecurityCryptographicException sce) {
            	throw new ServletException(sce);
            }

            if (null == applicationsTokens) {
                // see if we have system userName password and system fire the authentication
                String userName = null;
                String password = null;
                String applicationname = null;
                try {
                    userName = SecurityCryptographicUtil.decryptString(request.getParameter("userName"));
                    password = SecurityCryptographicUtil.decryptString(request.getParameter("password"));
                    applicationname = SecurityCryptographicUtil.decryptString(request.getParameter("applicationname"));
                } catch (SecurityCryptographicException sce) {
                	throw new ServletException(sce);
                }
                t2 = System.currentTimeMillis();
                try {
                    IApplicationInteractionServiceRMI aisrmi = (IApplicationInteractionServiceRMI) ServiceRMIHelper.getAISService();
                    applicationsTokens = aisrmi.getUserApplicationsTokens(userName, password, applicationname);

                    uid = applicationsTokens.getUserProfile().getUniversalId();
                    name = new IndividualName(applicationsTokens.getUserProfile().getFirstName(), applicationsTokens.getUserProfile().getLastName());

                } catch (NotBoundException nb) {
                	nb.printStackTrace();
                	// the missing tokens are handled below by redirecting to the login page
                } catch (ConfigException ce) {
                    // the missing tokens are handled below by redirecting to the login page
                } catch (AISSystemException aise) {
                    // the missing tokens are handled below by redirecting to the login page
                } catch (AuthenticationException ae) {
                    // the missing tokens are handled below by redirecting to the login page
                } catch (ProfileNotFoundException pe) {
                    // the missing tokens are handled below by redirecting to the login page
                }
                t3 = System.currentTimeMillis();
                // now store system tokens and continue, otherwise re-try logon
                if (null != applicationsTokens) {
                    // store securityTokens into the session
                    setSessionInfo(
                        request,
                        userName,
                        password,
                        applicationname,
                        applicationsTokens,
                        (UserApplicationProfile) applicationsTokens.getSecurityTokenMap().get(applicationname),
                        uid,
                        name);

                    // do the container login
                    if (!doContainerLogin(request))
                    {
                    	redirect = true;
                        redirectToLoginPage(request, response);
                    }
                } else {
                    // no security tokens: redirect to the login page
                    redirect = true;
                    redirectToLoginPage(request, response);
                }
                t4 = System.currentTimeMillis();
            }
        }

        //Continue filter chain
        if(!redirect)
        {
            chain.doFilter(request, response);
        }

        long t5 = System.currentTimeMillis();
        
        System.out.println("Dana -- Overall time in doFilter() = "+(t5-t0)+" ms");
        System.out.println("Dana -- Time to decrypt strings = "+(t2-t1)+" ms");
        System.out.println("Dana -- Time to retrieve applicationToken from AISRMI = "+(t3-t2)+" ms");
        System.out.println("Dana -- Time takes to store data in the session = "+(t4-t3)+" ms");
        
    }
    
    public void init(FilterConfig filterConfig) {
        
        setFilterConfig(filterConfig);
        
    }
    
    public void destroy() {
        
        setFilterConfig(null);
        
    }
    
    public final void setFilterConfig(FilterConfig filterConfig) {
        
        this.filterConfig = filterConfig;
        
    }

    /**
     * Checks whether the request lacks any of the login parameters.
     *
     * @param request
     * @return true if a login is required
     */
    private boolean requireSystemLogin(ServletRequest request) {

        boolean isRequired = false;

        if ((null == request.getParameter("userName"))
            || (null == request.getParameter("password"))
            || (null == request.getParameter("applicationname"))) {

            isRequired = true;
        }
        
        return isRequired;
    }
    
    private boolean doContainerLogin(ServletRequest request) {
        
        boolean retVal = true;
        
        ContainerAuthentication ct = new ContainerAuthentication();
        try {
            ct.login(request);
        } catch (LoginException le) {
            retVal = false;
            le.printStackTrace();
        } finally {
            // the password was kept in the session for this login only
            ((HttpServletRequest) request).getSession().removeAttribute("password");
        }
        
        return retVal;
        
    }

    /**
     * @param request
     * @param response
     * @throws ServletException
     * @throws IOException
     */
    private void redirectToLoginPage(ServletRequest request, ServletResponse response)
    	throws ServletException, IOException 
    {
        // Invalidate old session
        ((HttpServletRequest) request).getSession().invalidate();
        try {
            PasswordLoginProperties pl = PasswordLoginProperties.getPasswordLoginProperties();

            ((HttpServletResponse) response).sendRedirect(pl.getLoginPageURL());

        } catch (ConfigException ce) {
        	throw new ServletException(ce);
        }
    }

    private ApplicationsTokens getSecurityTokenFromSession(HttpServletRequest request)
    	throws SecurityCryptographicException 
    {
        // get ApplicationsTokens from the session
        ApplicationsTokens securityTks = null;
        HttpSession hs = null;

        hs = request.getSession();
        String userName = SecurityCryptographicUtil.decryptString(request.getParameter("userName"));
        // check for the username
        if (!userName.equals(hs.getAttribute("userName"))) {
            hs.setAttribute("securitytoken", null);
        }
        securityTks = (ApplicationsTokens) hs.getAttribute("securitytoken");

        return securityTks;
    }

    /**
     * Store SecurityTokens and password/userName in session.
     *
     * @param userName
     * @param password
     * @param applicationname
     */
    private void setSessionInfo(
        ServletRequest request,
        String userName,
        String password,
        String applicationname,
        ApplicationsTokens securityTokens,
        UserApplicationProfile uap,
        UniversalID id,
        IndividualName name)
    {
        HttpSession hs = ((HttpServletRequest) request).getSession();

        // save the applicationsToken in the session
        hs.setAttribute("securitytoken", securityTokens);
        hs.setAttribute("applicationprofile", uap);

        // save the username/password in the session (the password until the container login)
        hs.setAttribute("userName", userName);
        hs.setAttribute("password", password);
        hs.setAttribute("applicationname", applicationname);
        hs.setAttribute("universalID", id);
        hs.setAttribute("individualname", name);

    }
    
}
