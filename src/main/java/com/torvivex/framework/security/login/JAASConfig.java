package com.torvivex.framework.security.login;

import com.torvivex.framework.security.util.ConfigException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

/**
 * Implementation of the Current Configuration class. This object provides
 * login configuration services to the LoginContext.
 *<br>
 *
 */
public class JAASConfig extends Configuration
{

    static final private int INITIAL_CAPACITY = 25;

    public JAASConfig()
    {
        super();
    }

    public AppConfigurationEntry[] getAppConfigurationEntry(String applicationName)
    {
		String configFileName = null;        
        	
        try
        {
            PasswordLoginProperties plProperties = PasswordLoginProperties.getPasswordLoginProperties();
            configFileName = plProperties.getConfigPolicyFileName();
         }
         catch (ConfigException ce)
         {
            ce.printStackTrace();    
         }
        return (parse(configFileName, applicationName));
    }

    public void refresh()
    {
    }

    /**
     * Parse a Configuration file
     *
     *<ul>
     *  <li>
     *  use the full Configuration which includes a number of login Modules
     *  considered for a specified application
     *  </li>
     *  <li>
     *  A Configuration holds a number of AppConfigurationEntries.
     *  Each AppConfigurationEntry specifies a LoginModule for the application.
     *</ul>
     *
     * @param configFileName name of the configuration file
     * @param applicationName name of the particular application
     *
     */

    public static AppConfigurationEntry[] parse(String configFileName, String applicationName)
    {
        AppConfigurationEntry[] list = null;
        AppConfigurationEntry[] tmpList = new AppConfigurationEntry[100];
        AppConfigurationEntry entry = null;
        int entryIdx = 0;
        int lineIdx = 0;
        
        try 
        {
            FileReader fileReader = new FileReader(configFileName);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line = null;
            String loginModuleName = null;
            AppConfigurationEntry.LoginModuleControlFlag controlFlag = null;
            Hashtable options = new Hashtable(INITIAL_CAPACITY);
            StringTokenizer st;
            StringTokenizer stOpt;
            boolean appFound = false;
               
            for (line = bufferedReader.readLine(); null != line; line = bufferedReader.readLine())
            {
            	lineIdx++;
            	st = new StringTokenizer(line, " ;\t\n\r\f", true);
                while(st.hasMoreTokens())
                {
                    String value = st.nextToken();
        
                	if( value.equals(applicationName))
                    {
                    	appFound = true;
                    }
                    else
                    if( appFound  &&  "{".equals(value) )
                    {
						// It's just a start of scope, skip it
                    }
                    else
                    if( appFound  &&  "}".equals(value) )
                    {
						// It's the end of scope, we're done
						bufferedReader.close();
                        
                        list = new AppConfigurationEntry[entryIdx];
                        System.arraycopy(tmpList,0,list,0,entryIdx);
            			return (list);
                    }
                    else
                    if( 0 == value.trim().length() ) 
                    {
                        // Skip the space or tab here
                    }
                    else
                    if( !appFound )
                    {
                    	// Skip the tokens until we find the match
						continue;
                    }
                    else
                    if( ";".equals(value) )
                    {
						// Got a Login Module specification, process the new AppConfigurationEntry
                        if( null!=loginModuleName && null!=controlFlag )
                        {
                            entry = new AppConfigurationEntry(loginModuleName, controlFlag, options);
                            tmpList[entryIdx++] = entry;

                        }
                        else
                        {
                            System.out.println("Warning: bad configuration definition, line " + lineIdx);
                        }
                        loginModuleName = null;
                        controlFlag = null;
                        options = new Hashtable(INITIAL_CAPACITY);
        
                    
                    }
                    else 
                    if(null==loginModuleName)
                    {
                        // Must be the name of the Login Module
                        loginModuleName = value;
                        
                    }
                    else 
                    if( null == controlFlag )
                    {
                        if (value.equalsIgnoreCase("OPTIONAL"))
                        {
                            controlFlag = AppConfigurationEntry.LoginModuleControlFlag.OPTIONAL;
                        }
                        else
                        if (value.equalsIgnoreCase("REQUIRED"))
                        {
                            controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUIRED;
                        }
                        else
                        if (value.equalsIgnoreCase("REQUISITE"))
                        {
                            controlFlag = AppConfigurationEntry.LoginModuleControlFlag.REQUISITE;
                        }
                        else
                        if (value.equalsIgnoreCase("SUFFICIENT"))
                        {
                            controlFlag = AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT;
                        }
                        else
                        {
                            bufferedReader.close();
                            throw new IllegalArgumentException("Invalid controlFlag");
                        }
                    }
                    else
                    {
    					// Must be an option value pair
						String key = null;
						String val = null;

                        stOpt = new StringTokenizer(value, " =\t\n\r\f");
                        while(stOpt.hasMoreTokens())
                        {
                        	String value2 = stOpt.nextToken();
                            if( null == key)
                            {
                            	key=value2;
                            } 
                            else
                            if( null == val)
                            {
                            	val=value2;
                            }
                        } // while(stOpt.hasMoreTokens())

		                  // need to have both the key and the value
						  if( null != key  && null != val)
						  {
						     options.put(key,val);
						  }

                    } // else

                } // while(st.hasMoreTokens())
                    
            }
            bufferedReader.close();
    
        }
        catch (FileNotFoundException ioe)
        {
            // just print out the error
            System.out.println(ioe.toString());               
        }
        catch (IOException ioe)
        {
            // just print out the error
            System.out.println(ioe.toString());               
        }
        return (list);
   	}

}
