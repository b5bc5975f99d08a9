/*
 * Handles contact-us form submissions for two portlets: it reads the form fields, checks the view
 * permission and the CSRF token, rejects text that contains tag-like markup, and then verifies the
 * captcha. Only after all these checks pass does it call SalesforceImplApiUtil.contactUs. A
 * non-blank status in the reply adds a success message and redirects to a contact page. Otherwise
 * an error message is set. Any exception along the way is logged and reported to the user as
 * failed-request.
 */
package web.amfscp.contactus.action;

import api.common.amfscp.util.CommonUtil;
import api.impl.amfscp.SalesforceImplApiUtil;
import api.impl.amfscp.enums.ContactUsTypeEnum;

import com.liferay.portal.kernel.captcha.CaptchaException;
import com.liferay.portal.kernel.captcha.CaptchaUtil;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.language.LanguageUtil;
import com.liferay.portal.kernel.log.Log;
import com.liferay.portal.kernel.log.LogFactoryUtil;
import com.liferay.portal.kernel.portlet.bridges.mvc.BaseMVCActionCommand;
import com.liferay.portal.kernel.portlet.bridges.mvc.MVCActionCommand;
import com.liferay.portal.kernel.security.auth.AuthTokenUtil;
import com.liferay.portal.kernel.security.permission.ActionKeys;
import com.liferay.portal.kernel.service.permission.PortletPermissionUtil;
import com.liferay.portal.kernel.theme.ThemeDisplay;
import com.liferay.portal.kernel.util.JavaConstants;
import com.liferay.portal.kernel.util.ParamUtil;
import com.liferay.portal.kernel.util.PortalUtil;
import com.liferay.portal.kernel.util.WebKeys;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;

import org.osgi.service.component.annotations.Component;

import web.amfscp.contactus.constants.ContactUsContacts;

@Component(immediate = true, property = { 
		"mvc.command.name=actionContact" , 
		"javax.portlet.name=web_amfscp_contactus_AmfscpFormContactusWebPortlet",
		"javax.portlet.name=Amfs_Contact_Us_Portlet" }, service = MVCActionCommand.class)
public class ContactUsAction extends BaseMVCActionCommand {

	// Logger named after the runtime class.
	private Log log = LogFactoryUtil.getLog(getClass());

	@Override
	protected void doProcessAction(ActionRequest request, ActionResponse response) throws Exception {

		try {
			ThemeDisplay themeDisplay = (ThemeDisplay) request.getAttribute(WebKeys.THEME_DISPLAY);
			String polisNo = ParamUtil.getString(request, "policyNo");
			String name = ParamUtil.getString(request, "name");
			String phone = ParamUtil.getString(request, "phone");
			String email = ParamUtil.getString(request, "email");
			String subject = ParamUtil.getString(request, "subject");
			String message = ParamUtil.getString(request, "message");
			// Priority is fixed at "Medium" for every submission and is never taken from the
			// request.
			String priority = "Medium";
			String topic = ParamUtil.getString(request, "topic");
			// The topic parameter is mapped to the transaction type passed to the API.
			ContactUsTypeEnum trxType = ContactUsTypeEnum.get(topic);
			// Selects the redirect target and origin further down; only "amfs" is treated
			// specially.
			String type = ParamUtil.getString(request, "type");

			boolean isAuthorized = PortletPermissionUtil.contains(themeDisplay.getPermissionChecker(), themeDisplay.getPlid(), PortalUtil.getPortletId(request), ActionKeys.VIEW);
			// Reads the session's auth token and the p_auth parameter from the underlying HTTP
			// request; any difference yields false.
			boolean validCSRF = AuthTokenUtil.getToken(PortalUtil.getHttpServletRequest(request)).equals(ParamUtil.getString(PortalUtil.getHttpServletRequest(request), "p_auth"));
			// Joins all free-text fields with spaces. (?s) lets the dot cross newlines, so a tag
			// on any line matches. "<" followed by a letter, "!", "/" or "?" fails the check: "hi
			// <b>" fails, while "3 < 5" passes because a space follows "<".
			boolean xssPass = !String.join(" ", polisNo, name, phone, email, subject, message).matches("(?s).*<[!/?a-zA-Z].*");
			
			// Permission and CSRF failures return at once to error.jsp, before the captcha or API
			// are touched, and add no user message.
			if( !isAuthorized || !validCSRF ) {
				log.error("parameter group submit action -"
						+ " isAuthorized : " + isAuthorized 
						+ " | validCSRF : " + validCSRF );
				response.getRenderParameters().setValue("mvcPath", "/error.jsp");
				return ;
			}	
			
			if(!xssPass) {
				PortletConfig portletConfig = (PortletConfig) request.getAttribute(JavaConstants.JAVAX_PORTLET_CONFIG);
				// The thrown exception goes to the outer catch, so this text reaches only the log
				// and the user sees failed-request.
				String msg = LanguageUtil.format(portletConfig.getResourceBundle(themeDisplay.getLocale()), "xss-validation-not-pass", xssPass);
				throw new Exception(msg);
			}
			
			boolean isCaptchaValid = true;
			try {
				// Only CaptchaException is caught here; other exceptions fall through to the outer
				// catch.
				CaptchaUtil.check(request);
			}catch(CaptchaException e) {
				isCaptchaValid = false;
				log.info("Error captcha not valid.");
				CommonUtil.errorMessage(request, "captcha-verification-failed");
			}
			
			if(isCaptchaValid) {
				String origin = null;
				StringBuilder reqUrl = new StringBuilder();
				// Case-insensitive: type "AMFS" gives "/hubungi-kami" with origin "Web". Any other
				// value gives the private-group path plus the site's friendly URL plus
				// "/contact-us", with origin left null.
				if("amfs".equalsIgnoreCase(type)) {
					reqUrl.append(ContactUsContacts.WEBSITE_CONTACTUS_URL);
					origin = "Web";
				} else {
					reqUrl.append(themeDisplay.getPathFriendlyURLPrivateGroup());
					reqUrl.append(themeDisplay.getSiteGroup().getFriendlyURL());
					reqUrl.append(ContactUsContacts.CONTACTUS_URL);
				}
				
				log.info("Calling API Contact Us.......");
				JSONObject apiResponse = SalesforceImplApiUtil.contactUs(trxType, name, email,
						phone, subject, message, polisNo, priority, origin);
				log.info("End Call API Contact Us.......");

				// Success is judged only by a non-blank status; its value is not inspected.
				if (!apiResponse.getString("status").trim().equals("")) {
					CommonUtil.successMessage(request, "success-request");
					log.info("redirect to "+ reqUrl.toString());
					response.sendRedirect(reqUrl.toString());
				} else {
					// The API error code is only logged; the user gets the generic api-errorcode
					// message.
					String errorCode = apiResponse.getString("errorCode").trim();
					log.info("Api Error Code = "+ errorCode);
					CommonUtil.errorMessage(request, "api-errorcode");
				}
			}			
			
		} catch (Exception e) {
			// Catch-all for parameter, API and redirect failures, including the markup rejection
			// above.
			log.error("Error while request contact us: " + e.getMessage(), e);
			CommonUtil.errorMessage(request, "failed-request");
		}
	}
}
