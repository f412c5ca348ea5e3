<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Tech laws</title></head><body>
<h2>Tech laws</h2>
<%
java.util.List list = new com.cyvario.cnis.cssn.literature.TechLawHelp().findAll();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/techLawDelete.xf">
<table border="1">
<% for (int i = 0; list != null && i < list.size(); i++) {
  com.cyvario.cnis.cssn.xmlPublish.IXmlEntity e = (com.cyvario.cnis.cssn.xmlPublish.IXmlEntity) list.get(i); %>
<tr><td><input type="radio" name="id" value="<%= e.getAttribute("id") %>"/></td>
<td><c:out value="<%= e.getAllAttibutes() %>"/></td><td><c:out value="<%= e.getAllFields() %>"/></td></tr>
<% } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/techLawDelete.xf" value="techLawDelete"/>
</form>
<h3>techLawAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/techLawAdd.xf">
id <input name="id"/><br/>
name <input name="name"/><br/>
classify <input name="classify"/><br/>
info <textarea name="info"></textarea><br/>
<input type="submit" value="techLawAdd"/>
</form>
<h3>techLawModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/techLawModify.xf">
id <input name="id"/><br/>
name <input name="name"/><br/>
classify <input name="classify"/><br/>
info <textarea name="info"></textarea><br/>
<input type="submit" value="techLawModify"/>
</form>
</body></html>
