<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Agent login</title></head>
<body>
<h1>Agent login</h1>
<form method="post" action="<%= request.getContextPath() %>/agent/AgentLogin.xf">
User id: <input type="text" name="userid"><br>
Password: <input type="password" name="password"><br>
<input type="submit" value="Login">
</form>
</body>
</html>
