<%@ page contentType="text/html; charset=UTF-8" import="com.dalbevio.core.action.BaseActionModel,com.dalbevio.core.exception.SysBaseException" %>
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
		<li><%= e.getExceptionCode() %> - <%= e.getExceptionName() %>: <%= e.getExceptionMessage() %></li>
<%
		}
	}
%>
	</ul>
</body>
</html>
