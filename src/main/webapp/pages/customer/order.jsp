<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Order</title></head>
<body>
<h1>Order</h1>
<c:choose>
<c:when test="${empty OrderInfo}"><p class="error">The order does not exist.</p></c:when>
<c:otherwise>
<p>Order <c:out value="${OrderInfo.orderId}"/>, type <c:out value="${OrderInfo.orderType}"/>, status <c:out value="${OrderInfo.orderStatus}"/>,
   total <c:out value="${OrderInfo.totalPrice}"/>, confirmed <c:out value="${confirmDate}"/></p>
<p>Deliver to: <c:out value="${DeliverInfo.incepter}"/> <c:out value="${DeliverInfo.address}"/></p>
</c:otherwise>
</c:choose>
</body>
</html>
