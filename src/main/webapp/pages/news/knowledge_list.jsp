<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Knowledge</title></head><body>
<h2>Knowledge</h2>
<%
java.util.List list = new com.cyvario.cnis.cssn.knowledge.KnowledgeHelp().findAll();
%>
<form method="post" action="<%= request.getContextPath() %>/admin/knowledgeDelete.xf">
<table border="1">
<% for (int i = 0; list != null && i < list.size(); i++) {
  com.cyvario.cnis.cssn.xmlPublish.IXmlEntity e = (com.cyvario.cnis.cssn.xmlPublish.IXmlEntity) list.get(i); %>
<tr><td><input type="checkbox" name="checkbox" value="<%= e.getAttribute("id") %>"/></td>
<td><c:out value="<%= e.getAllAttibutes() %>"/></td><td><c:out value="<%= e.getAllFields() %>"/></td></tr>
<% } %>
</table>
<input type="submit" formaction="<%= request.getContextPath() %>/admin/knowledgeDelete.xf" value="knowledgeDelete"/>
</form>
<h3>knowledgeAdd</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/knowledgeAdd.xf">
id <input name="id"/><br/>
type <input name="type"/><br/>
question <input name="question"/><br/>
answer <textarea name="answer"></textarea><br/>
<input type="submit" value="knowledgeAdd"/>
</form>
<h3>knowledgeModify</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/knowledgeModify.xf">
id <input name="id"/><br/>
type <input name="type"/><br/>
question <input name="question"/><br/>
answer <textarea name="answer"></textarea><br/>
<input type="submit" value="knowledgeModify"/>
</form>
</body></html>
