<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Sub-account</title></head>
<body>
<h1>Sub-account <c:out value="${user.loginName}"/></h1>
<form method="post" action="/customer/userSubAdd.do?operType=E">
  <input type="hidden" name="accountId" value="<c:out value='${user.accountId}'/>"/>
  <input type="hidden" name="loginName" value="<c:out value='${user.loginName}'/>"/>
  Name: <input type="text" name="realName" value="<c:out value='${user.realName}'/>"/>
  E-mail: <input type="text" name="email" value="<c:out value='${user.email}'/>"/>
  Telephone: <input type="text" name="telephone" value="<c:out value='${user.telephone}'/>"/>
  <input type="submit" value="Save"/>
</form>
</body>
</html>
