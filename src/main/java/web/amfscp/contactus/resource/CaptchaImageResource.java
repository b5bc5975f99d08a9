/*
 * Serves the captcha image for both contact-us portlets under the serveImage resource command.
 * ContactUsAction checks the submitted answer against this image through CaptchaUtil.check.
 */
package web.amfscp.contactus.resource;

import com.liferay.portal.kernel.captcha.CaptchaUtil;
import com.liferay.portal.kernel.portlet.bridges.mvc.MVCResourceCommand;

import javax.portlet.PortletException;
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;

import org.osgi.service.component.annotations.Component;

@Component(immediate = true, property = {
		"mvc.command.name=serveImage",
		"javax.portlet.name=web_amfscp_contactus_AmfscpFormContactusWebPortlet",
		"javax.portlet.name=Amfs_Contact_Us_Portlet"
		}, service = MVCResourceCommand.class)
public class CaptchaImageResource implements MVCResourceCommand {
	@Override
	public boolean serveResource(
		ResourceRequest resourceRequest, ResourceResponse resourceResponse) throws PortletException {

		try {
			CaptchaUtil.serveImage(resourceRequest, resourceResponse);

		} catch (Exception e) {
			// Wraps any failure from CaptchaUtil so that it fits the PortletException-only
			// signature.
			throw new PortletException(e);
		}
		return false;
	}

}
