<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="java.util.*,com.cyvario.cnis.cssn.search.search.*,com.cyvario.cnis.cssn.search.util.*,com.cyvario.cnis.cssn.search.webtier.*" %>
<%-- Runs the search command that the action left in the session (FStandardCommand for foreign
     standards, SearchCommand for statutes); page size from iPageSize. --%>
<html>
<head><title>检索结果</title></head>
<body>
<%
	String cmd = request.getAttribute("statuteResult") != null ? "SearchCommand" : "FStandardCommand";
	SearchCommand sc = (SearchCommand) session.getAttribute(cmd);
	int size = 10, pageNum = 1;
	try { size = Integer.parseInt(String.valueOf(session.getAttribute("iPageSize"))); } catch (Exception e) { }
	try { pageNum = Integer.parseInt(request.getParameter("page")); } catch (Exception e) { }
	if (sc == null) {
%><p>没有检索条件。</p><%
	} else {
		PaginationWrap pw = null;
		try {
			pw = new SyncSearchEngineIplm().executeQuery(sc, pageNum, size);
		} catch (Exception e) {
%><h1>Error</h1><p>检索失败：<%= String.valueOf(e.getMessage()).replace("&", "&amp;").replace("<", "&lt;") %></p><%
		}
		if (pw != null) {
			Collection keys = KeyWordDicFactory.getKeyWordDic().getKeys(sc.getStrSource());
			TRSResultSetDecorator rs = pw.getPageContent();
%>
<p>共 <%= pw.getRecordCount() %> 条记录，第 <%= pw.getNowPageNum() %> / <%= pw.getPageCount() %> 页</p>
<table border="1">
<%			while (rs.moveNext()) { %>
<tr><td>
<%				for (Iterator it = keys.iterator(); it.hasNext();) {
					String key = (String) it.next();
					String v = rs.getByString(key);
					if (v.length() > 0) { %><%= key.substring(key.indexOf('.') + 1) %>: <%= v.replace("&", "&amp;").replace("<", "&lt;") %><br/><% }
				} %><form method="post" action="<%= "SearchCommand".equals(cmd) ? "/pages/selfservice/car.jsp" : "/pages/fstand/car.jsp" %>"><%@ include file="/pages/common/record_fields.jspf" %>
<input type="submit" value="加入购物车"/></form>
</td></tr>
<%			} %>
</table>
<%		}
	} %>
</body>
</html>
