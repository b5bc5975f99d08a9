// Stand-in for the portal's CaptchaUtil: the 7.2 kernel's fails on Java 12+
package com.liferay.portal.kernel.captcha;

import com.liferay.portal.kernel.util.*;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.portlet.*;

public class CaptchaUtil {

	/**
	 * The portal's CaptchaUtil defers to the configured captcha service; this stub compares the
	 * parameter with the session value directly.
	 */
	public static void check(PortletRequest request) throws CaptchaException {
		if (!ParamUtil.getString(request, "captchaText").equals(
				PortalUtil.getHttpServletRequest(request).getSession().getAttribute("captchaText"))) {
			throw new CaptchaTextException();
		}
	}

	public static void serveImage(ResourceRequest request, ResourceResponse response) throws Exception {
		String text = String.valueOf((int)(Math.random() * 900000) + 100000);
		BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);

		image.getGraphics().drawString(text, 15, 20);
		PortalUtil.getHttpServletRequest(request).getSession().setAttribute("captchaText", text);
		ImageIO.write(image, "png", response.getPortletOutputStream());
	}

}
