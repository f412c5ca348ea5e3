<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Enterprises</title></head><body>
<h2>Enterprises</h2>
<%
java.util.List list = new com.cyvario.cnis.cssn.knowledge.EnterpriseHelp().findAll();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/enterpriseDelete.xf">
<table border="1">
<% for (int i = 0; list != null && i < list.size(); i++) {
  com.cyvario.cnis.cssn.xmlPublish.IXmlEntity e = (com.cyvario.cnis.cssn.xmlPublish.IXmlEntity) list.get(i); %>
<tr><td><input type="checkbox" name="checkbox" value="<%= e.getAttribute("name") %>"/></td>
<td><c:out value="<%= e.getAllAttibutes() %>"/></td><td><c:out value="<%= e.getAllFields() %>"/></td></tr>
<% } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/enterpriseDelete.xf" value="enterpriseDelete"/>
</form>
<h3>enterpriseAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/enterpriseAdd.xf" enctype="multipart/form-data">
name <input name="name"/><br/>
info <textarea name="info"></textarea><br/>
nameCn <input name="nameCn"/><br/>
nameEn <input name="nameEn"/><br/>
product <input name="product"/><br/>
url <input name="url"/><br/>
imageOption <select name="imageOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
logo <input type="file" name="logo"/><br/>
<input type="submit" value="enterpriseAdd"/>
</form>
<h3>enterpriseModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/enterpriseModify.xf" enctype="multipart/form-data">
name <input name="name"/><br/>
info <textarea name="info"></textarea><br/>
nameCn <input name="nameCn"/><br/>
nameEn <input name="nameEn"/><br/>
product <input name="product"/><br/>
url <input name="url"/><br/>
imageOption <select name="imageOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
logo <input type="file" name="logo"/><br/>
<input type="submit" value="enterpriseModify"/>
</form>
</body></html>
