<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>My book requests</title></head>
<body>
<h1>My book requests</h1>
<p>Your request was stored.</p>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.shopping.BookSubscribeHelp().findBookSubscribe(session.getAttribute("operator") == null ? "" : ((com.cyvario.cnis.cssn.customersystem.user.Operator) session.getAttribute("operator")).getLoginName(), 1, 100); %>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
</body>
</html>
