<%@ page contentType="text/html; charset=UTF-8" import="com.dalbevio.core.process.ProcessUnit,com.dalbevio.core.process.UserInfo" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>欢迎</title>
</head>
<body>
<%
	UserInfo user = ProcessUnit.getUserPriModel().getModel();
%>
	<p>welcome <%= user == null ? "guest" : user.getUserLoginName() %></p>
</body>
</html>
