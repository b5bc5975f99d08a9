/*
 * Thin wrappers that record a message key in the session, as an error or as a success, for the
 * portlet to report.
 */
package api.common.amfscp.util;

import com.liferay.portal.kernel.servlet.SessionErrors;
import com.liferay.portal.kernel.servlet.SessionMessages;

import javax.portlet.PortletRequest;

public class CommonUtil {

	public static void errorMessage(PortletRequest request, String key) {
		SessionErrors.add(request, key);
	}

	public static void successMessage(PortletRequest request, String key) {
		SessionMessages.add(request, key);
	}

}
