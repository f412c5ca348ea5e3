<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Deleted standards</title></head><body>
<h2>Deleted standards</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.standard.StandardDeletedInfoHelp().findAll(0, 0, null);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/StandardDeleInfoDelete.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="checkbox" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/StandardDeleInfoDelete.xf" value="StandardDeleInfoDelete"/>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/StandardDeleInfoCheck.xf" value="StandardDeleInfoCheck"/>
</form>
<h3>StandardDeleInfoAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/StandardDeleInfoAdd.xf">
standardId <input name="standardId"/><br/>
standardNameCn <input name="standardNameCn"/><br/>
standardNameEn <input name="standardNameEn"/><br/>
standardType <input name="standardType"/><br/>
region <input name="region"/><br/>
year <input name="year"/><br/>
period <input name="period"/><br/>
replaced <input name="replaced"/><br/>
publishDate <input name="publishDate"/><br/>
deletedDate <input name="deletedDate"/><br/>
<input type="submit" value="StandardDeleInfoAdd"/>
</form>
<h3>StandardDeleInfoModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/StandardDeleInfoModify.xf">
id <input name="id"/><br/>
standardId <input name="standardId"/><br/>
standardNameCn <input name="standardNameCn"/><br/>
standardNameEn <input name="standardNameEn"/><br/>
standardType <input name="standardType"/><br/>
region <input name="region"/><br/>
year <input name="year"/><br/>
period <input name="period"/><br/>
replaced <input name="replaced"/><br/>
publishDate <input name="publishDate"/><br/>
deletedDate <input name="deletedDate"/><br/>
<input type="submit" value="StandardDeleInfoModify"/>
</form>
</body></html>
