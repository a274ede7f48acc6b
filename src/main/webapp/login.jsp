<%@ page import="com.torvivex.framework.security.util.SecurityCryptographicUtil" %>
<%
    // sends the user to the protected page by the link that carries the encrypted login
    if (null != request.getParameter("user")) {
        response.sendRedirect(SecurityCryptographicUtil.getLinkURL("orders.jsp",
            request.getParameter("application"), request.getParameter("user"), request.getParameter("pass")));
        return;
    }
%>
<html>
<head><title>Login</title></head>
<body>
<h1>Login</h1>
<form method="post" action="login.jsp">
  <p>User name <input type="text" name="user"></p>
  <p>Password <input type="password" name="pass"></p>
  <p>Application <input type="text" name="application" value="orders"></p>
  <p><input type="submit" value="Log in"></p>
</form>
</body>
</html>
