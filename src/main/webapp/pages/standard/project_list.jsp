<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Standard projects</title></head><body>
<h2>Standard projects</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.standard.StandardProjectHelp().findAllStandardProject(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/delete_STANDARD_PROJECT.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="id" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/delete_STANDARD_PROJECT.xf" value="delete_STANDARD_PROJECT"/>
</form>
<h3>add_STANDARD_PROJECT</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/add_STANDARD_PROJECT.xf">
projectCode <input name="projectCode"/><br/>
projectName <input name="projectName"/><br/>
projectType <input name="projectType"/><br/>
year <input name="year"/><br/>
completeYear <input name="completeYear"/><br/>
draftUnit <input name="draftUnit"/><br/>
techUnit <input name="techUnit"/><br/>
remark <input name="remark"/><br/>
filename <input name="filename"/><br/>
<input type="submit" value="add_STANDARD_PROJECT"/>
</form>
<h3>modify_STANDARD_PROJECT</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/modify_STANDARD_PROJECT.xf">
id <input name="id"/><br/>
projectCode <input name="projectCode"/><br/>
projectName <input name="projectName"/><br/>
projectType <input name="projectType"/><br/>
year <input name="year"/><br/>
completeYear <input name="completeYear"/><br/>
draftUnit <input name="draftUnit"/><br/>
techUnit <input name="techUnit"/><br/>
remark <input name="remark"/><br/>
filename <input name="filename"/><br/>
<input type="submit" value="modify_STANDARD_PROJECT"/>
</form>
</body></html>
