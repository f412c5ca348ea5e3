<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Quotations</title></head>
<body>
<h1>Quotations chosen (1) or not (0): <%= "1".equals(request.getParameter("isSelected")) ? 1 : 0 %></h1>
<p>The operation is done.</p>
<%
String orderId = request.getParameter("orderId");
java.sql.ResultSet rs = orderId == null ? null
        : new com.cyvario.cnis.cssn.order.OrderQuery().getOrderQuotationbyOrderId(orderId, request.getParameter("isSelected"));
%>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
</body>
</html>
