<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Standard detail</title></head>
<body><h1>Standard detail</h1>
<p>Standard: <c:out value="${param.a001}"/></p>
<p>Electronic edition: <c:out value="${param.hasElec}"/></p>
<p>Signed in as: <c:out value="${sessionScope.operator.loginName}"/></p>
<p>Source: <c:out value="${param.sourceLink}"/></p>
</body></html>
