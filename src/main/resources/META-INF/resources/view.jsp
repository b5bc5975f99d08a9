<%@ taglib uri="http://java.sun.com/portlet_2_0" prefix="portlet" %>
<%@ taglib uri="http://liferay.com/tld/aui" prefix="aui" %>
<%@ taglib uri="http://liferay.com/tld/captcha" prefix="liferay-captcha" %>
<%@ taglib uri="http://liferay.com/tld/ui" prefix="liferay-ui" %>

<portlet:defineObjects />

<portlet:actionURL name="actionContact" var="actionURL" />
<portlet:resourceURL id="serveImage" var="imageURL" />

<liferay-ui:success key="success-request" message="success-request" />

<% for (String key : new String[] {"api-errorcode", "captcha-verification-failed", "failed-request"}) { %>
	<liferay-ui:error key="<%= key %>" message="<%= key %>" />
<% } %>

<aui:form action="<%= actionURL %>">
	<aui:input name="policyNo" />
	<aui:input name="name" />
	<aui:input name="phone" />
	<aui:input name="email" />
	<aui:input name="subject" />
	<aui:input name="message" type="textarea" />

	<aui:select name="topic">
		<% for (Object topic : api.impl.amfscp.enums.ContactUsTypeEnum.values()) { %>
			<aui:option value="<%= topic %>" />
		<% } %>
	</aui:select>

	<aui:input name="type" type="hidden" value='<%= portletConfig.getInitParameter("type") %>' />

	<liferay-captcha:captcha url="<%= imageURL %>" />
	<aui:button type="submit" />
</aui:form>
