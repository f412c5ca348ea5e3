<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Agent service</title></head>
<body>
<h1>Welcome</h1>
<c:forEach var="e" items="${sessionScope.user}">
<c:if test="${e.key != 'PASSWORD'}"><c:out value="${e.key}"/>: <c:out value="${e.value}"/><br></c:if>
</c:forEach>
</body>
</html>
