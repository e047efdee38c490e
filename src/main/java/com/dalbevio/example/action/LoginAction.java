/*
 * Example login action. It checks the code and password against the user table, stores the user in
 * the session and returns the user row plus a cross-system ticket as JSON.
 */
package com.dalbevio.example.action;

import com.dalbevio.core.action.BaseAction;
import com.dalbevio.core.action.BaseActionModel;
import com.dalbevio.core.annotation.SourcePath;
import com.dalbevio.core.exception.BaseException;
import com.dalbevio.core.process.PriModelAgent;
import com.dalbevio.core.process.UserInfo;
import com.dalbevio.core.util.BusinessUtil;
import com.dalbevio.example.ExampleBusiness;
import com.dalbevio.example.TicketAcrossLogin;

import java.sql.SQLException;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * 示例登录：/action/login/in?userCode=..&password=..
 */
@SourcePath("login")
public class LoginAction extends BaseAction {

	/**
	 * 校验用户名与密码，成功时把USER_INFO与PriModelAgent放入session，并返回跨系统登录的ticket
	 */
	@SourcePath.Resource("in")
	public BaseActionModel in() throws SQLException, BaseException {
		String userCode = request.getParameter("userCode");
		ExampleBusiness business = BusinessUtil.getBusiness("ExampleBusiness");
		Map found = business.findUser(userCode, request.getParameter("password"));
		if (found == null) {
			// A failed check throws before any session is created or changed.
			throw new BaseException("login_error", "登录异常", "用户名或密码错误");
		}
		UserInfo user = new UserInfo();
		user.setUserLoginName(userCode);
		PriModelAgent agent = new PriModelAgent();
		agent.setModel(user);
		// Creates a session if none exists. The attribute names USER_INFO and PriModelAgent must
		// match those TicketAcrossLogin sets, so both login paths yield the same session state.
		HttpSession session = request.getSession(true);
		session.setAttribute("USER_INFO", user);
		session.setAttribute("PriModelAgent", agent);

		BaseActionModel model = new BaseActionModel();
		model.setReturnType("json");
		// The userCode and userName columns from findUser go into the response next to the ticket.
		model.getReResource().putAll(found);
		model.getReResource().put("ticket", TicketAcrossLogin.issue(user));
		return model;
	}
}
