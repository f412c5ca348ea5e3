<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>Standard file import</title></head><body>
<h2>Standard file import</h2>
<h3>StandardFileUpload</h3>
<form method="post" action="<%= request.getContextPath() %>/admin/StandardFileUpload.xf" enctype="multipart/form-data">
Stddataimportconf <input name="Stddataimportconf"/><br/>
filename <input type="file" name="filename"/><br/>
<input type="submit" value="StandardFileUpload"/>
</form>
</body></html>
