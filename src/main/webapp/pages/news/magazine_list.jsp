<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Magazines</title></head><body>
<h2>Magazines</h2>
<%
java.util.List list = new com.cyvario.cnis.cssn.literature.MagazineHelp().findAll();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/magazineDelete.xf">
<table border="1">
<% for (int i = 0; list != null && i < list.size(); i++) {
  com.cyvario.cnis.cssn.xmlPublish.IXmlEntity e = (com.cyvario.cnis.cssn.xmlPublish.IXmlEntity) list.get(i); %>
<tr><td><input type="checkbox" name="checkbox" value="<%= e.getAttribute("id") %>"/></td>
<td><c:out value="<%= e.getAllAttibutes() %>"/></td><td><c:out value="<%= e.getAllFields() %>"/></td></tr>
<% } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/magazineDelete.xf" value="magazineDelete"/>
</form>
<h3>magazineAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/magazineAdd.xf">
id <input name="id"/><br/>
name <input name="name"/><br/>
classify <input name="classify"/><br/>
info <textarea name="info"></textarea><br/>
<input type="submit" value="magazineAdd"/>
</form>
<h3>magazineModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/magazineModify.xf">
id <input name="id"/><br/>
name <input name="name"/><br/>
classify <input name="classify"/><br/>
info <textarea name="info"></textarea><br/>
<input type="submit" value="magazineModify"/>
</form>
</body></html>
