<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Statute search results: the SearchCommand in the session, shown by the shared result page. --%>
<% request.setAttribute("statuteResult", Boolean.TRUE); %>
<jsp:include page="/pages/fstand/result.jsp"/>
