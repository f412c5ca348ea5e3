<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Member</title></head>
<body>
<c:choose>
<c:when test="${not empty sessionScope.operator}">
<p>Logged on: <c:out value="${sessionScope.operator.realName}"/> (<c:out value="${sessionScope.operator.loginName}"/>)
   <a href="/pages/customer/member.jsp">My account</a> <a href="/customer/logoff.do">Logoff</a></p>
</c:when>
<c:otherwise><p><a href="/pages/customer/logon.jsp">Member logon</a></p></c:otherwise>
</c:choose>
</body>
</html>
