/*
 * Path suffixes ContactUsAction appends when building its post-submission redirect.
 */
package web.amfscp.contactus.constants;

public class ContactUsContacts {
	public final static String CONTACTUS_URL = "/contact-us";
	public final static String WEBSITE_CONTACTUS_URL = "/hubungi-kami";
}
