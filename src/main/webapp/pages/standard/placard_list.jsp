<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Standard placards</title></head><body>
<h2>Standard placards</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.standard.StandardPlacardHelp().findAllStandardPlacard(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/delete_STANDARD_PLACARD.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="id" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/delete_STANDARD_PLACARD.xf" value="delete_STANDARD_PLACARD"/>
</form>
<h3>add_STANDARD_PLACARD</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/add_STANDARD_PLACARD.xf">
title <input name="title"/><br/>
name <input name="name"/><br/>
numberYear <input name="numberYear"/><br/>
numberSum <input name="numberSum"/><br/>
vyear <input name="vyear"/><br/>
publishUnit <input name="publishUnit"/><br/>
publishDate <input name="publishDate"/><br/>
region <input name="region"/><br/>
regDate <input name="regDate"/><br/>
register <input name="register"/><br/>
<input type="submit" value="add_STANDARD_PLACARD"/>
</form>
<h3>modify_STANDARD_PLACARD</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/modify_STANDARD_PLACARD.xf">
id <input name="id"/><br/>
title <input name="title"/><br/>
name <input name="name"/><br/>
numberYear <input name="numberYear"/><br/>
numberSum <input name="numberSum"/><br/>
vyear <input name="vyear"/><br/>
publishUnit <input name="publishUnit"/><br/>
publishDate <input name="publishDate"/><br/>
region <input name="region"/><br/>
regDate <input name="regDate"/><br/>
register <input name="register"/><br/>
<input type="submit" value="modify_STANDARD_PLACARD"/>
</form>
</body></html>
