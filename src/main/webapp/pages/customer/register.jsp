<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Register</title></head>
<body>
<h1>Register</h1>
<c:if test="${not empty existedloginName}"><p class="error">The login name is taken.</p></c:if>
<c:if test="${not empty loginNameok}"><p>The login name is free.</p></c:if>
<c:if test="${not empty addfailure}"><p class="error">Registration failed.</p></c:if>
<form method="post" action="/customer/userAddSave.do">
  Login name: <input type="text" name="userModel.loginName"/>
  Password: <input type="password" name="userModel.loginPasswd"/>
  Name: <input type="text" name="userModel.realName"/>
  E-mail: <input type="text" name="userModel.email"/>
  Telephone: <input type="text" name="userModel.telephone"/>
  Address: <input type="text" name="userModel.address"/>
  Organization: <input type="text" name="organization.orgName"/>
  <input type="submit" value="Register"/>
</form>
</body>
</html>
