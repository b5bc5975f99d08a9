/*
 * Contact-us case types, looked up by name ignoring case; a null or unmatched topic gives null.
 */
package api.impl.amfscp.enums;

public enum ContactUsTypeEnum {

	INQUIRY, COMPLAINT, SUGGESTION;

	public static ContactUsTypeEnum get(String topic) {
		for (ContactUsTypeEnum type : values()) {
			if (type.name().equalsIgnoreCase(topic)) {
				return type;
			}
		}

		return null;
	}

}
