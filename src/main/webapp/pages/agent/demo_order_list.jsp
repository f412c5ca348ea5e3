<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Demo orders</title></head>
<body>
<h1>Demo orders</h1>
<p>The operation is done.</p>
<% for (int status = 0; status <= 1; status++) { %>
<h2>Status <%= status %></h2>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.agent.OrderDemoQuery().getOrdersByStatus(status, 1, 100); %>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
<% } %>
</body>
</html>
