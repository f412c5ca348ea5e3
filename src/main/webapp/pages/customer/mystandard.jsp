<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>My standards</title></head>
<body>
<h1>My standards</h1>
<p>Member <c:out value="${user.loginName}"/> (<c:out value="${user.realName}"/>), <c:out value="${user.email}"/>, <c:out value="${province}"/></p>
<p>Organization <c:out value="${organization.orgName}"/>, type <c:out value="${orgType}"/>, scope <c:out value="${orgScope}"/></p>
<p>Account <c:out value="${account.loginName}"/>, status <c:out value="${account.accountStatus}"/>, balance <c:out value="${account.accountBlance}"/></p>
</body>
</html>
