<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ page import="java.util.*,com.cyvario.cnis.cssn.search.search.*,com.cyvario.cnis.cssn.search.util.*,com.cyvario.cnis.cssn.search.webtier.*,com.cyvario.cnis.cssn.salesystem.trssearch.StandardSearch" %>
<%-- What the sale system search actions leave in the session: the conditions (StandardSearch), the first
     search that "search in results" narrows (SearchCommand_mile), and the search to run: SearchCommand, or
     AdvanceSearchCommand for the rules that forward here with cmd=AdvanceSearchCommand. Page size from iPageSize. --%>
<html>
<head><title>检索结果</title></head>
<body>
<%!
	static String esc(Object o) { return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;"); }
%>
<%
	StandardSearch ss = (StandardSearch) session.getAttribute("StandardSearch");
	if (ss != null) {
%><p>检索条件：库 <%= esc(ss.getDbtype()) %>，标准号 <%= esc(ss.getLiterature_id()) %>，中文题名 <%= esc(ss.getCn_superscription()) %>，排序 <%= esc(ss.getOrderby()) %></p><%
	}
	SearchCommand mile = (SearchCommand) session.getAttribute("SearchCommand_mile");
	if (mile != null) {
%><p>初次检索：<%= esc(mile.getStrWhere()) %></p><%
	}
	String cmd = "AdvanceSearchCommand".equals(request.getParameter("cmd")) ? "AdvanceSearchCommand" : "SearchCommand";
	SearchCommand sc = (SearchCommand) session.getAttribute(cmd);
	int size = 10, pageNum = 1;
	try { size = Integer.parseInt(String.valueOf(session.getAttribute("iPageSize"))); } catch (Exception e) { }
	try { pageNum = Integer.parseInt(request.getParameter("page")); } catch (Exception e) { }
	if (sc == null) {
%><p>没有检索条件。</p><%
	} else {
%><p>检索式：<%= esc(sc.getStrWhere()) %></p><%
		PaginationWrap pw = null;
		try {
			pw = new SyncSearchEngineIplm().executeQuery(sc, pageNum, size);
		} catch (Exception e) {
%><h1>Error</h1><p>检索失败：<%= esc(e.getMessage()) %></p><%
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
					if (v.length() > 0) { %><%= key.substring(key.indexOf('.') + 1) %>: <%= esc(v) %><br/><% }
				} %>
</td></tr>
<%			} %>
</table>
<p><a href="?cmd=<%= cmd %>&amp;page=<%= pw.getPrevPageNum() %>">上一页</a> <a href="?cmd=<%= cmd %>&amp;page=<%= pw.getNextPageNum() %>">下一页</a></p>
<%		}
	} %>
</body>
</html>
