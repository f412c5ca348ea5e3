<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Confirm your account</title></head>
<body>
<h1>Confirm your account</h1>
<p><c:out value="${sessionScope.ERROR}"/></p>
<form method="post" action="${pageContext.request.contextPath}/Confirm.xf">
  <p>Login name: <input type="text" name="loginName" value="<c:out value='${sessionScope.userForConfirm.account.loginName}'/>"/></p>
  <p>Password: <input type="password" name="password"/></p>
  <p>Confirmation code: <input type="text" name="confirmCode"/></p>
  <p><input type="submit" value="Confirm"/></p>
</form>
</body>
</html>
