<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Multi-account</title></head>
<body>
<h1>Multi-account</h1>
<p>Account <c:out value="${account.loginName}"/>: mode <c:out value="${account.accountMode}"/>, role <c:out value="${account.accountRole}"/>,
   balance <c:out value="${account.accountBlance}"/>, overdraft <c:out value="${account.overdraft}"/></p>
<table>
  <tr><th>Standard class</th><th>Discount</th></tr>
  <c:forEach var="r" items="${AgentRelaList}">
  <tr><td><c:out value="${r.id.a102}"/></td><td><c:out value="${r.discountRate}"/></td></tr>
  </c:forEach>
</table>
</body>
</html>
