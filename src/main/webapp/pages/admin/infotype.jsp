<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="html" uri="http://struts.apache.org/tags-html" %>
<%@ taglib prefix="cssn" uri="/WEB-INF/cssn.tld" %>
<html>
<head><title>Info types</title></head>
<body>
<h1>Info types</h1>
<form method="get" action="${pageContext.request.contextPath}/admin/Infotype.xf">
  Domain <input type="text" name="domain" value="<c:out value="${param.domain}"/>"/>
  <input type="submit" value="Show"/>
</form>
<c:if test="${not empty param.domain}">
<html:select property="code" value="">
  <cssn:infoTypeOptions domain="${param.domain}" property="code" labelProperty="infoName"/>
</html:select>
</c:if>
<p><a href="${pageContext.request.contextPath}/pages/admin/index.jsp">Back office</a></p>
</body>
</html>
