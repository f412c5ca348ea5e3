<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Member</title></head>
<body>
<h1>Welcome</h1>
<c:set var="u" value="${sessionScope.user}"/>
<p>Member: <c:out value="${u.account.loginName}"/></p>
<p>Name: <c:out value="${u.firstName}"/><c:out value="${u.orgName}"/></p>
<p>Email: <c:out value="${u.email}"/></p>
<p>Account id: <c:out value="${sessionScope.accountId}"/></p>
<p><a href="${pageContext.request.contextPath}/Logout.xf">Logout</a></p>
</body>
</html>
