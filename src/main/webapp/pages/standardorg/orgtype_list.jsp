<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Organisation types</title></head><body>
<h2>Organisation types</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.standardorg.StandardOrgHelp().getStandardOrgTypes(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><form method="post" action="<%= request.getContextPath() %>/admin/StandardOrgTypeDelete.xf"><input type="hidden" name="id" value="<%= rs.getObject(1) %>"/><input type="hidden" name="typecode" value="<c:out value="<%= rs.getObject(2) %>"/>"/><input type="submit" value="StandardOrgTypeDelete"/></form></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<h3>StandardOrgTypeAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/StandardOrgTypeAdd.xf">
typecode <input name="typecode"/><br/>
typename <input name="typename"/><br/>
<input type="submit" value="StandardOrgTypeAdd"/>
</form>
<h3>StandardOrgTypeModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/StandardOrgTypeModify.xf">
id <input name="id"/><br/>
typecode <input name="typecode"/><br/>
typename <input name="typename"/><br/>
<input type="submit" value="StandardOrgTypeModify"/>
</form>
</body></html>
