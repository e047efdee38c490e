<%@ page contentType="text/html; charset=UTF-8" import="com.dalbevio.core.action.BaseActionModel,com.dalbevio.core.exception.SysBaseException" %>
<%!
	static String html(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>异常</title>
</head>
<body>
	<h1>异常</h1>
	<ul>
<%
	BaseActionModel model = (BaseActionModel) request.getAttribute("model");
	if (model != null) {
		for (SysBaseException e : model.getExceptions()) {
%>
		<li><%= html(e.getExceptionCode()) %> - <%= html(e.getExceptionName()) %>: <%= html(e.getExceptionMessage()) %></li>
<%
		}
	}
%>
	</ul>
</body>
</html>
