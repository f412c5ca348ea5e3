<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Member login</title></head>
<body>
<h1>Member login</h1>
<form method="post" action="${pageContext.request.contextPath}/UserLogin.xf">
  <p>Login name: <input type="text" name="loginName"/></p>
  <p>Password: <input type="password" name="password"/></p>
  <p><input type="submit" value="Login"/></p>
</form>
</body>
</html>
