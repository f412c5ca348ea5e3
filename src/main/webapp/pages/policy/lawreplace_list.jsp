<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Law replacements</title></head><body>
<h2>Law replacements</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.policy.LawReplaceHelp().findAllLawreplace(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/delete_LAW_REPLACE.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="replacedId" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/delete_LAW_REPLACE.xf" value="delete_LAW_REPLACE"/>
</form>
<h3>add_LAW_REPLACE</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/add_LAW_REPLACE.xf">
lawId <input name="lawId"/><br/>
replacedId <input name="replacedId"/><br/>
<input type="submit" value="add_LAW_REPLACE"/>
</form>
</body></html>
