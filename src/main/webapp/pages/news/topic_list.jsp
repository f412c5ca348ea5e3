<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Topics</title></head><body>
<h2>Topics</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.news.TopicHelp().findAll(0, 0, null, null);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/topicCheck.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="checkbox" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/topicCheck.xf" value="topicCheck"/>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/topicDelete.xf" value="topicDelete"/>
</form>
<h3>topicAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/topicAdd.xf">
id <input name="id"/><br/>
title <input name="title"/><br/>
<input type="submit" value="topicAdd"/>
</form>
<h3>topicModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/topicModify.xf">
id <input name="id"/><br/>
title <input name="title"/><br/>
<input type="submit" value="topicModify"/>
</form>
</body></html>
