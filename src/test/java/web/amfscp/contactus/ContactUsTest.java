/*
 * Drives the contact-us action and captcha resource against mocked portal utilities and a loopback
 * case endpoint. _captcha serves an image, which stores a fresh captchaText in the shared session.
 * _submitForm echoes that text into an otherwise valid form, and _submit runs the action and
 * returns targets, message keys and error keys as one string. The assertions in testSubmissions
 * depend on running in their written order.
 */
package web.amfscp.contactus;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.liferay.portal.json.JSONObjectImpl;
import com.liferay.portal.kernel.json.*;
import com.liferay.portal.kernel.service.permission.*;
import com.liferay.portal.kernel.servlet.*;
import com.liferay.portal.kernel.theme.ThemeDisplay;
import com.liferay.portal.kernel.util.*;

import javax.portlet.ActionResponse;

import org.junit.*;

import org.mockito.ArgumentCaptor;

import org.springframework.mock.web.*;
import org.springframework.mock.web.portlet.*;

import salesforce.SalesforceStub;

import web.amfscp.contactus.action.ContactUsAction;
import web.amfscp.contactus.resource.CaptchaImageResource;

public class ContactUsTest {

	@BeforeClass
	public static void start() throws Exception {
		PropsUtil.setProps(mock(Props.class));
		// Every portal method whose name ends in ServletRequest returns the shared _httpRequest,
		// so the captcha code and the action see one session.
		new PortalUtil().setPortal(
			mock(Portal.class, i -> i.getMethod().getName().endsWith("ServletRequest") ? _httpRequest : RETURNS_MOCKS.answer(i)));
		new JSONFactoryUtil().setJSONFactory(
			mock(JSONFactory.class, i -> new JSONObjectImpl(i.getArguments().length == 0 ? "{}" : i.getArgument(0))));
		new PortletPermissionUtil().setPortletPermission(mock(PortletPermission.class, i -> true));

		// release.portal.api lists an ImageIO reader that it lacks

		Thread.currentThread().setContextClassLoader(ClassLoader.getSystemClassLoader().getParent());
		SalesforceStub.start();
	}

	@Test
	public void testCaptchaImage() throws Exception {
		// A PNG file starts with one byte followed by the letters PNG, so bytes 1 to 3 confirm the
		// format.
		assertEquals("PNG", new String(_captcha(), 1, 3));
	}

	@Test
	public void testSubmissions() throws Exception {
		assertEquals("[/group/contact-us] [success-request] []", _submitForm(""));
		assertEquals("[/hubungi-kami] [success-request] []", _submitForm("&type=amfs"));
		// Index 1 is the second stored case, the one from the amfs submission.
		assertEquals("Web", SalesforceStub.cases.get(1).get("origin"));
		_httpRequest.setSession(new MockHttpSession());
		assertEquals("[/error.jsp] [] []", _submit(""));
		assertEquals("[] [] [failed-request]", _submitForm("&message=<b>M</b>"));
		// The appended captchaText=0 overwrites the served text in the parameter loop, and served
		// texts always have six digits, so the check fails.
		assertEquals("[] [] [captcha-verification-failed]", _submitForm("&captchaText=0"));
		assertEquals("[] [] [api-errorcode]", _submitForm("&subject="));
	}

	private static byte[] _captcha() throws Exception {
		MockResourceResponse response = new MockResourceResponse();

		_httpRequest.setSession(new MockHttpSession());
		// The AuthTokenUtil stub returns the session id as the token, so this p_auth matches.
		_httpRequest.setParameter("p_auth", _httpRequest.getSession().getId());
		new CaptchaImageResource().serveResource(new MockResourceRequest(), response);

		return response.getContentAsByteArray();
	}

	private static String _submit(String fields) throws Exception {
		MockActionRequest request = new MockActionRequest();
		ThemeDisplay themeDisplay = mock(ThemeDisplay.class, RETURNS_MOCKS);
		ActionResponse response = mock(ActionResponse.class, RETURNS_DEEP_STUBS);
		ArgumentCaptor<String> target = ArgumentCaptor.forClass(String.class);

		for (String field : fields.split("&")) {
			// Taking the text after the first = keeps any later = in the value; a field without =
			// gets its own text as both name and value.
			request.setParameter(field.split("=")[0], field.substring(field.indexOf('=') + 1));
		}

		request.setAttribute(WebKeys.THEME_DISPLAY, themeDisplay);
		when(themeDisplay.getPathFriendlyURLPrivateGroup()).thenReturn("/group");
		new ContactUsAction().processAction(request, response);
		// atMost(1) accepts a redirect, an mvcPath render parameter, or neither; the captor
		// collects whichever was set.
		verify(response, atMost(1)).sendRedirect(target.capture());
		verify(response.getRenderParameters(), atMost(1)).setValue(eq("mvcPath"), target.capture());

		return target.getAllValues() + " " + SessionMessages.keySet(request) + " " + SessionErrors.keySet(request);
	}

	private static String _submitForm(String fields) throws Exception {
		// Serving the captcha first gives each submission a fresh session and captcha text.
		_captcha();

		return _submit("name=A&email=a@b.c&subject=S&message=M&topic=inquiry&captchaText=" +
			_httpRequest.getSession().getAttribute("captchaText") + fields);
	}

	private static final MockHttpServletRequest _httpRequest = new MockHttpServletRequest();

}
