/*
 * Registers an MVC action command named addContactus for the form contact-us portlet only. Its
 * handler receives the request and response and returns without reading parameters, setting
 * messages or redirecting.
 */
package web.amfscp.contactus.action;

import com.liferay.portal.kernel.log.Log;
import com.liferay.portal.kernel.log.LogFactoryUtil;
import com.liferay.portal.kernel.portlet.bridges.mvc.BaseMVCActionCommand;
import com.liferay.portal.kernel.portlet.bridges.mvc.MVCActionCommand;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;

import org.osgi.service.component.annotations.Component;

@Component(immediate = true, property = { 
		"mvc.command.name=addContactus" ,
		"javax.portlet.name=web_amfscp_contactus_AmfscpFormContactusWebPortlet"}, service = MVCActionCommand.class)
public class ContactusAddAction extends BaseMVCActionCommand {

	private Log log = LogFactoryUtil.getLog(getClass());

	@Override
	protected void doProcessAction(ActionRequest request, ActionResponse response) throws Exception {
	}

}
