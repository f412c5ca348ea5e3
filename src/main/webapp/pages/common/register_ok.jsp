<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Registered</title></head>
<body>
<h1>Registered</h1>
<p>Your account was registered. A confirmation code was sent to your e-mail address.</p>
<p><a href="<%= request.getContextPath() %>/pages/common/userlogin.jsp">Member login</a></p>
</body>
</html>
