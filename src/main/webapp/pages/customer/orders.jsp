<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>My orders</title></head>
<body>
<h1>My orders</h1>
<p>Page <c:out value="${OrderList.pageNo}"/> of <c:out value="${OrderList.pageTotal}"/>, <c:out value="${OrderList.recTotal}"/> orders</p>
<table>
  <tr><th>Order</th><th>Type</th><th>Status</th><th>Total</th><th>Created</th></tr>
  <c:forEach var="o" items="${OrderList.list}">
  <tr><td><a href="/customer/order.do?orderId=<c:out value='${o.orderId}'/>"><c:out value="${o.orderId}"/></a></td>
      <td><c:out value="${o.orderType}"/></td><td><c:out value="${o.orderStatus}"/></td>
      <td><c:out value="${o.totalPrice}"/></td><td><c:out value="${o.createDate}"/></td></tr>
  </c:forEach>
</table>
<p>Standard orders: <c:out value="${StandardOrderList.recTotal}"/>; service orders: <c:out value="${ServiceOrderList.recTotal}"/></p>
</body>
</html>
