<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Worksheets</title></head>
<body>
<h1>Worksheets</h1>
<p>The operation is done.</p>
<%
String packageId = request.getParameter("packageId");
if (packageId != null && packageId.length() > 0) {
    com.cyvario.cnis.eis.controller.model.PageIterator it =
            new com.cyvario.cnis.cssn.process.ProcessHelp().getLiteratureList(new Long(packageId), 0, 100);
    out.print("<h2>Records of package " + Long.parseLong(packageId) + "</h2><table border=\"1\">");
    for (java.util.Iterator i = it.getItems().iterator(); i.hasNext();) {
        com.cyvario.cnis.eis.ejb.distributedcure.model.TBProcessStandardData d =
                (com.cyvario.cnis.eis.ejb.distributedcure.model.TBProcessStandardData) i.next();
        out.print("<tr><td>" + d.getId() + "</td><td>" + org.apache.commons.lang.StringEscapeUtils.escapeHtml(String.valueOf(d.getA298()))
                + "</td><td>" + org.apache.commons.lang.StringEscapeUtils.escapeHtml(String.valueOf(d.getA836())) + "</td></tr>");
    }
    out.print("</table>");
}
%>
</body>
</html>
