/*
 * Portlet names and display categories for the contact-us portlets. The action and captcha
 * commands repeat two of these names as literal strings in their component properties.
 */
package web.amfscp.contactus.constants;

public class AmfscpContactusWebPortletKeys {

	public static final String AMFSCPCONTACTUSWEB = "web_amfscp_contactus_AmfscpContactusWebPortlet";
	public static final String AMFSCPFORMCONTACTUSWEB = "web_amfscp_contactus_AmfscpFormContactusWebPortlet";
	public static final String DISPLAY_CATEGORY = "AMFSCP Contact Management";
	public static final String AMFS_DISPLAY_CATEGORY = "AMFS Contact Us";
	public static final String AMFS_CONTACT_US_PORTLET = "Amfs_Contact_Us_Portlet";


}
