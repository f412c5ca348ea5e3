<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Member logon</title></head>
<body>
<h1>Member logon</h1>
<c:if test="${not empty passworderror}"><p class="error">Wrong password.</p></c:if>
<c:if test="${not empty loginNameError}"><p class="error">No such member.</p></c:if>
<c:if test="${not empty LOCKEDerror}"><p class="error">The account is locked.</p></c:if>
<c:if test="${not empty loginsuccess}">
<p>Logged on: <c:out value="${sessionScope.operator.realName}"/> (<c:out value="${sessionScope.operator.loginName}"/>),
   <c:out value="${sessionScope.operator.orgName}"/>. <a href="/pages/customer/member.jsp">My account</a></p>
</c:if>
<form method="post" action="/customer/logon.do">
  Login name: <input type="text" name="loginName"/>
  Password: <input type="password" name="password"/>
  <input type="submit" value="Logon"/>
</form>
<p><a href="/pages/customer/register.jsp">Register</a></p>
</body>
</html>
