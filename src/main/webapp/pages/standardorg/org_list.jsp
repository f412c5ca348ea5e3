<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Standards organisations</title></head><body>
<h2>Standards organisations</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.standardorg.StandardOrgHelp().findOrgAll(0, 0);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/StandardOrgDelete.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="id" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/StandardOrgDelete.xf" value="StandardOrgDelete"/>
</form>
<h3>StandardOrgAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/StandardOrgAdd.xf">
typecode <input name="typecode"/><br/>
namecn <input name="namecn"/><br/>
nameen <input name="nameen"/><br/>
shortname <input name="shortname"/><br/>
address <input name="address"/><br/>
zip <input name="zip"/><br/>
tel <input name="tel"/><br/>
tax <input name="tax"/><br/>
email <input name="email"/><br/>
url <input name="url"/><br/>
myorg <input name="myorg"/><br/>
summary1 <textarea name="summary1"></textarea><br/>
summary2 <textarea name="summary2"></textarea><br/>
<input type="submit" value="StandardOrgAdd"/>
</form>
<h3>StandardOrgModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/StandardOrgModify.xf">
id <input name="id"/><br/>
typecode <input name="typecode"/><br/>
namecn <input name="namecn"/><br/>
nameen <input name="nameen"/><br/>
shortname <input name="shortname"/><br/>
address <input name="address"/><br/>
zip <input name="zip"/><br/>
tel <input name="tel"/><br/>
tax <input name="tax"/><br/>
email <input name="email"/><br/>
url <input name="url"/><br/>
myorg <input name="myorg"/><br/>
summary1 <textarea name="summary1"></textarea><br/>
summary2 <textarea name="summary2"></textarea><br/>
<input type="submit" value="StandardOrgModify"/>
</form>
</body></html>
