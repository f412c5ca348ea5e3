<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Recommended new books</title></head>
<body>
<h1>Recommended new books</h1>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.bookstore.TBookNewCommendHelp().findAllTBookNewCommend(1, 100); %>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
</body>
</html>
