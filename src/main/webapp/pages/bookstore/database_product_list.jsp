<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Database products</title></head>
<body>
<h1>Database products</h1>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.bookstore.TDatabaseProductHelper().findAllTDatabaseProduct(1, 100); %>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
</body>
</html>
