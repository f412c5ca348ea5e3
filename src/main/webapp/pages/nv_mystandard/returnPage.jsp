<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Information push</title></head>
<body>
<h1>Information push</h1>
<c:choose>
<c:when test="${not empty param.returnValue}"><p class="error">Over the limit (<c:out value="${param.fromPage}"/>): <c:out value="${param.returnValue}"/></p></c:when>
<c:when test="${param.result == 'error'}"><p class="error">Not saved.</p></c:when>
<c:otherwise><p>Saved.</p></c:otherwise>
</c:choose>
</body>
</html>
