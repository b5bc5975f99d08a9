/*
 * Posts a contact-us case as a JSON object to the URL in the system property
 * salesforce.contactus.url and returns the endpoint's reply, parsed as JSON.
 */
package api.impl.amfscp;

import api.impl.amfscp.enums.ContactUsTypeEnum;

import com.liferay.portal.kernel.json.JSONFactoryUtil;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.util.StringUtil;

import java.net.URL;
import java.net.URLConnection;

public class SalesforceImplApiUtil {

	public static JSONObject contactUs(
			ContactUsTypeEnum type, String name, String email, String phone, String subject, String message,
			String polisNo, String priority, String origin)
		throws Exception {

		JSONObject caseJSONObject = JSONFactoryUtil.createJSONObject().put("type", type.name()).put("name", name);

		caseJSONObject.put("email", email).put("phone", phone).put("subject", subject).put("message", message);
		caseJSONObject.put("policyNo", polisNo).put("priority", priority).put("origin", origin);

		// The property must be set before this call; if it is absent, building the URL fails with
		// an exception.
		URLConnection connection = new URL(System.getProperty("salesforce.contactus.url")).openConnection();

		connection.setDoOutput(true);
		// setDoOutput has to come before getOutputStream; on an HTTP URL, writing a body turns the
		// request into a POST.
		connection.getOutputStream().write(caseJSONObject.toString().getBytes("UTF-8"));

		// Reading the input stream completes the exchange; an HTTP error status makes it throw
		// instead of returning a body.
		return JSONFactoryUtil.createJSONObject(StringUtil.read(connection.getInputStream()));
	}

}
