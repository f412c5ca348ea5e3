<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Sub-accounts</title></head>
<body>
<h1>Sub-accounts</h1>
<c:if test="${not empty addsub_success}"><p>Sub-account saved.</p></c:if>
<c:if test="${not empty addsub_error}"><p class="error">Sub-account not saved.</p></c:if>
<c:if test="${not empty existedloginName}"><p class="error">The login name is taken.</p></c:if>
<table>
  <tr><th>Login name</th><th>Name</th><th>E-mail</th><th></th></tr>
  <c:forEach var="u" items="${userlist}">
  <tr><td><c:out value="${u.loginName}"/></td><td><c:out value="${u.realName}"/></td><td><c:out value="${u.email}"/></td>
      <td><a href="/customer/userSubEdit.do?loginName=<c:out value='${u.loginName}'/>">edit</a>
          <a href="/customer/subaccount.do?status=delete&amp;loginName=<c:out value='${u.loginName}'/>">delete</a></td></tr>
  </c:forEach>
</table>
<h2>New sub-account</h2>
<form method="post" action="/customer/userSubAdd.do">
  <input type="hidden" name="accountId" value="<c:out value='${sessionScope.operator.accountId}'/>"/>
  Login name: <input type="text" name="loginName"/>
  Password: <input type="password" name="loginPasswd"/>
  Name: <input type="text" name="realName"/>
  E-mail: <input type="text" name="email"/>
  <input type="submit" value="Add"/>
</form>
</body>
</html>
