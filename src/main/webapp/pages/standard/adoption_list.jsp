<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Project adoptions</title></head><body>
<h2>Project adoptions</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.standard.ProjectAdoptionHelp().findAllProjectAdoption(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/delete_PROJECT_ADOPTION.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="adoptionId" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/delete_PROJECT_ADOPTION.xf" value="delete_PROJECT_ADOPTION"/>
</form>
<h3>add_PROJECT_ADOPTION</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/add_PROJECT_ADOPTION.xf">
projectId <input name="projectId"/><br/>
adoptionId <input name="adoptionId"/><br/>
<input type="submit" value="add_PROJECT_ADOPTION"/>
</form>
</body></html>
