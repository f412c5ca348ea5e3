<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- Shown after addOrder / addOrderaa / addOrderIso: the order number(s) in the session's order_session. --%>
<html>
<head><title>订单已提交</title></head>
<body>
<h1>订单已提交</h1>
<p>订单号：<c:out value="${sessionScope.order_session}"/></p>
</body>
</html>
