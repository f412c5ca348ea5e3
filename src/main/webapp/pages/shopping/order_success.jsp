<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Book order</title></head>
<body>
<h1>Book order</h1>
<p>Your order was taken. Order number: <c:out value="${sessionScope.order_session}"/></p>
</body>
</html>
