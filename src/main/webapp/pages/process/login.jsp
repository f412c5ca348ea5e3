<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Processing login</title></head>
<body>
<h1>Processing login</h1>
<c:if test="${sessionScope.failure == 'yes'}"><p>Login failed: wrong login name or password.</p></c:if>
<form method="post" action="<%= request.getContextPath() %>/process/process_login.xf">
  Login name <input name="loginname"/> Password <input type="password" name="password"/>
  <input type="submit" value="Login"/>
</form>
</body>
</html>
