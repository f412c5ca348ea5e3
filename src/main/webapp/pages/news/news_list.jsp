<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>News</title></head><body>
<h2>News</h2>
<%
java.sql.ResultSet rs = new com.cyvario.cnis.cssn.news.NewsHelp().findAll(0, 0, null, null);
java.sql.ResultSetMetaData md = rs == null ? null : rs.getMetaData();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/newsDelete.xf">
<table border="1">
<% if (md != null) { %><tr><th></th><% for (int i = 1; i <= md.getColumnCount(); i++) { %><th><%= md.getColumnLabel(i) %></th><% } %></tr>
<% while (rs.next()) { %><tr><td><input type="checkbox" name="checkbox" value="<%= rs.getObject(1) %>"/></td><% for (int i = 1; i <= md.getColumnCount(); i++) { %><td><c:out value="<%= rs.getObject(i) %>"/></td><% } %></tr>
<% } } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/newsDelete.xf" value="newsDelete"/>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/newsCheck.xf" value="newsCheck"/>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/newsOfflineList.xf" value="newsOfflineList"/>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/newsOnlineList.xf" value="newsOnlineList"/>
</form>
<h3>newsAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/newsAdd.xf" enctype="multipart/form-data">
id <input name="id"/><br/>
newsType <input name="newsType"/><br/>
newsTitle <input name="newsTitle"/><br/>
newsAuthor <input name="newsAuthor"/><br/>
newsKeyword <input name="newsKeyword"/><br/>
newsTopic <input name="newsTopic"/><br/>
newsSource <input name="newsSource"/><br/>
newsSourceLink <input name="newsSourceLink"/><br/>
newsContent <textarea name="newsContent"></textarea><br/>
imageOption <select name="imageOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
fileOption <select name="fileOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
picture1 <input type="file" name="picture1"/><br/>
pictureTitle1 <input name="pictureTitle1"/><br/>
filename1 <input type="file" name="filename1"/><br/>
fileTitle1 <input name="fileTitle1"/><br/>
<input type="submit" value="newsAdd"/>
</form>
<h3>newsModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/newsModify.xf" enctype="multipart/form-data">
id <input name="id"/><br/>
newsType <input name="newsType"/><br/>
newsTitle <input name="newsTitle"/><br/>
newsAuthor <input name="newsAuthor"/><br/>
newsKeyword <input name="newsKeyword"/><br/>
newsTopic <input name="newsTopic"/><br/>
newsSource <input name="newsSource"/><br/>
newsSourceLink <input name="newsSourceLink"/><br/>
newsContent <textarea name="newsContent"></textarea><br/>
imageOption <select name="imageOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
fileOption <select name="fileOption"><option value="">keep</option><option>update</option><option>delete</option></select><br/>
picture1 <input type="file" name="picture1"/><br/>
pictureTitle1 <input name="pictureTitle1"/><br/>
filename1 <input type="file" name="filename1"/><br/>
fileTitle1 <input name="fileTitle1"/><br/>
<input type="submit" value="newsModify"/>
</form>
</body></html>
