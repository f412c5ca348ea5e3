<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Books</title></head>
<body>
<h1>Books</h1>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.bookstore.TDbProductHelp().findAllTDbProduct(1, 100); %>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
</body>
</html>
