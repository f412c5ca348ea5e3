<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Processing</title></head>
<body>
<h1>The processing step failed</h1>
<p><a href="javascript:history.back()">Back</a></p>
</body>
</html>
