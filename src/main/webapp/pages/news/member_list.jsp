<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Members</title></head><body>
<h2>Members</h2>
<%
java.util.List list = new com.cyvario.cnis.cssn.literature.MemberHelp().findAll();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/memberDelete.xf">
<table border="1">
<% for (int i = 0; list != null && i < list.size(); i++) {
  com.cyvario.cnis.cssn.xmlPublish.IXmlEntity e = (com.cyvario.cnis.cssn.xmlPublish.IXmlEntity) list.get(i); %>
<tr><td><input type="checkbox" name="checkbox" value="<%= e.getAttribute("id") %>"/></td>
<td><c:out value="<%= e.getAllAttibutes() %>"/></td><td><c:out value="<%= e.getAllFields() %>"/></td></tr>
<% } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/memberDelete.xf" value="memberDelete"/>
</form>
<h3>memberAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/memberAdd.xf" enctype="multipart/form-data">
id <input name="id"/><br/>
name <input name="name"/><br/>
classify <input name="classify"/><br/>
info <textarea name="info"></textarea><br/>
isMemberOfUs <input name="isMemberOfUs"/><br/>
nameCn <input name="nameCn"/><br/>
nameEn <input name="nameEn"/><br/>
url <input name="url"/><br/>
imageOption <select name="imageOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
logo <input type="file" name="logo"/><br/>
<input type="submit" value="memberAdd"/>
</form>
<h3>memberModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/memberModify.xf" enctype="multipart/form-data">
id <input name="id"/><br/>
name <input name="name"/><br/>
classify <input name="classify"/><br/>
info <textarea name="info"></textarea><br/>
isMemberOfUs <input name="isMemberOfUs"/><br/>
nameCn <input name="nameCn"/><br/>
nameEn <input name="nameEn"/><br/>
url <input name="url"/><br/>
imageOption <select name="imageOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
logo <input type="file" name="logo"/><br/>
<input type="submit" value="memberModify"/>
</form>
</body></html>
