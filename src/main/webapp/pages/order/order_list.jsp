<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Service orders</title></head>
<body>
<h1>Service orders</h1>
<p>The operation is done.</p>
<%
String orderId = request.getParameter("orderId") != null ? request.getParameter("orderId") : request.getParameter("hiddenId");
java.sql.ResultSet rs = null;
if (orderId != null && orderId.length() > 0) {
    rs = new com.cyvario.cnis.cssn.order.OrderQuery().getOrderDetailbyId(orderId);
}
%>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
</body>
</html>
