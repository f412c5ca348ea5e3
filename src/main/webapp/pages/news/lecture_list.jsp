<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Lectures</title></head><body>
<h2>Lectures</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.news.TopicLectureHelp().findAll(0, 0, null);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/lectureDelete.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="checkbox" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/lectureDelete.xf" value="lectureDelete"/>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/lectureCheck.xf" value="lectureCheck"/>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/lectureOfflineList.xf" value="lectureOfflineList"/>
</form>
<h3>lectureAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/lectureAdd.xf" enctype="multipart/form-data">
id <input name="id"/><br/>
author <input name="author"/><br/>
authorInfo <input name="authorInfo"/><br/>
content <textarea name="content"></textarea><br/>
contentLink <input name="contentLink"/><br/>
sourceName <input name="sourceName"/><br/>
sourceLink <input name="sourceLink"/><br/>
keywords <input name="keywords"/><br/>
publishDate <input name="publishDate"/><br/>
topicId <input name="topicId"/><br/>
imageOption <select name="imageOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
fileOption <select name="fileOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
picture1 <input type="file" name="picture1"/><br/>
pictureTitle1 <input name="pictureTitle1"/><br/>
filename1 <input type="file" name="filename1"/><br/>
fileTitle1 <input name="fileTitle1"/><br/>
<input type="submit" value="lectureAdd"/>
</form>
<h3>lectureModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/lectureModify.xf" enctype="multipart/form-data">
id <input name="id"/><br/>
author <input name="author"/><br/>
authorInfo <input name="authorInfo"/><br/>
content <textarea name="content"></textarea><br/>
contentLink <input name="contentLink"/><br/>
sourceName <input name="sourceName"/><br/>
sourceLink <input name="sourceLink"/><br/>
keywords <input name="keywords"/><br/>
publishDate <input name="publishDate"/><br/>
topicId <input name="topicId"/><br/>
imageOption <select name="imageOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
fileOption <select name="fileOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
picture1 <input type="file" name="picture1"/><br/>
pictureTitle1 <input name="pictureTitle1"/><br/>
filename1 <input type="file" name="filename1"/><br/>
fileTitle1 <input name="fileTitle1"/><br/>
<input type="submit" value="lectureModify"/>
</form>
</body></html>
