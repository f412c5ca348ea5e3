<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Member</title></head>
<body>
<h1>Member</h1>
<c:if test="${not empty loginsuccess}"><p>Logged on.</p></c:if>
<c:if test="${not empty addsuccess}"><p>Registered.</p></c:if>
<c:if test="${not empty userinfosuccess}"><p>Details saved.</p></c:if>
<c:if test="${not empty userinfofailure}"><p class="error">Details were not saved.</p></c:if>
<c:if test="${not empty existedloginName}"><p class="error">The login name is taken.</p></c:if>
<c:set var="op" value="${sessionScope.operator}"/>
<c:if test="${not empty op}">
<table>
  <tr><td>Login name</td><td><c:out value="${op.loginName}"/></td></tr>
  <tr><td>Name</td><td><c:out value="${op.realName}"/></td></tr>
  <tr><td>Account</td><td><c:out value="${op.accountloginName}"/> (<c:out value="${op.accountId}"/>)</td></tr>
  <tr><td>Organization</td><td><c:out value="${op.orgName}"/></td></tr>
  <tr><td>Balance</td><td><c:out value="${op.accountBlance}"/></td></tr>
</table>
<ul>
  <li><a href="/customer/mystandard.do">My standards</a></li>
  <li><a href="/customer/userEdit.do">Edit my details</a></li>
  <li><a href="/customer/editpasswd.do">Change password</a></li>
  <li><a href="/customer/multiAccount.do">Multi-account</a></li>
  <li><a href="/customer/subaccount.do">Sub-accounts</a></li>
  <li><a href="/customer/findOrderList.do">My orders</a></li>
  <li><a href="/customer/logoff.do">Logoff</a></li>
</ul>
</c:if>
</body>
</html>
