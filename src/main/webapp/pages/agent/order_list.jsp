<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Agent orders</title></head>
<body>
<h1>Agent orders</h1>
<p>The operation is done.</p>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.agent.order.AgentOrderQuery().getAllAgentOrder(null, null, null, null, 1, 100); %>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
</body>
</html>
