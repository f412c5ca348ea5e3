<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Logon failed</title></head>
<body>
<h1>Logon failed</h1>
<p class="error"><c:out value="${sessionScope.ErrorInfo}"/></p>
<p><a href="/pages/customer/logon.jsp">Back</a></p>
</body>
</html>
