<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Overseas original editions</title></head>
<body>
<h1>Overseas original editions</h1>
<p>Your request was sent to the bookshop.</p>
</body>
</html>
