/*
 * Registers two MVC portlets as OSGi Portlet services that render the same /view.jsp under
 * different portlet names and display categories; the nested one also sets the init parameter type
 * to amfs.
 */
package web.amfscp.contactus.portlet;

import com.liferay.portal.kernel.portlet.bridges.mvc.MVCPortlet;

import javax.portlet.Portlet;

import org.osgi.service.component.annotations.Component;

@Component(property = {
		"com.liferay.portlet.display-category=AMFSCP Contact Management",
		"javax.portlet.init-param.view-template=/view.jsp",
		"javax.portlet.name=web_amfscp_contactus_AmfscpFormContactusWebPortlet",
		"javax.portlet.resource-bundle=content.Language" }, service = Portlet.class)
public class AmfscpFormContactusWebPortlet extends MVCPortlet {

	// Kept static because Declarative Services creates components through a public no-argument
	// constructor, which a non-static inner class lacks.
	@Component(property = {
			"com.liferay.portlet.display-category=AMFS Contact Us",
			"javax.portlet.init-param.type=amfs",
			"javax.portlet.init-param.view-template=/view.jsp",
			"javax.portlet.name=Amfs_Contact_Us_Portlet",
			"javax.portlet.resource-bundle=content.Language" }, service = Portlet.class)
	public static class AmfsContactUsPortlet extends MVCPortlet {
	}

}
