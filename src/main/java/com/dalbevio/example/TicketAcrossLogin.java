/*
 * Issues a random ticket for a logged-in user. A later request carrying that ticket as a parameter
 * gets the user put back into its session. Tickets live in a static concurrent map shared by all
 * threads and are not removed when used, so one ticket can authorize many requests.
 */
package com.dalbevio.example;

import com.dalbevio.core.annotation.SourceAcrossLogin;
import com.dalbevio.core.login.IAcrossLogin;
import com.dalbevio.core.process.PriModelAgent;
import com.dalbevio.core.process.UserInfo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 示例跨系统登录：请求带有登录时发放的ticket参数即授权，并为其会话放入用户
 */
@SourceAcrossLogin
public class TicketAcrossLogin implements IAcrossLogin {

	private static final Map<String, UserInfo> tickets = new ConcurrentHashMap<String, UserInfo>();

	public static String issue(UserInfo user) {
		String ticket = UUID.randomUUID().toString();
		tickets.put(ticket, user);
		return ticket;
	}

	public boolean isAccess(HttpServletRequest request, HttpServletResponse response) {
		String ticket = request.getParameter("ticket");
		// A missing or unknown ticket denies access and leaves the session untouched.
		UserInfo user = ticket == null ? null : tickets.get(ticket);
		if (user == null) {
			return false;
		}
		PriModelAgent agent = new PriModelAgent();
		agent.setModel(user);
		// Sets the same two session attributes as LoginAction.in. The second getSession call
		// returns the session just obtained, so later requests see this user as logged in.
		request.getSession(true).setAttribute("USER_INFO", user);
		request.getSession().setAttribute("PriModelAgent", agent);
		return true;
	}
}
