<%@ taglib uri="/security" prefix="sec" %>
<html>
<head><title>Orders</title></head>
<body>
<h1>Orders of <%= session.getAttribute("individualname") %></h1>
<form method="post" action="orders.jsp?<%= request.getQueryString() %>">
<sec:pageElement name="customer"><p>Customer <input type="text" name="customer" value="ACME Ltd"></p></sec:pageElement>
<sec:pageElement name="express"><p><input type="checkbox" name="express" value="yes" checked="checked"> Express delivery</p></sec:pageElement>
<sec:pageElement name="colour"><p>Colour <select name="colour"><option value="red" selected>Red</option><option value="blue">Blue</option></select></p></sec:pageElement>
<sec:pageElement name="notes"><p>Notes <textarea name="notes">Leave at the door</textarea></p></sec:pageElement>
<sec:pageElement name="save"><p><input type="submit" value="Save"></p></sec:pageElement>
</form>
<sec:pageElement name="help"><p><a href="login.jsp">Log in as someone else</a></p></sec:pageElement>
</body>
</html>
