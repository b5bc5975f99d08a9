// Stand-in for the portal's AuthTokenUtil: the 7.2 kernel's fails on Java 12+
package com.liferay.portal.kernel.security.auth;

import javax.servlet.http.HttpServletRequest;

public class AuthTokenUtil {

	public static String getToken(HttpServletRequest request) {
		return request.getSession().getId();
	}

}
