<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Leave-words</title></head>
<body>
<h1>Leave-words of the order</h1>
<p>The operation is done.</p>
<%
String orderId = request.getParameter("torderid");
java.sql.ResultSet rs = orderId == null || orderId.length() == 0 ? null
        : new com.cyvario.cnis.cssn.order.OrderLeavewordsHelp().findAllByOrderId(new Long(orderId));
%>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
</body>
</html>
