<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Store units</title></head><body>
<h2>Store units</h2>
<%
java.util.List list = com.cyvario.cnis.cssn.xmlPublish.entity.storeUnitXmlManager.getInstance(com.cyvario.cnis.cssn.util.CssnUtil.getXMLFilePath("storeUnit")).getEntityList("storeUnit");
%>
<form method="post" action="<%= request.getContextPath() %>/admin/StoreUnitAdd.xf">
<table border="1">
<% for (int i = 0; list != null && i < list.size(); i++) {
  com.cyvario.cnis.cssn.xmlPublish.IXmlEntity e = (com.cyvario.cnis.cssn.xmlPublish.IXmlEntity) list.get(i); %>
<tr><td><input type="checkbox" name="checkbox" value="<%= e.getAttribute("id") %>"/></td>
<td><c:out value="<%= e.getAllAttibutes() %>"/></td><td><c:out value="<%= e.getAllFields() %>"/></td></tr>
<% } %>
</table>
</form>
<form method="post" action="<%= request.getContextPath() %>/admin/StoreUnitAdd.xf">type <input name="t"/> source id <input name="sid"/> unit <input name="u"/> <input type="submit" value="StoreUnitAdd"/></form>
</body></html>
