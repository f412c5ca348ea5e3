<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>My collection</title></head>
<body>
<h1>My collection</h1>
<c:choose>
<c:when test="${param.result == 'error'}"><p class="error">Not done.</p></c:when>
<c:otherwise><p>Done.</p></c:otherwise>
</c:choose>
</body>
</html>
