<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Order</title></head>
<body>
<h1>The operation failed</h1>
<p style="white-space: pre-line"><c:out value="${sessionScope.ERROR}"/></p>
<p><a href="javascript:history.back()">Back</a></p>
</body>
</html>
