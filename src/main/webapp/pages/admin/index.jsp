<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Back office</title></head>
<body>
<h1>Back office</h1>
<p>Welcome, <c:out value="${sessionScope.USERNAME}"/> (<c:out value="${sessionScope.USERID}"/>)</p>
<h2>Privileges</h2>
<ul>
<c:forEach var="p" items="${sessionScope.admin.privileges}">
  <li><c:out value="${p.code}"/></li>
</c:forEach>
</ul>
<ul>
  <li><a href="${pageContext.request.contextPath}/pages/admin/account_list.jsp">Member accounts</a></li>
  <li><a href="${pageContext.request.contextPath}/pages/admin/consume_card_list.jsp">Consume cards</a></li>
  <li><a href="${pageContext.request.contextPath}/pages/admin/member_role_list.jsp">Member roles</a></li>
  <li><a href="${pageContext.request.contextPath}/pages/admin/role_list.jsp">Administrator roles</a></li>
  <li><a href="${pageContext.request.contextPath}/pages/admin/user_list.jsp">Administrators</a></li>
  <li><a href="${pageContext.request.contextPath}/admin/Infotype.xf">Info types</a></li>
</ul>
<form method="post" action="${pageContext.request.contextPath}/admin/ModifyPasswd.xf">Old password <input type="password" name="oldPasswd"/>
New password <input type="password" name="newPassword"/> <input type="submit" value="Change password"/></form>
<p><a href="${pageContext.request.contextPath}/admin/AdminLogout.xf">Logout</a></p>
</body>
</html>
