<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Books</title></head>
<body>
<h1>Books</h1>
<% java.sql.ResultSet rs = new com.cyvario.cnis.cssn.bookstore.TDbProductHelp().findAllTDbProduct(1, 100); %>
<%@ include file="/pages/bookstore/rs_table.jspf" %>
<% rs = new com.cyvario.cnis.cssn.bookstore.TDbProductHelp().findAllTDbProduct(1, 100);
   while (rs.next()) { %>
<form method="post" action="/pages/shopping/car.jsp"><input type="hidden" name="hId" value="<%= org.apache.commons.lang.StringEscapeUtils.escapeHtml(rs.getString("H_ID")) %>"/>
<%= org.apache.commons.lang.StringEscapeUtils.escapeHtml(String.valueOf(rs.getString("H_NAME"))) %> <input name="quantity" value="1" size="3"/> <input type="submit" value="Add to car"/></form>
<% } rs.close(); %>
</body>
</html>
