<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>WTO news</title></head><body>
<h2>WTO news</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.wto.WtoNewsHelp().findWtoNews(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/wtonewsDelete.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="checkbox" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/wtonewsDelete.xf" value="wtonewsDelete"/>
</form>
<h3>wtonewsAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/wtonewsAdd.xf">
title <input name="title"/><br/>
publishDate <input name="publishDate"/><br/>
region <input name="region"/><br/>
vocation <input name="vocation"/><br/>
content <textarea name="content"></textarea><br/>
<input type="submit" value="wtonewsAdd"/>
</form>
<h3>wtonewsModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/wtonewsModify.xf">
id <input name="id"/><br/>
title <input name="title"/><br/>
publishDate <input name="publishDate"/><br/>
region <input name="region"/><br/>
vocation <input name="vocation"/><br/>
content <textarea name="content"></textarea><br/>
<input type="submit" value="wtonewsModify"/>
</form>
</body></html>
