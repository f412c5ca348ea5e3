<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Foreshows</title></head>
<body>
<h1>Foreshows</h1>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.bookstore.TDbProductForeshowHelp().findAllTDbProductForeshow(1, 100); %>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
</body>
</html>
