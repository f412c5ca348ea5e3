<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>抗震减灾标准检索</title></head>
<body>
<form action="MistinessSearchByNewParam.xf" method="post">
发布单位 <input name="dbtype"/> 文献号 <input name="literature_id"/> 中文题名 <input name="cn_superscription"/>
每页 <input name="show" value="10"/> 排序 <input name="orderby" value="sort_number"/>
<select name="paixu"><option>asc</option><option>desc</option></select> <input type="submit" value="检索"/>
</form>
<form action="StandardKzjzSearch.xf" method="post">
题名/主题词 <input name="cn_thematic"/> 英文 <input name="en_thematic_en"/> 发布单位 <input name="en_thematic"/>
中标分类 <input name="ccs1"/> 国际分类 <input name="ics1"/> <input type="submit" value="高级检索"/>
</form>
<form action="FLSearch.xf" method="post">
<select name="fl"><option value="1">中国标准分类</option><option value="2">国际标准分类</option></select>
<input name="code"/> <input type="submit" value="分类导航"/>
</form>
<form action="KzjzSearch.xf" method="post">
中标分类 <input name="ccs1"/> 国际分类 <input name="ics1"/> <input type="submit" value="震灾标准"/>
</form>
<form action="statuteSearchNew.xf" method="post">
法规类型 <select name="statuteType"><option>all</option><option>EC</option><option>FG</option></select>
<select name="ecnewold"><option>ALL</option><option>NEW</option><option>OLD</option></select>
标题 <input name="engl_title"/> 按法规号 <input type="checkbox" name="engl_keyword" value="0"/> 法规号 <input name="statute_num"/>
每页 <input name="pagesize" value="10"/> <input type="submit" value="法规检索"/>
</form>
<form action="statuteSearchTrue.xf" method="post">
法规类型 <input name="statuteType" value="all"/> 法规号 <input name="statute_num"/> 标题 <input name="engl_title"/>
关键词 <input name="engl_keyword"/> 每页 <input name="pagesize" value="10"/> <input type="submit" value="高级法规检索"/>
</form>
</body>
</html>
