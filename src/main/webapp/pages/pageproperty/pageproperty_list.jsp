<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Page properties</title></head>
<body>
<h1>Page properties</h1>
<p>The operation is done.</p>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.pageproperty.PagePropertyHelp().findAll(1, 100); %>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
<form method="post" action="<%= request.getContextPath() %>/admin/PagePropertyAdd.xf">
  Name <input name="name"/> Value <input name="value"/> <input type="submit" value="Save"/>
</form>
<form method="post" action="<%= request.getContextPath() %>/admin/PagePropertyDelete.xf">
  Name <input name="name"/> <input type="submit" value="Delete"/>
</form>
</body>
</html>
