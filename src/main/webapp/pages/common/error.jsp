<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Error</title></head>
<body>
<h1>Error</h1>
<p style="white-space: pre-line"><c:out value="${sessionScope.ERROR}"/></p>
<c:remove var="ERROR" scope="session"/>
<p><a href="javascript:history.back()">Back</a></p>
</body>
</html>
