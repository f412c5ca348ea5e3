<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Law standards</title></head><body>
<h2>Law standards</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.policy.LawStandardHelp().findAllLawStandard(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/delete_LAW_STANDARD.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="standardId" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/delete_LAW_STANDARD.xf" value="delete_LAW_STANDARD"/>
</form>
<h3>add_LAW_STANDARD</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/add_LAW_STANDARD.xf">
lawId <input name="lawId"/><br/>
standardId <input name="standardId"/><br/>
<input type="submit" value="add_LAW_STANDARD"/>
</form>
</body></html>
