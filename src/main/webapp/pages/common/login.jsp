<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Administrator login</title></head>
<body>
<h1>Administrator login</h1>
<c:set var="action" value="${empty sessionScope.AuthLoginActionUrl ? '/AdminLogin.xf' : sessionScope.AuthLoginActionUrl}"/>
<form method="post" action="${pageContext.request.contextPath}${action}">
  <p>Login name: <input type="text" name="userid"/></p>
  <p>Password: <input type="password" name="password"/></p>
  <p><input type="submit" value="Login"/></p>
</form>
</body>
</html>
