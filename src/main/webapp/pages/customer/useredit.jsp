<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>My details</title></head>
<body>
<h1>My details</h1>
<form method="post" action="/customer/userEditSave.do">
  <input type="hidden" name="user.loginName" value="<c:out value='${user.loginName}'/>"/>
  Name: <input type="text" name="user.realName" value="<c:out value='${user.realName}'/>"/>
  E-mail: <input type="text" name="user.email" value="<c:out value='${user.email}'/>"/>
  Telephone: <input type="text" name="user.telephone" value="<c:out value='${user.telephone}'/>"/>
  Address: <input type="text" name="user.address" value="<c:out value='${user.address}'/>"/>
  <c:if test="${not empty userForm.organization.orgId}">
  <input type="hidden" name="organization.orgId" value="<c:out value='${userForm.organization.orgId}'/>"/>
  <input type="hidden" name="organization.accountId" value="<c:out value='${userForm.organization.accountId}'/>"/>
  Organization: <input type="text" name="organization.orgName" value="<c:out value='${userForm.organization.orgName}'/>"/>
  </c:if>
  <input type="submit" value="Save"/>
</form>
</body>
</html>
