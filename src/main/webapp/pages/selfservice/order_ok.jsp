<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>自助服务订单</title></head>
<body>
<h1>订单已提交</h1>
<p>订单号：<c:out value="${sessionScope.orderId}"/></p>
<p>支付方式：<c:out value="${sessionScope.payMode}"/></p>
</body>
</html>
