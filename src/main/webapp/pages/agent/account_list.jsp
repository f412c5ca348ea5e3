<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Agent accounts</title></head>
<body>
<h1>Bills</h1>
<p>The operation is done.</p>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.agent.account.AgentCheckOutTrackQuery().getBill(null, null, null, null, 1, 100); %>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
<h2>Payments</h2>
<% rs = new com.cyvario.cnis.cssn.agent.account.AgentPayTrackQuery().getPayTrack(null, null, null, null, 1, 100); %>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
</body>
</html>
