<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Placard items</title></head><body>
<h2>Placard items</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.standard.StandardPlacardItemHelp().findAllStandardPlacardItem(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/delete_STANDARD_PLACARD_ITEM.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="id" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/delete_STANDARD_PLACARD_ITEM.xf" value="delete_STANDARD_PLACARD_ITEM"/>
</form>
<h3>add_STANDARD_PLACARD_ITEM</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/add_STANDARD_PLACARD_ITEM.xf">
parentId <input name="parentId"/><br/>
standardId <input name="standardId"/><br/>
replacedId <input name="replacedId"/><br/>
approveDate <input name="approveDate"/><br/>
amendDate <input name="amendDate"/><br/>
actualizeDate <input name="actualizeDate"/><br/>
<input type="submit" value="add_STANDARD_PLACARD_ITEM"/>
</form>
<h3>modify_STANDARD_PLACARD_ITEM</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/modify_STANDARD_PLACARD_ITEM.xf">
id <input name="id"/><br/>
parentId <input name="parentId"/><br/>
standardId <input name="standardId"/><br/>
replacedId <input name="replacedId"/><br/>
approveDate <input name="approveDate"/><br/>
amendDate <input name="amendDate"/><br/>
actualizeDate <input name="actualizeDate"/><br/>
<input type="submit" value="modify_STANDARD_PLACARD_ITEM"/>
</form>
</body></html>
