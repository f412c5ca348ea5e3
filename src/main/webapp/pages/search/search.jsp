<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Search forms: each posts to its xflow rule (WEB-INF/xflow/search.xml). --%>
<html>
<head><title>检索</title></head>
<body>
<form method="post" action="quickSearch.xf">快速检索 <input name="keyword"/> <input type="submit" value="检索"/></form>
<form method="post" action="StandardInklingSearch.xf">标准简单检索
  <select name="select_num"><option value="title">标题</option><option value="standard_num">标准号</option></select>
  <input name="search_text"/> <input type="submit" value="检索"/></form>
<form method="post" action="advanceSearch.xf">标准高级检索 标准号 <input name="standardNo"/> 中文标题 <input name="standardCN"/>
  英文标题 <input name="standardEN"/> <input type="submit" value="检索"/></form>
<form method="post" action="magazineSearch.xf">期刊 题名 <input name="superscription"/> 作者 <input name="author"/> <input type="submit" value="检索"/></form>
<form method="post" action="monographSearch.xf">专著 书名 <input name="bookName"/> <input type="submit" value="检索"/></form>
<form method="post" action="statutesSearch.xf">法规 题名 <input name="superscription"/> <input type="submit" value="检索"/></form>
<form method="post" action="booksSearch.xf">图书 书名 <input name="book_name"/> <input type="submit" value="检索"/></form>
<form method="post" action="astmSearch.xf">ASTM <input type="hidden" name="radiobutton" value="1"/> 标准号 <input name="stan_ID"/> <input type="submit" value="检索"/></form>
<form method="post" action="feedbackUserAdd.xf">意见反馈 姓名 <input name="writer"/> 邮箱 <input name="email"/> 电话 <input name="tel"/>
  内容 <input name="request"/> <input type="submit" value="提交"/></form>
</body>
</html>
