<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Units</title></head><body>
<h2>Units</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.feedback.UnitsHelp().findAll(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/UnitDelete.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="id" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/UnitDelete.xf" value="UnitDelete"/>
</form>
<h3>UnitAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/UnitAdd.xf" enctype="multipart/form-data">
name <input name="name"/><br/>
htmlOption <select name="htmlOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
htmlname <input type="file" name="htmlname"/><br/>
<input type="submit" value="UnitAdd"/>
</form>
<h3>UnitModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/UnitModify.xf" enctype="multipart/form-data">
id <input name="id"/><br/>
name <input name="name"/><br/>
htmlOption <select name="htmlOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
htmlname <input type="file" name="htmlname"/><br/>
<input type="submit" value="UnitModify"/>
</form>
<h3>AboutUpload</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/AboutUpload.xf" enctype="multipart/form-data">
htmlname <input type="file" name="htmlname"/><br/>
<input type="submit" value="AboutUpload"/>
</form>
</body></html>
