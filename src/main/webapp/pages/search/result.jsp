<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="java.util.*,com.cyvario.cnis.cssn.search.search.*,com.cyvario.cnis.cssn.search.util.*,com.cyvario.cnis.cssn.search.webtier.*" %>
<%-- Runs the SearchCommand that a search rule left in the session under the key named by cmd
     (SearchCommand, PeriSearchCommand, MonoSearchCommand, RuleSearchCommand, SearchRvlCommand,
     ASTMSearchCommand); page size from iPageSize. --%>
<html>
<head><title>检索结果</title></head>
<body>
<%
	String cmd = request.getParameter("cmd");
	if (cmd == null || !cmd.matches("\\w*Command")) cmd = "SearchCommand";
	Object o = session.getAttribute(cmd);
	SearchCommand sc = o instanceof SearchCommand ? (SearchCommand) o : null;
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
			if (keys == null) keys = new ArrayList();
			TRSResultSetDecorator rs = pw.getPageContent();
%>
<p>共 <%= pw.getRecordCount() %> 条记录，第 <%= pw.getNowPageNum() %> / <%= pw.getPageCount() %> 页</p>
<table border="1">
<%			while (rs.moveNext()) { %>
<tr><td>
<%				for (Iterator it = keys.iterator(); it.hasNext();) {
					String key = (String) it.next();
					String v = rs.getByString(key);
					if (v.length() > 0) { %><%= key.substring(key.indexOf('.') + 1) %>: <%= v.replace("&", "&amp;").replace("<", "&lt;").replaceAll("&lt;(font color=\"red\">.*?)&lt;(/font>)", "<$1<$2") %><br/><% }
				}
				if ("ASTMSearchCommand".equals(cmd)) { %><form method="post" action="/pages/astm/car.jsp"><%@ include file="/pages/common/record_fields.jspf" %>
<button name="car" value="ASTM_CAR">加入购物车</button><% if (session.getAttribute("user") instanceof Map) { %> <button name="car" value="DEMO_CAR">加入试用车</button><% } %></form><% } %>
</td></tr>
<%			} %>
</table>
<p><a href="?cmd=<%= cmd %>&amp;page=<%= pw.getPrevPageNum() %>">上一页</a> <a href="?cmd=<%= cmd %>&amp;page=<%= pw.getNextPageNum() %>">下一页</a></p>
<%		}
	} %>
</body>
</html>
