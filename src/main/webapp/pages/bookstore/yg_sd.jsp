<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Book order</title></head>
<body>
<h1>Book order</h1>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.shopping.YgSdHelp().findById(request.getParameter("id")); %>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
</body>
</html>
