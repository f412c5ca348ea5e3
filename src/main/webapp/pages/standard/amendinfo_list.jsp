<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Amended standards</title></head><body>
<h2>Amended standards</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.standard.StandardAmendInfoHelp().findAll(0, 0, null);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/StandardAmendInfoDelete.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="checkbox" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/StandardAmendInfoDelete.xf" value="StandardAmendInfoDelete"/>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/StandardAmendInfoCheck.xf" value="StandardAmendInfoCheck"/>
</form>
<h3>StandardAmendInfoAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/StandardAmendInfoAdd.xf" enctype="multipart/form-data">
standardId <input name="standardId"/><br/>
standardNameCn <input name="standardNameCn"/><br/>
standardNameEn <input name="standardNameEn"/><br/>
standardType <input name="standardType"/><br/>
region <input name="region"/><br/>
amendId <input name="amendId"/><br/>
amendDate <input name="amendDate"/><br/>
actualizeDate <input name="actualizeDate"/><br/>
publishDate <input name="publishDate"/><br/>
detail <textarea name="detail"></textarea><br/>
fileOption <select name="fileOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
detailFile <input type="file" name="detailFile"/><br/>
<input type="submit" value="StandardAmendInfoAdd"/>
</form>
<h3>StandardAmendInfoModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/StandardAmendInfoModify.xf" enctype="multipart/form-data">
id <input name="id"/><br/>
standardId <input name="standardId"/><br/>
standardNameCn <input name="standardNameCn"/><br/>
standardNameEn <input name="standardNameEn"/><br/>
standardType <input name="standardType"/><br/>
region <input name="region"/><br/>
amendId <input name="amendId"/><br/>
amendDate <input name="amendDate"/><br/>
actualizeDate <input name="actualizeDate"/><br/>
publishDate <input name="publishDate"/><br/>
detail <textarea name="detail"></textarea><br/>
fileOption <select name="fileOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
detailFile <input type="file" name="detailFile"/><br/>
<input type="submit" value="StandardAmendInfoModify"/>
</form>
</body></html>
