<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Sign in</title></head>
<body><h1>Sign in</h1>
<form method="post" action="/servlet/FromBDLoginServlet">
<input type="hidden" name="fromType" value="1"/>
<input type="hidden" name="A001" value="<c:out value="${param.A001}"/>"/>
<input type="hidden" name="sourceLink" value="<c:out value="${param.sourceLink}"/>"/>
<p>Login name: <input name="loginName" value="<c:out value="${param.loginName}"/>"/></p>
<p>Password: <input type="password" name="password"/></p>
<c:if test="${param.flogin == 'y'}">
<p>Confirm password: <input type="password" name="cfm_password"/></p>
<p>Email: <input name="Email" value="<c:out value="${param.Email}"/>"/></p>
<p>Telephone: <input name="Tel" value="<c:out value="${param.Tel}"/>"/></p>
</c:if>
<p><input type="submit" value="Sign in"/></p>
</form></body></html>
