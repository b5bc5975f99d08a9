// Stand-in for the Salesforce endpoint of SalesforceImplApiUtil, on loopback
package salesforce;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.*;

import org.json.*;

/**
 * Serves JSON contact cases on an ephemeral loopback port, numbering and recording complete ones,
 * and sets salesforce.contactus.url to that port.
 */
public class SalesforceStub {

	public static final List<JSONObject> cases = new ArrayList<>();

	public static void start() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);

		server.createContext("/", exchange -> {
			JSONObject contactCase = new JSONObject(new JSONTokener(exchange.getRequestBody()));
			JSONObject answer = new JSONObject();

			for (String field : "name email subject message".split(" ")) {
				if (contactCase.optString(field).isEmpty()) {
					answer.put("errorCode", "REQUIRED_FIELD_MISSING " + field);
				}
			}

			if (answer.length() == 0) {
				cases.add(contactCase);
				answer.put("status", "Case " + cases.size());
				System.out.println(answer + " " + contactCase);
			}

			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(answer.toString().getBytes());
			exchange.close();
		});

		server.start();
		System.setProperty("salesforce.contactus.url", "http://localhost:" + server.getAddress().getPort());
	}

}
