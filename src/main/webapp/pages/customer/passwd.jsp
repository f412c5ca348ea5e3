<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Change password</title></head>
<body>
<h1>Change password</h1>
<c:if test="${not empty oldpassworderror}"><p class="error">The old password is wrong.</p></c:if>
<c:if test="${not empty userpwdsuccess}"><p>Password changed.</p></c:if>
<form method="post" action="/customer/editpasswdSave.do">
  Old password: <input type="password" name="loginOldPasswd"/>
  New password: <input type="password" name="loginPasswd"/>
  <input type="submit" value="Save"/>
</form>
</body>
</html>
